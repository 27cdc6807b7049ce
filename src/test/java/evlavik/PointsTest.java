/*
 * Drives the points handlers against members whose points, last sign-in day and related rows are
 * set by SQL, then reads balances and records straight from the tables. Helpers create a member
 * with a given balance, sign in, read the balance, move the last sign-in day back, and fire one
 * call from several threads at once through a latch. The exchange and lottery tests use that last
 * helper to show that simultaneous requests spend points or draws only once. Dictionary values,
 * such as the daily sign-in amount and image prefixes, are read from the table rather than fixed
 * in the test.
 */
package evlavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/**
 * The points handlers no screen calls (sign-in 3408, history 3465ggg, prizes 3429, lottery 3426-3428), the exchange
 * 3430 that the client's own points check keeps from the screens, and a convenience shop's detail and rating (3420,
 * 3421).
 */
public class PointsTest extends ServerTestSupport {

	private static String uuid() {
		return UUID.randomUUID().toString();
	}

	private String member(int points) throws Exception {
		String id = register(newPhone(), "secret1", "c1");
		// register leaves the starting balance to the server, so it is overwritten here to make
		// later arithmetic exact. The column is written as text and parsed back in points.
		jdbc.update("UPDATE member SET points = ? WHERE id = ?", String.valueOf(points), id);
		return id;
	}

	private String sign(String member) throws Exception {
		return call("3408", "memberId", member).getString("msg");
	}

	private int points(String member) {
		return Integer.parseInt(jdbc.queryForObject("SELECT points FROM member WHERE id = ?", String.class, member));
	}

	/** The member signed in last on a day this many days ago. */
	private void lastSignedDaysAgo(String member, int days) {
		// In the test below, 1 day ago keeps the streak going and 2 days ago breaks it.
		jdbc.update("UPDATE member SET poinsdate = DATE_FORMAT(CURDATE() - INTERVAL ? DAY, '%Y-%m-%d') WHERE id = ?", days, member);
	}

	/** Makes the same call from this many threads at once and returns the replies' msg. */
	private List<String> atOnce(int times, String number, String... params) throws Exception {
		// One thread per call, so every call can wait on the latch at the same time.
		ExecutorService pool = Executors.newFixedThreadPool(times);
		CountDownLatch start = new CountDownLatch(1);
		List<Future<String>> replies = new ArrayList<>();
		for (int i = 0; i < times; i++) {
			replies.add(pool.submit(() -> {
				// Each task blocks here until countDown, so the calls start together rather than
				// one by one as they are submitted.
				start.await();
				return call(number, params).getString("msg");
			}));
		}
		start.countDown();
		List<String> msgs = new ArrayList<>();
		for (Future<String> reply : replies) {
			// get rethrows a failed call wrapped in ExecutionException, which fails the test.
			msgs.add(reply.get());
		}
		pool.shutdown();
		return msgs;
	}

	@Test
	public void signInOnceADayWithAStreakBonusThatABreakResets() throws Exception {
		// If rows with these ids already exist, INSERT IGNORE skips them instead of failing on the
		// duplicate key; the days-3 row worth 5 is the one the third sign-in below reaches.
		jdbc.update("INSERT IGNORE INTO points (id, days, pointsnum) VALUES ('streak-3', 3, 5), ('streak-7', 7, 9)");
		String daily = jdbc.queryForObject("SELECT val FROM tb_dictionary WHERE code = 'SIGN_STATUS'", String.class);
		String member = member(0);

		assertEquals("已经连续签到：1天,加" + daily + "积分", sign(member));
		assertEquals("今天签到次数已经用完。", sign(member));
		lastSignedDaysAgo(member, 1);
		assertEquals("已经连续签到：2天,加" + daily + "积分", sign(member));
		lastSignedDaysAgo(member, 1);
		assertEquals("已经连续签到：3天,加5积分", sign(member));
		// From a start of 0: two daily amounts for days 1 and 2, plus the 5 from the streak row
		// for day 3.
		assertEquals(2 * Integer.parseInt(daily) + 5, points(member));
		lastSignedDaysAgo(member, 2);
		// After a two-day gap the count starts again at 1.
		assertEquals("已经连续签到：1天,加" + daily + "积分", sign(member));
		// Four successful sign-ins give four sign rows; the refused second call on the first day
		// writes none.
		assertEquals(4, (int) jdbc.queryForObject("SELECT COUNT(*) FROM sign WHERE memberid = ?", Integer.class, member));
		assertEquals("会员不存在", call("3408", "memberId", "nobody").getString("msg"));

		// the history of the disabled duplicate 3465ggg: every score record of the member
		JSONArray rows = call("3465ggg", "memberId", member, "flag", "0", "page", "1", "rows", "10").getJSONObject("msg").getJSONArray("rows");
		assertEquals(5, rows.length());
		// Splitting with limit -1 counts the occurrences of the sign-in info text, since n matches
		// give n+1 pieces. Four matches among five rows means one row is not a sign-in.
		assertEquals(4, rows.toString().split("\"info\":\"签到\"", -1).length - 1);
	}

	@Test
	public void exchangeDeductsThePointsAndRecordsThePrizeAndTheSpending() throws Exception {
		String member = member(10), gift = uuid();
		jdbc.update("INSERT INTO gift (id, name, imgurl, point, createdate, isdeleted) VALUES (?, '保温杯', 'cup.jpg', '8', NOW(), '0')", gift);

		JSONObject ok = call("3430", "memberId", member, "giftId", gift, "addressId", "a1", "cityId", "c1");
		assertEquals("兑换成功，请到物业处兑换！", ok.getString("msg"));
		// 10 points minus the gift's 8 leaves 2, too few for a second exchange.
		assertEquals(2, points(member));
		JSONObject shortOfPoints = call("3430", "memberId", member, "giftId", gift, "addressId", "a1", "cityId", "c1");
		assertEquals("1", shortOfPoints.getString("resultCode"));
		assertEquals("您的积分不够，请参与活动获取积分！", shortOfPoints.getString("msg"));
		// The refusal leaves the balance untouched.
		assertEquals(2, points(member));
		assertEquals("奖品编码不存在", call("3430", "memberId", member, "giftId", "none", "addressId", "a1", "cityId", "c1").getString("msg"));
		assertEquals("参数cityId不能为空", call("3430", "memberId", member, "giftId", gift, "addressId", "a1", "cityId", "").getString("msg"));

		JSONObject prize = call("3431", "page", "1", "rows", "10", "memberId", member).getJSONObject("msg").getJSONArray("rows").getJSONObject(0);
		assertEquals("保温杯", prize.getString("productTitle"));
		assertEquals("0", prize.getString("status"));
		assertEquals("a1", prize.getString("addrId"));
		// With flag 1 the history holds only the exchange, with its info and a negative point
		// value.
		JSONArray spent = call("3465", "page", "1", "rows", "10", "memberId", member, "flag", "1").getJSONObject("msg").getJSONArray("rows");
		assertEquals(1, spent.length());
		assertEquals("兑换奖品", spent.getJSONObject(0).getString("info"));
		assertEquals("-8", spent.getJSONObject(0).getString("point"));
		assertEquals("暂时还没有您的任何奖品信息。", call("3431", "page", "1", "rows", "10", "memberId", member(0)).getString("msg"));

		// exchanges at the same time spend the points once
		String both = member(10);
		// Six simultaneous exchanges with a balance of 10 and a gift costing 8: only one can
		// succeed, leaving 2 points and one exchange record.
		List<String> msgs = atOnce(6, "3430", "memberId", both, "giftId", gift, "addressId", "a1", "cityId", "c1");
		assertEquals(1, msgs.stream().filter("兑换成功，请到物业处兑换！"::equals).count());
		assertEquals(2, points(both));
		assertEquals(1, (int) jdbc.queryForObject("SELECT COUNT(*) FROM exchargerecord WHERE memberid = ?", Integer.class, both));

		// an exchange whose record cannot be saved keeps the points
		String failed = member(10);
		assertEquals("1", call("3430", "memberId", failed, "giftId", gift, "addressId", "a".repeat(65), "cityId", "c1").getString("resultCode"));
		assertEquals(10, points(failed));
	}

	@Test
	public void lotteryCategoriesActivityAndDrawsUpToTheLimit() throws Exception {
		String category = uuid(), activity = uuid(), prize = uuid();
		// The category is dated a day ahead, so a one-row page that lists the newest first starts
		// with it.
		jdbc.update("INSERT INTO luckcategory (id, listimg, createdate) VALUES (?, 'wheel.png', NOW() + INTERVAL 1 DAY)", category);
		// limitnum 2 is the per-member draw limit checked below.
		jdbc.update("INSERT INTO luckactivity (id, luckcategoryid, title, img1, odd1, odd2, odd3, odd4, odd5, odd6, limitnum, createdate)"
				+ " VALUES (?, ?, '翻牌抽奖', 'a.png', '1', '2', '3', '4', '5', '0', 2, NOW())", activity, category);
		// This is also dated a day ahead so that the one-row prize page shows it; the exchange
		// record inserted next gives it one participant, read back as cyrs.
		jdbc.update("INSERT INTO product (id, title, listimg, points, tip, createdate) VALUES (?, '雨伞', 'u.png', '30', '凭记录领取', NOW() + INTERVAL 1 DAY)", prize);
		jdbc.update("INSERT INTO exchargerecord (id, memberid, giftId, status, createdate) VALUES (?, 'm', ?, '0', NOW())", uuid(), prize);
		String luckImg = jdbc.queryForObject("SELECT val FROM tb_dictionary WHERE code = 'LUCK_IMG'", String.class);

		JSONObject first = call("3426", "page", "1", "rows", "1").getJSONObject("msg");
		assertEquals(category, first.getJSONArray("rows").getJSONObject(0).getString("id"));
		assertEquals(luckImg + "wheel.png", first.getJSONArray("rows").getJSONObject(0).getString("listimg"));
		JSONObject found = call("3427", "id", category).getJSONObject("msg").getJSONObject("rows");
		assertEquals(activity, found.getString("id"));
		assertEquals(luckImg + "a.png", found.getString("img1"));
		JSONObject product = call("3429", "page", "1", "rows", "1").getJSONObject("msg").getJSONArray("rows").getJSONObject(0);
		assertEquals("雨伞", product.getString("title"));
		assertEquals("1", product.getString("cyrs"));

		String member = member(0);
		int total = 0;
		for (int draw = 0; draw < 2; draw++) {
			// num 4 picks the fourth tile: oddLst holds six tiles, and index 3 shows the drawn
			// points, or 0 for a losing draw.
			JSONObject msg = call("3428", "luckActivityId", activity, "memberId", member, "num", "4").getJSONObject("msg");
			String odd = msg.getString("odd");
			JSONArray tiles = msg.getJSONArray("oddLst");
			assertEquals(6, tiles.length());
			assertEquals(odd.equals("谢谢参与") ? "0" : odd, tiles.getString(3));
			// Losing draws add nothing, so after both draws the balance equals the sum of the
			// winning amounts.
			total += odd.equals("谢谢参与") ? 0 : Integer.parseInt(odd);
		}
		assertEquals(total, points(member));
		assertEquals("抽奖次数已经用完。", call("3428", "luckActivityId", activity, "memberId", member, "num", "1").getString("msg"));
		assertEquals("活动不存在。", call("3428", "luckActivityId", "none", "memberId", member, "num", "1").getString("msg"));

		// draws at the same time stay within the limit
		String eager = member(0);
		atOnce(6, "3428", "luckActivityId", activity, "memberId", eager, "num", "1");
		// Six simultaneous draws against a limit of 2 leave exactly two draw records.
		assertEquals(2, (int) jdbc.queryForObject("SELECT COUNT(*) FROM luckreord WHERE memberid = ?", Integer.class, eager));
	}

	@Test
	public void convenienceShopsNearestFirstWithTheTotalRowCount() throws Exception {
		String category = uuid(), near = uuid(), none = uuid(), far = uuid();
		String insert = "INSERT INTO convenientshop (id, title, convenientcategory, longitude, dim, createdate, isdeleted)"
				+ " VALUES (?, '搬家', ?, ?, ?, NOW() - INTERVAL ? MINUTE, '0')";
		jdbc.update(insert, near, category, "118.79", "32.04", 0);
		// The shop without coordinates falls between the other two in time, so its last place can
		// only come from the distance ordering, not from createdate.
		jdbc.update(insert, none, category, null, null, 1);
		jdbc.update(insert, far, category, "119.5", "32.5", 2);
		JSONObject msg = call("3419", "page", "1", "rows", "10", "convenientCategory", category, "longitude", "118.78", "dim", "32.04")
				.getJSONObject("msg");
		// All three shops are counted, including the one without coordinates.
		assertEquals(3, msg.getInt("total"));
		JSONArray rows = msg.getJSONArray("rows");
		assertEquals(near, rows.getJSONObject(0).getString("id"));
		assertEquals(far, rows.getJSONObject(1).getString("id"));
		assertEquals(none, rows.getJSONObject(2).getString("id"));
	}

	@Test
	public void convenienceShopDetailWithImagesAndItsRating() throws Exception {
		String shop = uuid();
		jdbc.update("INSERT INTO convenientshop (id, title, phone, info, convenientcategory, address, createdate, isdeleted)"
				+ " VALUES (?, '好邻居搬家', '0571-3333', '<p>搬家</p>', '0', '和平路2号', NOW(), '0')", shop);
		jdbc.update("INSERT INTO shopimg (id, convenientshopid, picurl) VALUES (?, ?, 'truck.jpg')", uuid(), shop);
		// The two accepted scores, 5 and 2, average 3.5, and the detail below shows '4'; the
		// refused '五' adds nothing.
		assertEquals("成功", call("3421", "Id", shop, "memberId", "m1", "Score", "5").getString("msg"));
		assertEquals("成功", call("3421", "Id", shop, "memberId", "m2", "Score", "2").getString("msg"));
		assertEquals("分数为空。", call("3421", "Id", shop, "memberId", "m2", "Score", "").getString("msg"));
		// a score the database cannot store is a failure, not a success
		assertEquals("1", call("3421", "Id", shop, "memberId", "m2", "Score", "五").getString("resultCode"));

		JSONObject detail = call("3420", "id", shop).getJSONObject("msg").getJSONObject("rows");
		assertEquals("好邻居搬家", detail.getString("title"));
		assertEquals("4", detail.getString("score"));
		String shopImg = jdbc.queryForObject("SELECT val FROM tb_dictionary WHERE code = 'SHOP_IMG'", String.class);
		assertEquals(shopImg + "truck.jpg", detail.getJSONArray("shopList").getJSONObject(0).getString("picurl"));
		// An unknown shop id is refused with code 1.
		assertEquals("1", call("3420", "id", "none").getString("resultCode"));
	}
}
