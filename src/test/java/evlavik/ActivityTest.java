/*
 * Exercises the activity handlers through the shared call helper: 3438 publishes, 3433 pages one
 * cell's activities newest first, and 3437 and 3436 refuse unknown activities and members. Each
 * test makes its own cell, member and titles from random UUIDs, so rows left by other tests cannot
 * match its queries. publish backdates each row by SQL after the handler has stored it.
 */
package evlavik;

import static org.junit.Assert.assertEquals;

import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/** The neighbourhood activity handlers that no client screen reaches, and the refusals the screens rest on. */
public class ActivityTest extends ServerTestSupport {

	/** Publishes through 3438 and dates the new activity by SQL, so that "newest" is certain. */
	private String publish(String memberId, String cellId, String title, String createdate) throws Exception {
		// The title is the only way back to the new row, so callers must pass a unique one; with
		// duplicate titles the queryForObject below would throw.
		assertEquals("发布成功。", call("3438", "title", title, "content", "c", "activityCategoryId", "cat",
				"memberId", memberId, "cellId", cellId).getString("msg"));
		String id = jdbc.queryForObject("SELECT id FROM activity WHERE title=?", String.class, title);
		jdbc.update("UPDATE activity SET createdate=? WHERE id=?", createdate, id);
		return id;
	}

	@Test
	public void newestActivitiesOfACell() throws Exception {
		String cell = UUID.randomUUID().toString();
		String member = register(newPhone(), "secret1", cell);
		String t = UUID.randomUUID().toString();
		// Publishing in the order old, new, mid keeps insertion order apart from date order, so
		// the order asserted below can only come from createdate.
		publish(member, cell, t + "old", "2020-01-01 08:00:00");
		publish(member, cell, t + "new", "2020-01-03 08:00:00");
		publish(member, cell, t + "mid", "2020-01-02 08:00:00");
		// This one is the newest of all but belongs to another cell, so it must appear on neither
		// page.
		publish(member, "other-" + cell, t + "elsewhere", "2020-01-04 08:00:00");

		JSONArray first = call("3433", "page", "1", "rows", "2", "cellId", cell).getJSONObject("msg").getJSONArray("rows");
		assertEquals(2, first.length());
		assertEquals(t + "new", first.getJSONObject(0).getString("title"));
		assertEquals("2020-01-03 08:00:00", first.getJSONObject(0).getString("createdate"));
		assertEquals(t + "mid", first.getJSONObject(1).getString("title"));
		// Page 2 with 2 rows per page holds only the third of the cell's three activities, which
		// is the oldest.
		JSONArray second = call("3433", "page", "2", "rows", "2", "cellId", cell).getJSONObject("msg").getJSONArray("rows");
		assertEquals(1, second.length());
		assertEquals(t + "old", second.getJSONObject(0).getString("title"));

		JSONObject blank = call("3433", "page", "1", "rows", "2", "cellId", "");
		assertEquals("1", blank.getString("resultCode"));
		assertEquals("小区编码为空。", blank.getString("msg"));
	}

	@Test
	public void unknownMemberOrActivityIsRefused() throws Exception {
		String cell = UUID.randomUUID().toString();
		String member = register(newPhone(), "secret1", cell);
		String activity = publish(member, cell, UUID.randomUUID().toString(), "2020-01-01 08:00:00");
		String nobody = UUID.randomUUID().toString();

		JSONObject publish = call("3438", "title", "t", "content", "c", "activityCategoryId", "cat", "memberId", nobody, "cellId", cell);
		assertEquals("1", publish.getString("resultCode"));
		assertEquals("会员不存在", publish.getString("msg"));
		JSONObject like = call("3437", "activityId", "no-such-activity", "memberId", member);
		assertEquals("1", like.getString("resultCode"));
		assertEquals("活动不存在", like.getString("msg"));
		JSONObject reply = call("3436", "activityId", activity, "memberId", nobody, "content", "hi");
		assertEquals("1", reply.getString("resultCode"));
		assertEquals("会员不存在", reply.getString("msg"));
		// The refused reply must also leave no reply row behind.
		assertEquals(Integer.valueOf(0), jdbc.queryForObject("SELECT COUNT(*) FROM activityreply WHERE activityid=?", Integer.class, activity));
	}
}
