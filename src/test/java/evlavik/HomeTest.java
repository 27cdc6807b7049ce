/*
 * Seeds notices, property notices, discounts and articles by SQL or by call, then checks the home
 * handlers against them. It covers published-only system notices (3410), replies to a property
 * notice and its detail (3445, 3444), badge counts (3450, 3451), article edits limited to the
 * publisher (3474), and the named-parameter and page-number failures. Ids and titles are random
 * UUIDs, so rows from other runs do not collide.
 */
package evlavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/** The home handlers no screen calls (3410, 3444, 3445, 3450, 3451), and the rules the home screens rest on. */
public class HomeTest extends ServerTestSupport {

	private static String uuid() {
		return UUID.randomUUID().toString();
	}

	@Test
	public void systemNoticesListOnlyPublishedOnes() throws Exception {
		String shown = uuid(), draft = uuid();
		jdbc.update("INSERT INTO sysNotice (id, title, content, status, createdate) VALUES (?, '停水通知', '<p>明天停水</p>', '1', NOW()), (?, '草稿', '', '0', NOW())", shown, draft);
		// With 1000 rows on one page the test can find its own notice among any left by other
		// tests; total matching the row count shows the draft is left out of the count too.
		JSONObject msg = call("3410", "page", "1", "rows", "1000").getJSONObject("msg");
		String rows = msg.getJSONArray("rows").toString();
		assertTrue(rows.contains(shown));
		assertFalse(rows.contains(draft));
		assertEquals(msg.getInt("total"), msg.getJSONArray("rows").length());
	}

	@Test
	public void replyToAPropertyNoticeThenReadItWithItsReplies() throws Exception {
		String notice = uuid();
		jdbc.update("INSERT INTO wuguan (id, title, content, cellid, createdate) VALUES (?, '电梯检修', '周五检修', 'c1', NOW())", notice);
		String phone = newPhone();
		String member = register(phone, "secret1", "c1");

		JSONObject ok = call("3445", "wuGuanId", notice, "memberId", member, "content", "收到");
		// A reply that succeeds returns code 3.
		assertEquals("3", ok.getString("resultCode"));
		assertEquals("会员不存在", call("3445", "wuGuanId", notice, "memberId", "nobody", "content", "x").getString("msg"));
		assertEquals("物管公告不存在", call("3445", "wuGuanId", "none", "memberId", member, "content", "x").getString("msg"));
		assertEquals("内容为空。", call("3445", "wuGuanId", notice, "memberId", member, "content", "").getString("msg"));

		JSONObject detail = call("3444", "id", notice).getJSONObject("msg").getJSONObject("rows");
		assertEquals("电梯检修", detail.getString("title"));
		JSONArray replies = detail.getJSONArray("repList");
		assertEquals(1, replies.length());
		assertEquals("收到", replies.getJSONObject(0).getString("content"));
		// register uses the phone as the member's name, so creatorName is that phone.
		assertEquals(phone, replies.getJSONObject(0).getString("creatorName"));
		assertTrue(replies.getJSONObject(0).getString("createdate").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
	}

	@Test
	public void badgesCountNoticesOfTheCellAndDiscountsNewerThanTheGivenTimes() throws Exception {
		String cell = uuid();
		// Called with no parameters, 3451 returns the server's current time as msg.
		assertTrue(call("3451").getString("msg").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
		// The reference time comes from the database clock, in the same format as 3451's reply, so
		// the badge comparisons use the same clock as the inserted rows.
		String time = jdbc.queryForObject("SELECT DATE_FORMAT(NOW(), '%Y-%m-%d %H:%i:%s')", String.class);

		JSONObject before = tips(cell, time);
		// Only the first notice should count: the second is older than the reference time and the
		// third belongs to another cell. The one-minute offset keeps new rows strictly after the
		// reference time.
		jdbc.update("INSERT INTO wuguan (id, title, cellid, createdate) VALUES (?, '新公告', ?, NOW() + INTERVAL 1 MINUTE), (?, '旧公告', ?, NOW() - INTERVAL 1 DAY), (?, '别的小区', 'other', NOW() + INTERVAL 1 MINUTE)",
				uuid(), cell, uuid(), cell, uuid());
		jdbc.update("INSERT INTO favourable (id, title, createdate) VALUES (?, '八折', NOW() + INTERVAL 1 MINUTE)", uuid());
		JSONObject after = tips(cell, time);
		assertEquals("0", before.getString("wuguancount"));
		assertEquals("1", after.getString("wuguancount"));
		// Discounts have no cell, so rows from other tests may already be counted; only the
		// increase of one is asserted.
		assertEquals(before.getInt("favourablecount") + 1, after.getInt("favourablecount"));
		// without the times there is nothing to compare with
		assertEquals("0", call("3450", "cellId", cell).getJSONObject("msg").getJSONObject("rows").getString("wuguancount"));
	}

	private JSONObject tips(String cell, String time) throws Exception {
		return call("3450", "cellId", cell, "wuguantime", time, "favourabletime", time).getJSONObject("msg").getJSONObject("rows");
	}

	@Test
	public void onlyThePublisherEditsAnArticle() throws Exception {
		String category = uuid(), section = uuid(), title = uuid();
		String publisher = register(newPhone(), "secret1", "c1"), other = register(newPhone(), "secret1", "c1");
		call("3474", "title", title, "content", "<p>正文</p>", "articleCategoryId", category, "sectionId", section,
				"memberId", publisher, "lst", "[]");
		// 3474's reply is not used; the new article is found by its unique title.
		String article = jdbc.queryForObject("SELECT id FROM article WHERE title = ?", String.class, title);
		// Adding an image by SQL lets the test see that a refused edit leaves the image list as it
		// was, with x.jpg not added.
		jdbc.update("INSERT INTO articleimg (id, articleid, addr, isdeleted) VALUES (?, ?, 'mine.jpg', '0')", uuid(), article);

		assertEquals("1", call("3474", "title", "改了", "content", "<p>别人的</p>", "articleCategoryId", category, "sectionId", section,
				"memberId", other, "lst", "[{\"addr\":\"x.jpg\"}]", "id", article).getString("resultCode"));
		assertEquals(title, jdbc.queryForObject("SELECT title FROM article WHERE id = ?", String.class, article));
		assertEquals("mine.jpg", jdbc.queryForObject("SELECT GROUP_CONCAT(addr) FROM articleimg WHERE articleid = ?", String.class, article));
		assertEquals("3", call("3474", "title", "改了", "content", "<p>正文</p>", "articleCategoryId", category, "sectionId", section,
				"memberId", publisher, "lst", "[]", "id", article).getString("resultCode"));
		assertEquals("改了", jdbc.queryForObject("SELECT title FROM article WHERE id = ?", String.class, article));
	}

	@Test
	public void blankParametersAreNamedInTheFailure() throws Exception {
		assertEquals("参数cityId不能为空", call("3470", "cityId", "").getString("msg"));
		assertEquals("参数sectionCategoryId不能为空", call("3472", "page", "1", "rows", "10", "sectionCategoryId", "").getString("msg"));
		// A content of a single space is treated as blank.
		assertEquals("参数content不能为空", call("3477", "articleId", "a", "content", " ", "memberId", "m").getString("msg"));
	}

	@Test
	public void aPageThatIsNoNumberIsAFailure() throws Exception {
		// A page that is not a number is not refused up front; the test expects the generic
		// database-failure message instead.
		JSONObject reply = call("3476", "page", "一", "rows", "10", "articleId", "a");
		assertEquals("1", reply.getString("resultCode"));
		assertEquals("数据库操作异常", reply.getString("msg"));
	}
}
