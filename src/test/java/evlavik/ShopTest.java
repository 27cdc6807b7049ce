/*
 * Seeds shops, goods and regions by SQL and registers members, then checks the shop handlers. It
 * covers the nearby list 3454 with its category, free-delivery filter, sorts and paging;
 * favourites through 3424; addresses, orders, payment and reviews that belong to one member; and
 * the 3487 payment settings with server-side signing. The shops helper fixes two rows per page, so
 * paging shows up with three shops. Each test uses a fresh random area, so only its own shops are
 * counted.
 */
package evlavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Base64;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/** The rules under shops, favourites, orders and payment settings (3424–3487). */
public class ShopTest extends ServerTestSupport {

	private String shop(String areaId, String categoryId, String score, String lowprice) {
		String id = UUID.randomUUID().toString();
		jdbc.update("INSERT INTO shop (id, name, score, lowprice, categoryid, areaid, createdate, isdeleted)"
				+ " VALUES (?, ?, ?, ?, ?, ?, NOW(), '0')", id, "店" + score, score, lowprice, categoryId, areaId);
		return id;
	}

	private JSONObject shops(String areaId, String categoryId, String sortFlag, String filter, String page, String memberId)
			throws Exception {
		return call("3454", "flag", "0", "page", page, "rows", "2", "areaId", areaId, "categoryId", categoryId,
				"sortFlag", sortFlag, "filter", filter, "memberId", memberId).getJSONObject("msg");
	}

	@Test
	public void nearbyShopsFilterSortAndPage() throws Exception {
		String area = UUID.randomUUID().toString();
		String low = shop(area, "food", "1", "0"), high = shop(area, "food", "5", "20");
		shop(area, "fun", "3", "0");
		String member = register(newPhone(), "secret1", "cell-1");
		// Collecting the score-5 shop is what the status 1 on the first row checks.
		call("3424", "shopId", high, "memberId", member, "flag", "1");

		// categoryId 0 takes every category and sortFlag 2 puts the score-5 shop first; with two
		// rows per page, the score-1 shop lands alone on page 2.
		JSONObject first = shops(area, "0", "2", "0", "1", member);
		assertEquals(3, first.getInt("total"));
		JSONArray rows = first.getJSONArray("rows");
		assertEquals(high, rows.getJSONObject(0).getString("id"));
		// status is 1 only for the shop this member collected above.
		assertEquals("1", rows.getJSONObject(0).getString("status"));
		assertEquals("0", rows.getJSONObject(1).getString("status"));
		assertEquals(low, shops(area, "0", "2", "0", "2", member).getJSONArray("rows").getJSONObject(0).getString("id"));
		// Category food holds two of the three shops.
		assertEquals(2, shops(area, "food", "0", "0", "1", member).getInt("total"));
		assertEquals(2, shops(area, "0", "0", "1", "1", member).getInt("total")); // free delivery
		assertEquals("参数areaId不能为空", call("3454", "flag", "0", "page", "1", "rows", "2", "areaId", "",
				"categoryId", "0", "sortFlag", "0", "filter", "0").getString("msg"));
	}

	@Test
	public void nearestShopsFirstAndShopsWithoutCoordinatesLast() throws Exception {
		String area = UUID.randomUUID().toString(), near = UUID.randomUUID().toString(),
				none = UUID.randomUUID().toString(), far = UUID.randomUUID().toString();
		String insert = "INSERT INTO shop (id, name, longitude, latitude, areaid, createdate, isdeleted)"
				+ " VALUES (?, '店', ?, ?, ?, NOW() - INTERVAL ? MINUTE, '0')";
		// As in the convenience-shop test, the shop without coordinates falls between the others
		// in time, so its last place comes from the distance sort, sortFlag 3.
		jdbc.update(insert, near, "118.79", "32.04", area, 0);
		jdbc.update(insert, none, null, null, area, 1);
		jdbc.update(insert, far, "119.5", "32.5", area, 2);
		JSONArray rows = call("3454", "flag", "0", "page", "1", "rows", "10", "areaId", area, "categoryId", "0",
				"sortFlag", "3", "filter", "0", "longitude", "118.78", "latitude", "32.04").getJSONObject("msg").getJSONArray("rows");
		assertEquals(near, rows.getJSONObject(0).getString("id"));
		assertEquals(far, rows.getJSONObject(1).getString("id"));
		assertEquals(none, rows.getJSONObject(2).getString("id"));
	}

	@Test
	public void favouriteIsKeptOnceAndUnknownShopsFail() throws Exception {
		String shop = shop(UUID.randomUUID().toString(), "food", "4", "10");
		String member = register(newPhone(), "secret1", "cell-1");
		call("3424", "shopId", shop, "memberId", member, "flag", "1");
		// Collecting the same shop twice still reports success but keeps a single favourite, as
		// the total of 1 shows.
		assertEquals("收藏成功。", call("3424", "shopId", shop, "memberId", member, "flag", "1").getString("msg"));
		JSONObject mine = call("3454", "flag", "1", "page", "1", "rows", "10", "memberId", member).getJSONObject("msg");
		assertEquals(1, mine.getInt("total"));
		assertEquals("1", mine.getJSONArray("rows").getJSONObject(0).getString("status"));
		// flag 0 removes the favourite.
		call("3424", "shopId", shop, "memberId", member, "flag", "0");
		assertEquals(0, call("3454", "flag", "1", "page", "1", "rows", "10", "memberId", member).getJSONObject("msg").getInt("total"));

		// An unknown shop fails both when collected, with code 1, and in the 3458 detail.
		assertEquals("1", call("3424", "shopId", "nope", "memberId", member, "flag", "1").getString("resultCode"));
		assertEquals("商家不存在。", call("3458", "shopId", "nope").getString("msg"));
	}

	@Test
	public void orderTotalAddressPaymentAndReview() throws Exception {
		String shop = shop(UUID.randomUUID().toString(), "food", "4", "10");
		String goods = UUID.randomUUID().toString();
		jdbc.update("INSERT INTO goods (id, name, price, shopid) VALUES (?, '饺子', '12.5', ?)", goods, shop);
		String member = register(newPhone(), "secret1", "cell-1");
		String p = UUID.randomUUID().toString(), c = UUID.randomUUID().toString(), a = UUID.randomUUID().toString();
		jdbc.update("INSERT INTO province (id, name) VALUES (?, '江苏省')", p);
		jdbc.update("INSERT INTO city (id, name, provinceid) VALUES (?, '南京市', ?)", c, p);
		jdbc.update("INSERT INTO area (id, name, cityid) VALUES (?, '鼓楼区', ?)", a, c);
		// The address is created through 3466 and its id is taken from the member's address list
		// 3467, because 3466's reply is not used.
		call("3466", "addr", "一号楼", "linkName", "小王", "linkPhone", "13900000000", "provinceId", p, "cityId", c,
				"areaId", a, "memberId", member);
		String address = call("3467", "page", "1", "rows", "10", "memberId", member).getJSONObject("msg")
				.getJSONArray("rows").getJSONObject(0).getString("id");
		// the updater column holds a member id
		jdbc.update("UPDATE addresses SET lastupdator = ? WHERE id = ?", member, address);

		// only the member whose address it is may change it or order to it
		String other = register(newPhone(), "secret1", "cell-1");
		assertEquals("1", call("3466", "addr", "二号楼", "linkName", "小李", "linkPhone", "13900000001", "provinceId", p,
				"cityId", c, "areaId", a, "memberId", other, "id", address).getString("resultCode"));
		// 3469 from another member is refused, and the address text stays unchanged.
		assertEquals("1", call("3469", "id", address, "memberId", other).getString("resultCode"));
		assertEquals("一号楼", jdbc.queryForObject("SELECT addr FROM addresses WHERE id=?", String.class, address));

		// the price comes from the stored goods, not from the list the client sends
		String lst = "[{\"id\":\"" + goods + "\",\"price\":\"0.01\",\"num\":\"2\"}]";
		// Three orders are refused, for an unknown address, another member's address and unknown
		// goods, and none may write an order row.
		assertEquals("1", call("3460", "addressesId", "nope", "paymentId", "1", "expectedDate", "2030-01-01 12:00",
				"lst", lst, "memberId", member, "shopId", shop).getString("resultCode"));
		assertEquals("1", call("3460", "addressesId", address, "paymentId", "1", "expectedDate", "2030-01-01 12:00",
				"lst", lst, "memberId", other, "shopId", shop).getString("resultCode"));
		assertEquals("1", call("3460", "addressesId", address, "paymentId", "1", "expectedDate", "2030-01-01 12:00",
				"lst", "[{\"id\":\"nope\",\"price\":\"0.01\",\"num\":\"2\"}]", "memberId", member, "shopId", shop).getString("resultCode"));
		assertEquals(0, (int) jdbc.queryForObject("SELECT COUNT(*) FROM goodsorder WHERE shopid=?", Integer.class, shop));
		String order = call("3460", "addressesId", address, "paymentId", "1", "expectedDate", "2030-01-01 12:00",
				"lst", lst, "memberId", member, "shopId", shop).getString("msg");
		JSONObject detail = call("3480", "orderId", order).getJSONObject("msg").getJSONObject("rows");
		// The detail joins the province, city and area names in front of the street text.
		assertEquals("江苏省南京市鼓楼区一号楼", detail.getString("addr"));
		// Two items at the stored price of 12.5 give 25.0, even though the list claims 0.01 each.
		assertEquals("25.0", detail.getString("orderprice"));
		assertEquals("饺子", detail.getJSONArray("orderitem").getJSONObject(0).getString("goodName"));
		assertEquals("12.5", jdbc.queryForObject("SELECT goodsprice FROM orderitem WHERE orderid=?", String.class, order));

		// only the member who ordered may mark the order paid
		assertEquals("1", call("3482", "orderId", order, "memberId", other).getString("resultCode"));
		assertEquals("1", call("3482", "orderId", "nope", "memberId", member).getString("resultCode"));
		// Marking the order paid succeeds with code 3 and sets paystatus to 1.
		assertEquals("3", call("3482", "orderId", order, "memberId", member).getString("resultCode"));
		assertEquals("1", jdbc.queryForObject("SELECT paystatus FROM goodsorder WHERE id=?", String.class, order));

		// and only they may review it
		assertEquals("1", call("3486", "orderId", order, "score", "1", "content", "难吃", "creator", other).getString("resultCode"));
		// The refused review leaves reviewtype at 0.
		assertEquals("0", jdbc.queryForObject("SELECT reviewtype FROM goodsorder WHERE id=?", String.class, order));
		// The owner's review is then the first one listed in the shop's detail.
		call("3486", "orderId", order, "score", "4", "content", "好吃", "creator", member);
		JSONArray reviews = call("3458", "shopId", shop).getJSONObject("msg").getJSONObject("rows").getJSONArray("lstReview");
		assertEquals("好吃", reviews.getJSONObject(0).getString("content"));
		assertTrue(reviews.getJSONObject(0).has("creatorName"));
	}

	@Test
	public void alipaySettingsArePlaceholdersNotKeys() throws Exception {
		// Without orderInfo, 3487 replies with code 0 and a settings object.
		JSONObject reply = call("3487", "random", "0.5");
		assertEquals("0", reply.getString("resultCode"));
		JSONObject msg = reply.getJSONObject("msg");
		assertFalse(msg.getString("partner").isEmpty());
		assertFalse(msg.has("rsaPrivate"));
	}

	@Test
	public void alipayOrderIsSignedOnTheServer() throws Exception {
		String order = "partner=\"P\"&seller_id=\"S\"&total_fee=\"25.0\"";
		// the placeholder is no key: nothing is signed
		assertEquals("", call("3487", "orderInfo", order).getJSONObject("msg").getString("sign"));
		// A fresh 1024-bit RSA pair; its private half is stored in the dictionary Base64-encoded
		// in the PKCS#8 form that getEncoded gives.
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(1024);
		KeyPair pair = generator.generateKeyPair();
		jdbc.update("UPDATE tb_dictionary SET val=? WHERE code='ALIPAY_RSA_PRIVATE'",
				Base64.getEncoder().encodeToString(pair.getPrivate().getEncoded()));
		try {
			String sign = call("3487", "orderInfo", order).getJSONObject("msg").getString("sign");
			// The returned Base64 sign must verify with the public half as SHA1withRSA over the
			// UTF-8 bytes of exactly the order text that was sent.
			Signature signature = Signature.getInstance("SHA1WithRSA");
			signature.initVerify(pair.getPublic());
			signature.update(order.getBytes("UTF-8"));
			assertTrue(signature.verify(Base64.getDecoder().decode(sign)));
		} finally {
			// The finally block restores the placeholder even if verification fails, so other
			// tests that read this value still find no key.
			jdbc.update("UPDATE tb_dictionary SET val='PLACEHOLDER-NOT-A-KEY' WHERE code='ALIPAY_RSA_PRIVATE'");
		}
	}
}
