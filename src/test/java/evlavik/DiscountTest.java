/*
 * Inserts a discount row directly, collects it for a member through 3424, and reads it back with
 * 3422. It checks both the member's own list, which uses memberId only, and a category list, where
 * status marks whether the calling member collected the row. Image names come back prefixed with
 * the FAVOURABLE_IMG dictionary value.
 */
package evlavik;

import static org.junit.Assert.assertEquals;

import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/** My collected discounts (3422 with only memberId), which no screen lists, and collecting a discount (3424). */
public class DiscountTest extends ServerTestSupport {

	@Test
	public void aCollectedDiscountIsListedAsMineAndMarkedInItsCategory() throws Exception {
		String member = register(newPhone(), "secret1", "c1"), discount = UUID.randomUUID().toString(), category = UUID.randomUUID().toString();
		jdbc.update("INSERT INTO favourable (id, title, listimg, favourablecategoryid, status, createdate) VALUES (?, '八折', 'f.jpg', ?, '0', NOW())", discount, category);
		assertEquals("暂时还没有您的任何收藏信息。", call("3422", "page", "1", "rows", "10", "memberId", member).getString("msg"));

		assertEquals("收藏成功。", call("3424", "shopId", discount, "memberId", member, "flag", "1").getString("msg"));
		// Collecting an id that has no discount row is refused with code 1.
		assertEquals("1", call("3424", "shopId", "none", "memberId", member, "flag", "1").getString("resultCode"));
		JSONObject mine = call("3422", "page", "1", "rows", "10", "memberId", member).getJSONObject("msg");
		assertEquals(1, mine.getInt("total"));
		JSONObject row = mine.getJSONArray("rows").getJSONObject(0);
		assertEquals(discount, row.getString("id"));
		assertEquals("1", row.getString("status"));
		// The prefix is read from the dictionary, so the test holds whatever value the table has.
		String prefix = jdbc.queryForObject("SELECT val FROM tb_dictionary WHERE code = 'FAVOURABLE_IMG'", String.class);
		assertEquals(prefix + "f.jpg", row.getString("listimg"));

		// A second, freshly registered member sees the same category row with status 0, so the
		// mark belongs to the member, not to the discount.
		JSONArray others = call("3422", "page", "1", "rows", "10", "favourableCategoryId", category, "memberId", register(newPhone(), "secret1", "c1"))
				.getJSONObject("msg").getJSONArray("rows");
		assertEquals("0", others.getJSONObject(0).getString("status"));
		assertEquals("1", call("3422", "page", "1", "rows", "10", "favourableCategoryId", category, "memberId", member)
				.getJSONObject("msg").getJSONArray("rows").getJSONObject(0).getString("status"));
	}
}
