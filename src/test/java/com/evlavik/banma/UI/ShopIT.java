/*
 * Runs the shop, cart, order, payment, order-list, favourite, address and merchant-application
 * screens under Robolectric and checks what they show and what ends up in the database. Private
 * helpers seed rows either directly with sql(...) or through server(...) requests, each with a new
 * id from newId() so tests don't share rows, and count(...) and orderDetail(...) read results
 * back. Static helpers read list adapters and row views, and ActivityController chains pause, stop
 * or restart screens so their code for coming back runs. Several tests set or read MyApplication's
 * static fields (cartCount, cartMoney, changeList, BaseUrl, PARTNER), and tests needing a
 * signed-in member call member() before starting any screen.
 */
package com.evlavik.banma.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evlavik.banma.ClientITSupport;
import com.evlavik.banma.R;
import com.evlavik.banma.UI.Discount.RuZhuActivity;
import com.evlavik.banma.UI.More.EditAddressActivity;
import com.evlavik.banma.UI.More.GoodsCommentActivity;
import com.evlavik.banma.UI.More.MyCollectionActivity;
import com.evlavik.banma.UI.More.MyDingdanActivity;
import com.evlavik.banma.UI.More.MyShippingAddress;
import com.evlavik.banma.UI.More.SelectVillageActivity;
import com.evlavik.banma.UI.More.SelectVillageDetailsActivity;
import com.evlavik.banma.UI.More.SortModel;
import com.evlavik.banma.UI.home.NearByActivity;
import com.evlavik.banma.UI.price.CheckFloatLargePic;
import com.evlavik.banma.UI.price.ChooseAddrActivity;
import com.evlavik.banma.UI.price.CuxiaoDetailActivity;
import com.evlavik.banma.UI.price.DingDanSuccessActivity;
import com.evlavik.banma.UI.price.DingdanDeatilsActivity;
import com.evlavik.banma.UI.price.FoodDeatils;
import com.evlavik.banma.UI.price.QueRenddActivity;
import com.evlavik.banma.UI.price.ShopBusActivity;
import com.evlavik.banma.UI.price.ShopjDetailActivity;
import com.evlavik.banma.application.MyApplication;

import evlavik.entity.goods.Goods;
import evlavik.entity.shop.Shop;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Nearby shops, a shop's menu and detail, cart and order, payment, my orders, favourites, addresses, sign-up. */
public class ShopIT extends ClientITSupport {

	// ---- data the tests make ----

	private String category(String name) throws Exception {
		// Inserts a live shop category with sort number 0 and returns its new id for shop(...) to
		// reference.
		String id = newId();
		sql("INSERT INTO shopcategory (id, name, sortnum, isdeleted) VALUES (?, ?, 0, '0')", id, name);
		return id;
	}

	/**
	 * Inserts a shop with fixed opening hours 09:00 to 21:30, phone 025-1234, delivery time 30 and
	 * click count 7, returning its id; tests assert on these fixed values, such as the detail
	 * screen's phone and hours and the nearby row's visitor count of 7. Score and lowprice go in
	 * as strings, and lowprice is the minimum order that the cart hints compare against.
	 */
	private String shop(String area, String category, String name, String score, String lowprice) throws Exception {
		String id = newId();
		sql("INSERT INTO shop (id, name, info, score, starttime, endtime, shopimg, delivertime, linkphone, lowprice, clicknum,"
				+ " categoryid, areaid, createdate, isdeleted) VALUES (?, ?, '<p>hi</p>', ?, '2020-01-01 09:00:00',"
				+ " '2020-01-01 21:30:00', 's.jpg', '30', '025-1234', ?, '7', ?, ?, NOW(), '0')",
				id, name, score, lowprice, category, area);
		return id;
	}

	/**
	 * Inserts a goods category under the shop; tests name them "A hot" and "B drinks", and the
	 * menu tests tap category position 1 to reach the drinks.
	 */
	private String goodsCategory(String shop, String name) throws Exception {
		String id = newId();
		sql("INSERT INTO goodscategory (id, name, shopid) VALUES (?, ?, ?)", id, name, shop);
		return id;
	}

	/**
	 * Inserts goods whose image name is the goods name plus .jpg, which is why the large-picture
	 * check expects an address ending in Cola.jpg; price is a string such as "12.5".
	 */
	private String goods(String shop, String category, String name, String price) throws Exception {
		String id = newId();
		sql("INSERT INTO goods (id, name, price, img, shopid, categoryid) VALUES (?, ?, ?, ?, ?, ?)", id, name, price,
				name + ".jpg", shop, category);
		return id;
	}

	/** Province, city and area rows named after the given prefix; returns their ids. */
	private String[] region(String prefix) throws Exception {
		// The three rows are chained by id, city to province and area to city, and all are live;
		// callers pass a prefix built from a new id so the names differ between tests and
		// pick(...) can find them by name.
		String p = newId(), c = newId(), a = newId();
		sql("INSERT INTO province (id, name, isdeleted) VALUES (?, ?, '0')", p, prefix + "P");
		sql("INSERT INTO city (id, name, provinceid, isdeleted) VALUES (?, ?, ?, '0')", c, prefix + "C", p);
		sql("INSERT INTO area (id, name, cityid, isdeleted) VALUES (?, ?, ?, '0')", a, prefix + "A", c);
		return new String[] { p, c, a };
	}

	/**
	 * Adds the address through a server request rather than SQL, with a fixed phone; region must
	 * hold the ids in province, city, area order as region(...) returns them. The values go into
	 * the request unencoded, so callers use plain words such as Room1.
	 */
	private void address(String member, String[] region, String linkName, String addr) throws Exception {
		server("3466", "addr=" + addr + "&linkName=" + linkName + "&linkPhone=13900000000&provinceId=" + region[0]
				+ "&cityId=" + region[1] + "&areaId=" + region[2] + "&memberId=" + member);
	}

	/**
	 * Registers a member with a new phone number and the cell id cell-1, then signs in with the
	 * same cell, so screens started afterwards act for this member; returns the member id.
	 */
	private String member() throws Exception {
		String id = registerMember(newPhone(), "secret1", "cell-1");
		signIn(id, "cell-1", "");
		return id;
	}

	/**
	 * Places an order for two of the goods at 12.5 each through server requests: it adds an
	 * address in a fresh region, reads back the id of the first address the list request returns,
	 * and sends the lines as URL-encoded JSON because the list holds braces, quotes and commas.
	 * The expected date uses + for the space, the returned msg is the order id, and paymentId is
	 * passed straight through, "0" or "1" in these tests.
	 */
	private String order(String member, String shop, String goods, String paymentId) throws Exception {
		String[] r = region("O" + newId().substring(0, 6));
		address(member, r, "Li", "Room1");
		String address = server("3467", "page=1&rows=10&memberId=" + member).getJSONObject("msg").getJSONArray("rows")
				.getJSONObject(0).getString("id");
		String lst = java.net.URLEncoder.encode("[{\"id\":\"" + goods + "\",\"price\":\"12.5\",\"num\":\"2\"}]", "UTF-8");
		return server("3460", "addressesId=" + address + "&paymentId=" + paymentId + "&expectedDate=2030-01-01+12:00&lst="
				+ lst + "&memberId=" + member + "&shopId=" + shop).getString("msg");
	}

	/**
	 * Fetches the stored order by id and returns the rows object inside msg, whose fields such as
	 * orderprice, expecteddate, addr and paystatus the tests compare.
	 */
	private JSONObject orderDetail(String order) throws Exception {
		return server("3480", "orderId=" + order).getJSONObject("msg").getJSONObject("rows");
	}

	/**
	 * Opens its own JDBC connection from the jdbc.url system property and binds each value in
	 * order to parameters 1, 2 and so on; it reads only the first column of the first row, so it
	 * suits COUNT(*) queries, which always return one row.
	 */
	private long count(String query, Object... values) throws Exception {
		try (Connection c = DriverManager.getConnection(System.getProperty("jdbc.url"), "banma", "banma");
				PreparedStatement ps = c.prepareStatement(query)) {
			for (int i = 0; i < values.length; i++) {
				ps.setObject(i + 1, values[i]);
			}
			try (ResultSet rs = ps.executeQuery()) {
				rs.next();
				return rs.getLong(1);
			}
		}
	}

	// ---- screens ----

	private static ListAdapter data(AdapterView<?> list) {
		// Unwraps a HeaderViewListAdapter so positions and counts cover only the data rows; with a
		// header and a load-more footer, position 0 of the wrapped adapter is the first shop
		// rather than the header.
		ListAdapter a = (ListAdapter) list.getAdapter();
		return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
	}

	private static int rows(AdapterView<?> list) {
		// Returns 0 while the list has no adapter yet, so waitFor conditions can be checked before
		// the first load.
		return list.getAdapter() == null ? 0 : data(list).getCount();
	}

	private static View row(AdapterView<?> list, int position) {
		// Builds a fresh row view with no view to reuse; buttons on it carry whatever listeners
		// the adapter sets, so clicking them acts like tapping the shown row.
		return data(list).getView(position, null, (ViewGroup) list);
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static String tv(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	/**
	 * Goes through the list's own adapter, not data(...), so the position counts header rows: in
	 * lists with a header, such as the nearby shops or my orders, the first data row is clicked at
	 * position 1.
	 */
	private static void clickRow(AdapterView<?> list, int position) {
		ListAdapter a = (ListAdapter) list.getAdapter();
		list.performItemClick(a.getView(position, null, (ViewGroup) list), position, a.getItemId(position));
	}

	private Intent waitForStarted(Activity from) throws Exception {
		// The intent found inside the condition is kept in an AtomicReference, since the lambda
		// cannot assign a local, and is returned once the condition has seen a non-null one.
		AtomicReference<Intent> next = new AtomicReference<Intent>();
		waitFor("a screen started from " + from.getClass().getSimpleName(), () -> {
			next.set(nextStarted(from));
			return next.get() != null;
		});
		return next.get();
	}

	private static View popup() {
		// Takes the most recently shown popup window, so callers open the popup with a click
		// first.
		PopupWindow p = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		return p.getContentView();
	}

	private static void restart(ActivityController<?> c) {
		// Walks the screen through leaving and coming back, so whatever it does on restart or
		// resume runs, as when the user returns from a screen it started.
		c.pause().stop().restart().start().resume();
	}

	private static Intent openShop(String shop, String name, String lowprice, String status) {
		// Builds the intent FoodDeatils is opened with: price carries the shop's lowprice and
		// deliverTime is fixed at 30. Tests pass status "0" here, while the favourites list opens
		// a shop with status "1".
		Intent i = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), FoodDeatils.class);
		i.putExtra("shopId", shop).putExtra("name", name).putExtra("price", lowprice).putExtra("deliverTime", "30")
				.putExtra("status", status);
		return i;
	}

	/** Taps the add button of the first goods row and waits for the count. */
	private void addFirst(FoodDeatils f, String count) throws Exception {
		AdapterView<?> goods = f.findViewById(R.id.food_details);
		View r = row(goods, 0);
		// While the cart badge still reads 0 the tap goes to iv_donghua, afterwards to iv_buy,
		// matching the two buttons the menu tests use for a first and a later add.
		r.findViewById(tv(f, R.id.tv_buybar).equals("0") ? R.id.iv_donghua : R.id.iv_buy).performClick();
		waitFor("cart count " + count, () -> count.equals(tv(f, R.id.tv_buybar)));
	}

	@Test
	public void nearbyShopsByCategorySortAndPage() throws Exception {
		String area = newId(), fun = category("Fun" + area.substring(0, 6)), food = category("Food" + area.substring(0, 6));
		String best = shop(area, fun, "Best", "5", "0");
		for (int i = 0; i < 10; i++) {
			shop(area, food, "Shop" + i, "2", "20");
		}
		// Stores the area id under areaId in the config1 preferences before the screen starts, so
		// the list shows this test's area.
		context().getSharedPreferences("config1", 0).edit().putString("areaId", area).commit();
		NearByActivity near = start(NearByActivity.class);
		AdapterView<?> list = near.findViewById(R.id.list);
		waitFor("first page", () -> rows(list) == 10);

		// The last item of the full adapter is the footer; its first child is the load-more
		// control.
		ListAdapter all = (ListAdapter) list.getAdapter();
		((ViewGroup) all.getView(all.getCount() - 1, null, list)).getChildAt(0).performClick(); // 查看更多
		waitFor("second page", () -> rows(list) == 11);

		click(near, R.id.ln_sort1);
		popup().findViewById(R.id.tv1).performClick(); // 评分最高
		// Sorting by score leaves one page of 10 with Best first, since its score 5 beats the
		// others' 2.
		waitFor("best first", () -> rows(list) == 10 && "Best".equals(((Shop) data(list).getItem(0)).getName()));
		// Best's lowprice of 0 shows as free delivery, and its visitor count of 7 comes from the
		// click count shop(...) stores, with no orders yet.
		assertEquals("免费配送", text(row(list, 0), R.id.shop_lowprice));
		assertEquals("7人来过,0人消费过", text(row(list, 0), R.id.people));

		click(near, R.id.ln_all);
		AdapterView<?> categories = popup().findViewById(R.id.pop_list);
		// The category names carry the area prefix, so the row is found by name; the loop keeps
		// the last match.
		AtomicReference<Integer> at = new AtomicReference<Integer>();
		waitFor("categories", () -> {
			for (int i = 0; i < rows(categories); i++) {
				if (data(categories).getItem(i).equals("Fun" + area.substring(0, 6))) {
					at.set(i);
				}
			}
			return at.get() != null;
		});
		clickRow(categories, at.get());
		// Filtering to the fun category leaves only Best.
		waitFor("one shop", () -> rows(list) == 1);

		// Position 1 because the list has a header row; the intent must carry Best's id and its
		// lowprice "0" as price.
		clickRow(list, 1);
		Intent open = nextStarted(near);
		assertEquals(FoodDeatils.class.getName(), open.getComponent().getClassName());
		assertEquals(best, open.getStringExtra("shopId"));
		assertEquals("0", open.getStringExtra("price"));
	}

	@Test
	public void menuDetailPromotionsAndFavourite() throws Exception {
		// Two goods categories with one item each, so the first category shows a single row; one
		// shop discount row gives the detail screen one promotion.
		String member = member();
		String shop = shop(newId(), "c", "Noodle House", "4", "20");
		goods(shop, goodsCategory(shop, "A hot"), "Dumplings", "12.5");
		goods(shop, goodsCategory(shop, "B drinks"), "Cola", "3");
		sql("INSERT INTO shopdiscount (id, title, info, shopid, createdate, isdeleted) VALUES (?, 'Half price', '<p>half</p>', ?, NOW(), '0')",
				newId(), shop);
		FoodDeatils f = start(FoodDeatils.class, openShop(shop, "Noodle House", "20", "0"));
		AdapterView<?> goods = f.findViewById(R.id.food_details);
		waitFor("menu", () -> rows(goods) == 1);
		assertEquals("Dumplings", text(row(goods, 0), R.id.tv_title));
		addFirst(f, "1");
		// With lowprice 20 and one dumpling at 12.5 the hint shows the 7.5 still missing; a second
		// dumpling makes 25, which reaches 20 and turns the hint into the view-cart text.
		assertEquals("还差7.5起送", tv(f, R.id.tv_shopbus));
		addFirst(f, "2");
		assertEquals("查看购物车", tv(f, R.id.tv_shopbus));
		// Removing one dumpling leaves 1 in the cart and 12.5 as the money.
		row(goods, 0).findViewById(R.id.iv_remove).performClick();
		waitFor("one left", () -> "1".equals(tv(f, R.id.tv_buybar)));
		assertEquals("12.5", tv(f, R.id.tv_money));

		// Tapping the second category replaces the menu with the drinks.
		clickRow(f.findViewById(R.id.food_lv), 1);
		waitFor("drinks", () -> rows(goods) == 1 && "Cola".equals(text(row(goods, 0), R.id.tv_title)));
		row(goods, 0).findViewById(R.id.iv_img).performClick();
		Intent big = nextStarted(f);
		assertEquals("http://127.0.0.1/jincaizhi/goodsimg/Cola.jpg", big.getStringExtra("imgaddr"));
		CheckFloatLargePic pic = start(CheckFloatLargePic.class, big);
		click(pic, R.id.largepic);
		// Tapping the large picture closes it.
		assertTrue(pic.isFinishing());

		// The favourite icon on the menu screen adds the favourite, checked through the stored
		// favourablerecord row.
		click(f, R.id.title21image2);
		waitForToast("收藏成功。");
		assertEquals(1, count("SELECT COUNT(*) FROM favourablerecord WHERE memberid=? AND shopid=?", member, shop));

		click(f, R.id.title21text2);
		Intent detailIntent = nextStarted(f);
		// The menu screen opens the detail with flag "0".
		assertEquals("0", detailIntent.getStringExtra("flag"));
		ShopjDetailActivity detail = start(ShopjDetailActivity.class, detailIntent);
		assertEquals("025-1234", waitForText(detail, R.id.shop_phone));
		// Opening hours come from starttime and endtime, 09:00 and 21:30, shown as 9:00~21:30.
		assertEquals("营业时间:9:00~21:30", tv(detail, R.id.shop_time));
		assertEquals("促销信息(1)", tv(detail, R.id.shop_cuxiao));
		clickRow(detail.findViewById(R.id.detail_lv), 0);
		Intent promo = nextStarted(detail);
		assertEquals("<p>half</p>", promo.getStringExtra("info"));
		start(CuxiaoDetailActivity.class, promo);

		// The same shop's favourite is removed from the detail screen; the row count is checked
		// inside waitFor rather than once.
		click(detail, R.id.title2image2);
		waitForToast("已取消收藏");
		waitFor("favourite removed", () -> count("SELECT COUNT(*) FROM favourablerecord WHERE memberid=? AND shopid=?", member, shop) == 0);
	}

	@Test
	public void cartOrderAndOrderDetail() throws Exception {
		// The member gets two addresses in one region so the confirm screen has a second one to
		// switch to.
		String member = member();
		String shop = shop(newId(), "c", "Noodle House", "4", "20");
		goods(shop, goodsCategory(shop, "A hot"), "Dumplings", "12.5");
		String[] r = region("R" + newId().substring(0, 6));
		address(member, r, "Li", "Room1");
		address(member, r, "Wang", "Room2");

		FoodDeatils f = start(FoodDeatils.class, openShop(shop, "Noodle House", "20", "0"));
		waitFor("menu", () -> rows(f.findViewById(R.id.food_details)) == 1);
		addFirst(f, "1");
		addFirst(f, "2");
		click(f, R.id.tv_shopbus);
		ActivityController<ShopBusActivity> busC = Robolectric.buildActivity(ShopBusActivity.class, nextStarted(f)).setup();
		ShopBusActivity bus = busC.get();
		// Two dumplings at 12.5 give 25.0 on the cart screen, in one line for the single goods.
		assertEquals("25.0", tv(bus, R.id.tv_money));
		assertEquals(1, rows(bus.findViewById(R.id.shopbus_lv)));
		click(bus, R.id.tv_shopbus);
		Intent confirm = nextStarted(bus);
		busC.pause(); // hands the cart on

		// Built through a controller so it can be restarted after an address is chosen on
		// ChooseAddrActivity.
		ActivityController<QueRenddActivity> qC = Robolectric.buildActivity(QueRenddActivity.class, confirm).setup();
		QueRenddActivity q = qC.get();
		String first = waitForText(q, R.id.tv_addr);
		click(q, R.id.btn_add);
		ChooseAddrActivity choose = start(ChooseAddrActivity.class, nextStarted(q));
		AdapterView<?> addresses = choose.findViewById(R.id.lv_chooseAddr);
		waitFor("addresses", () -> rows(addresses) == 2);
		// Reads the second address's text before choosing it; after restart(...) the confirm
		// screen must show exactly this text, and it must differ from the first.
		String second = text(row(addresses, 1), R.id.addr);
		clickRow(addresses, 1);
		restart(qC);
		waitFor("chosen address", () -> second.equals(tv(q, R.id.tv_addr)));
		assertTrue(!first.equals(second));

		// A delivery time is chosen before submitting, and its shown text is later compared with
		// the stored expecteddate.
		chooseJanuary15NextYear(q);
		String time = tv(q, R.id.tv_time);

		click(q, R.id.tv_shopbus);
		// The submitted order must lead to DingDanSuccessActivity carrying the new order's id, and
		// the stored order has price 25.0, the chosen time and an address ending with the chosen
		// one.
		Intent success = waitForStarted(q);
		assertEquals(DingDanSuccessActivity.class.getName(), success.getComponent().getClassName());
		String order = success.getStringExtra("dingdanId");
		JSONObject saved = orderDetail(order);
		assertEquals("25.0", saved.getString("orderprice"));
		assertEquals(time, saved.getString("expecteddate"));
		assertTrue(saved.getString("addr").endsWith(second));

		DingDanSuccessActivity done = start(DingDanSuccessActivity.class, success);
		assertTrue(tv(done, R.id.tv_id).contains(order));
		click(done, R.id.btn_lookdd);
		// The order detail shows the shop, the waiting-for-confirmation status, cash on delivery
		// as the payment type, which this test never changed, and one goods line.
		DingdanDeatilsActivity d = start(DingdanDeatilsActivity.class, nextStarted(done));
		assertEquals("Noodle House", waitForText(d, R.id.tv_ShopName));
		assertEquals("订单状态：等待确认", tv(d, R.id.tv_Statu));
		assertEquals("货到付款", tv(d, R.id.tv_paytype));
		assertEquals(1, rows(d.findViewById(R.id.lv_dingdan)));
	}

	@Test
	public void confirmWithoutDeliveryTimeAndAFailedSubmission() throws Exception {
		String member = member();
		// The cart is filled through MyApplication instead of the screens, and the confirm screen
		// is opened with shopId only.
		String shop = twoDumplingsInTheCart(member, "F");
		// a shop with no delivery time gives no deliverTime extra
		QueRenddActivity q = start(QueRenddActivity.class, new Intent(context(), QueRenddActivity.class).putExtra("shopId", shop));
		waitForText(q, R.id.tv_addr);
		chooseJanuary15NextYear(q);

		// the server answers with an error page, then with a failure: no order id, no next screen
		String base = MyApplication.BaseUrl;
		// Pointing BaseUrl at a path that does not exist makes the submit get an error page; it is
		// put back before the next step because the field is static and shared with later tests.
		MyApplication.BaseUrl = base + "/missing";
		click(q, R.id.tv_shopbus);
		waitForToast("提交失败");
		assertNull(nextStarted(q));
		MyApplication.BaseUrl = base;
		// Clears recorded toasts so the second check needs a new 提交失败 toast rather than the one
		// just seen.
		ShadowToast.reset();
		sql("DELETE FROM addresses WHERE memberid=?", member); // the address is gone meanwhile
		click(q, R.id.tv_shopbus);
		waitForToast("提交失败");
		assertNull(nextStarted(q));
	}

	/** Picks 15 January of next year as the delivery time and waits until the screen shows it. */
	private void chooseJanuary15NextYear(QueRenddActivity q) throws Exception {
		// Opens the date dialog and sets the year after the current one, so the date is always in
		// the future; DatePicker months start at 0, so 0 is January. Only the date part is
		// checked, as the text is followed by a time.
		click(q, R.id.tv_time);
		AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
		int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
		findDatePicker(picker.getWindow().getDecorView()).updateDate(year, 0, 15);
		picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor("the chosen time", () -> tv(q, R.id.tv_time).startsWith(year + "-01-15 "));
	}

	/** Taps a button of the goods row at this position and waits for the cart count. */
	private void tapGoods(FoodDeatils f, int position, int button, String count) throws Exception {
		// Uses a new view of the row, so each call sees the row as the adapter builds it now.
		row(f.findViewById(R.id.food_details), position).findViewById(button).performClick();
		waitFor("cart count " + count, () -> count.equals(tv(f, R.id.tv_buybar)));
	}

	@Test
	public void menuCountsAndTheCartAfterChangesOnBothScreens() throws Exception {
		// Needs a signed-in member but not its id.
		member();
		String shop = shop(newId(), "c", "Noodle House", "4", "20");
		String hot = goodsCategory(shop, "A hot");
		goods(shop, hot, "Dumplings", "12.5");
		goods(shop, hot, "Rice", "10");
		goods(shop, goodsCategory(shop, "B drinks"), "Cola", "3");
		ActivityController<FoodDeatils> fC = Robolectric.buildActivity(FoodDeatils.class, openShop(shop, "Noodle House", "20", "0")).setup();
		FoodDeatils f = fC.get();
		AdapterView<?> goods = f.findViewById(R.id.food_details);
		waitFor("menu", () -> rows(goods) == 2);
		// Both hot goods show, Dumplings at 0 and Rice at 1.
		assertEquals("Rice", text(row(goods, 1), R.id.tv_title));

		// one rice, then its minus tapped twice before either tap is handled
		tapGoods(f, 1, R.id.iv_donghua, "1");
		// The same row view is tapped twice before either tap is handled; the count must stop at
		// 0, not go below.
		View rice = row(goods, 1);
		rice.findViewById(R.id.iv_remove).performClick();
		rice.findViewById(R.id.iv_remove).performClick();
		waitFor("no rice", () -> "0".equals(tv(f, R.id.tv_buybar)));

		// two dumplings to the cart and back, then two rice in their place
		tapGoods(f, 0, R.id.iv_donghua, "1");
		tapGoods(f, 0, R.id.iv_buy, "2");
		click(f, R.id.tv_shopbus);
		// The intent is copied through a parcel so the cart screen gets its own copy of the goods,
		// as a started screen would, instead of sharing objects with the menu screen.
		ActivityController<ShopBusActivity> busC = Robolectric.buildActivity(ShopBusActivity.class, delivered(nextStarted(f))).setup();
		assertEquals(1, rows(busC.get().findViewById(R.id.shopbus_lv)));
		// Pausing the cart screen hands the cart back before the menu comes back.
		busC.pause();
		restart(fC);
		// Two rice at 10 are added, making 4, then both dumplings are removed, leaving 2.
		tapGoods(f, 1, R.id.iv_donghua, "3");
		tapGoods(f, 1, R.id.iv_buy, "4");
		tapGoods(f, 0, R.id.iv_remove, "3");
		tapGoods(f, 0, R.id.iv_remove, "2");
		// back from the shop's detail, the dumplings stay at none
		restart(fC);
		// After coming back, the dumplings row shows no count; 2 rice make 20, which meets the
		// lowprice of 20, so the view-cart text shows and the cart holds only Rice.
		assertEquals(View.INVISIBLE, row(goods, 0).findViewById(R.id.tv_shuliang).getVisibility());
		assertEquals("2", tv(f, R.id.tv_buybar));
		assertEquals("查看购物车", tv(f, R.id.tv_shopbus));
		click(f, R.id.tv_shopbus);
		ShopBusActivity bus = start(ShopBusActivity.class, nextStarted(f));
		AdapterView<?> lines = bus.findViewById(R.id.shopbus_lv);
		assertEquals(1, rows(lines));
		assertEquals("Rice", text(row(lines, 0), R.id.shop_name));

		// another category: the list lets go of the old rows at once
		clickRow(f.findViewById(R.id.food_lv), 1);
		// Right after the category tap the list already holds no rows, before the drinks are
		// loaded.
		assertEquals(0, goods.getCount());
		waitFor("drinks", () -> rows(goods) == 1 && "Cola".equals(text(row(goods, 0), R.id.tv_title)));
	}

	/** The intent as the system hands it to the screen started: a copy, its extras with it. */
	private static Intent delivered(Intent intent) {
		// Writes the intent to a parcel and reads a new one from position 0, so extras such as the
		// serialized goods list come back as new objects; the parcel is recycled even if reading
		// throws.
		Parcel parcel = Parcel.obtain();
		try {
			intent.writeToParcel(parcel, 0);
			parcel.setDataPosition(0);
			return Intent.CREATOR.createFromParcel(parcel);
		} finally {
			parcel.recycle();
		}
	}

	/** A shop selling dumplings, an address of the member in a new region whose name starts with this letter,
	 * and two of the dumplings in the cart, as ShopBusActivity hands it on to the order screen; returns the shop. */
	private String twoDumplingsInTheCart(String member, String regionLetter) throws Exception {
		String shop = shop(newId(), "c", "Noodle House", "4", "20");
		String goods = goods(shop, goodsCategory(shop, "A hot"), "Dumplings", "12.5");
		address(member, region(regionLetter + newId().substring(0, 6)), "Li", "Room1");
		// The stored goods id is put on the cart line so the order can refer to real goods;
		// cartCount 2 and cartMoney 25.0 are set to match the line, 2 × 12.5.
		Goods g = line("Dumplings", "12.5", 2);
		g.setId(goods);
		((MyApplication) context()).changeList.add(g);
		MyApplication.cartCount = 2;
		MyApplication.cartMoney = 25.0;
		return shop;
	}

	private static Goods line(String name, String price, int number) {
		// Each line gets a new random id; callers that need stored goods set the id afterwards.
		Goods g = new Goods();
		g.setId(newId());
		g.setName(name);
		g.setPrice(price);
		g.setNumber(number);
		return g;
	}

	/** The cart as FoodDeatils opens it, for a shop delivering from 30. */
	private Intent cart(ArrayList<Goods> lines, String num, String money) {
		// With null lines the bundle has no list entry, which the empty-cart case uses; lowprice
		// is fixed at 30 and the shop id is new.
		Bundle bundle = new Bundle();
		if (lines != null) {
			bundle.putSerializable("list", lines);
		}
		return new Intent(context(), ShopBusActivity.class).putExtra("shop", bundle).putExtra("num", num)
				.putExtra("money", money).putExtra("lowprice", "30").putExtra("shopId", newId()).putExtra("deliverTime", "30");
	}

	@Test
	public void cartHintCountAndRowsAsTheyChange() throws Exception {
		// Three dumplings at 12.5 and one cola at 3 make 4 items and 40.5, above the lowprice of
		// 30 from cart(...).
		ArrayList<Goods> lines = new ArrayList<Goods>();
		lines.add(line("Dumplings", "12.5", 3));
		lines.add(line("Cola", "3", 1));
		ShopBusActivity bus = start(ShopBusActivity.class, cart(lines, "4", "40.5"));
		AdapterView<?> list = bus.findViewById(R.id.shopbus_lv);
		// below the minimum and back above it, the hint following each tap
		View dumplings = row(list, 0);
		// One dumpling less gives 25 + 3 = 28, 2.0 short of 30; another gives 12.5 + 3 = 15.5,
		// 14.5 short; one back gives 28 again, with the order button hidden while below the
		// minimum.
		dumplings.findViewById(R.id.iv_reduce).performClick();
		assertEquals("还差2.0起送", tv(bus, R.id.tv_canSend));
		dumplings.findViewById(R.id.iv_reduce).performClick();
		assertEquals("还差14.5起送", tv(bus, R.id.tv_canSend));
		dumplings.findViewById(R.id.iv_plus).performClick();
		assertEquals("还差2.0起送", tv(bus, R.id.tv_canSend));
		assertEquals(View.GONE, bus.findViewById(R.id.tv_shopbus).getVisibility());
		// The next tap brings 3 dumplings again, 40.5, so the order button shows and the hint goes
		// away.
		dumplings.findViewById(R.id.iv_plus).performClick();
		assertEquals(View.VISIBLE, bus.findViewById(R.id.tv_shopbus).getVisibility());
		assertEquals(View.GONE, bus.findViewById(R.id.tv_canSend).getVisibility());

		// the cola's minus tapped again as its row empties: the cart count stays
		View cola = row(list, 1);
		// The cola's minus button is kept from the row view and tapped twice: the first takes the
		// cola to 0 and the count from 4 to 3, the second must not lower it again.
		View colaMinus = cola.findViewById(R.id.iv_reduce);
		colaMinus.performClick();
		colaMinus.performClick();
		assertEquals("3", tv(bus, R.id.tv_buybar));
		assertEquals(3, MyApplication.cartCount);
		// the emptied row shown again for the dumplings
		assertEquals("Dumplings", text(data(list).getView(0, cola, (ViewGroup) list), R.id.shop_name));

		// a cart opened without its list, then left
		ActivityController<ShopBusActivity> empty = Robolectric.buildActivity(ShopBusActivity.class, cart(null, "0", "0.0")).setup();
		assertEquals(View.VISIBLE, empty.get().findViewById(R.id.tv_wu).getVisibility());
		empty.pause();
		assertEquals(0, ((MyApplication) context()).changeList.size());
	}

	private static DatePicker findDatePicker(View v) {
		// Searches depth first through the dialog's views and returns the first DatePicker it
		// meets, or null if there is none.
		if (v instanceof DatePicker) {
			return (DatePicker) v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				DatePicker p = findDatePicker(((ViewGroup) v).getChildAt(i));
				if (p != null) {
					return p;
				}
			}
		}
		return null;
	}

	@Test
	public void payingOnlineThroughTheStandInLeavesTheOrderUnpaid() throws Exception {
		// No shadow is set for PayTask here, so the payment reports failure; the order is still
		// created and leads to the success screen, stored with paystatus "0".
		String member = member();
		String shop = twoDumplingsInTheCart(member, "U");
		Intent confirm = new Intent(context(), QueRenddActivity.class).putExtra("shopId", shop).putExtra("deliverTime", "30");
		QueRenddActivity q = start(QueRenddActivity.class, confirm);
		waitForText(q, R.id.tv_addr);
		// PARTNER is checked to be non-empty before radio2 selects online payment and the order is
		// submitted.
		waitFor("Alipay settings", () -> MyApplication.PARTNER.length() > 0);
		click(q, R.id.radio2);
		click(q, R.id.tv_shopbus);
		waitForToast("支付失败");
		Intent success = waitForStarted(q);
		assertEquals("0", orderDetail(success.getStringExtra("dingdanId")).getString("paystatus"));
	}

	@Test
	@Config(shadows = PaidPayTask.class, instrumentedPackages = "com.alipay")
	public void paidOrderIsMarkedPaid() throws Exception {
		// PaidPayTask, set through @Config with the com.alipay package instrumented so Robolectric
		// can replace its methods, makes pay return a paid result. The order is placed with
		// paymentId "1" and shows as waiting for payment until the pay button on its row is
		// tapped; then it reads waiting for delivery and paystatus becomes "1".
		String member = member();
		String shop = shop(newId(), "c", "Noodle House", "4", "20");
		String order = order(member, shop, goods(shop, goodsCategory(shop, "A hot"), "Dumplings", "12.5"), "1");
		MyDingdanActivity mine = start(MyDingdanActivity.class);
		AdapterView<?> list = mine.findViewById(R.id.lv_dingdan);
		waitFor("my order", () -> rows(list) == 1);
		assertEquals("等待付款", text(row(list, 0), R.id.shop_statu));
		waitFor("Alipay settings", () -> MyApplication.PARTNER.length() > 0);
		row(list, 0).findViewById(R.id.shop_zhifu).performClick();
		waitForToast("支付成功");
		waitFor("paid", () -> rows(list) == 1 && "等待送货".equals(text(row(list, 0), R.id.shop_statu)));
		assertEquals("1", orderDetail(order).getString("paystatus"));
	}

	@Test
	public void myOrdersAndReviewShowingOnTheShop() throws Exception {
		// Two orders are placed; setting the second's orderstatus to '4' moves it to the history
		// tab, so each tab shows one row.
		String member = member();
		String shop = shop(newId(), "c", "Noodle House", "4", "20");
		String goods = goods(shop, goodsCategory(shop, "A hot"), "Dumplings", "12.5");
		order(member, shop, goods, "0");
		String done = order(member, shop, goods, "0");
		sql("UPDATE goodsorder SET orderstatus='4' WHERE id=?", done); // the shop completed it
		MyDingdanActivity mine = start(MyDingdanActivity.class);
		AdapterView<?> list = mine.findViewById(R.id.lv_dingdan);
		waitFor("current orders", () -> rows(list) == 1);
		assertEquals("等待确认", text(row(list, 0), R.id.shop_statu));
		click(mine, R.id.his_dingdan);
		waitFor("past orders", () -> rows(list) == 1 && "已完成".equals(text(row(list, 0), R.id.shop_statu)));
		// Position 1 counts the list's header, so this opens the completed order.
		clickRow(list, 1);
		assertEquals(done, nextStarted(mine).getStringExtra("orderId"));

		// The completed order's row shows the comment button; five stars and a text are sent, then
		// the shop detail's review tab must show the text and a review with score '5' must be
		// stored.
		View comment = row(list, 0).findViewById(R.id.shop_comment);
		assertEquals(View.VISIBLE, comment.getVisibility());
		comment.performClick();
		GoodsCommentActivity review = start(GoodsCommentActivity.class, nextStarted(mine));
		click(review, R.id.iv_five);
		type(review, R.id.et_content, "Tasty");
		click(review, R.id.btn_comment);
		waitForToast("评论成功");

		ShopjDetailActivity detail = start(ShopjDetailActivity.class,
				new Intent(context(), ShopjDetailActivity.class).putExtra("shopId", shop).putExtra("name", "Noodle House"));
		waitForText(detail, R.id.shop_phone);
		click(detail, R.id.shop_pinglun);
		AdapterView<?> reviews = detail.findViewById(R.id.detail_lv);
		assertEquals(1, rows(reviews));
		assertEquals("Tasty", text(row(reviews, 0), R.id.tv_content));
		assertEquals(1, count("SELECT COUNT(*) FROM shopreview WHERE shopid=? AND score='5'", shop));
	}

	@Test
	public void myOrdersLoadMoreOfEachTabFromItsSecondPage() throws Exception {
		// One current order and eleven completed ones: the current tab has no second page, so
		// loading more shows the no-data toast, while the history tab shows 10 and then 11.
		String member = member();
		String shop = shop(newId(), "c", "Noodle House", "4", "20");
		String goods = goods(shop, goodsCategory(shop, "A hot"), "Dumplings", "12.5");
		order(member, shop, goods, "0");
		for (int i = 0; i < 11; i++) {
			sql("UPDATE goodsorder SET orderstatus='4' WHERE id=?", order(member, shop, goods, "0"));
		}
		MyDingdanActivity mine = start(MyDingdanActivity.class);
		AdapterView<?> list = mine.findViewById(R.id.lv_dingdan);
		waitFor("current orders", () -> rows(list) == 1);
		mine.onLoadMore(); // there is no second page of current orders
		waitForToast("无数据");
		click(mine, R.id.his_dingdan);
		waitFor("first page of past orders", () -> rows(list) == 10);
		mine.onLoadMore();
		waitFor("second page of past orders", () -> rows(list) == 11);
	}

	@Test
	public void favouriteShopsOpenAndRemove() throws Exception {
		// Both favourites are added through a server request with flag=1, Alpha first, so Alpha is
		// row 0.
		String member = member();
		String alpha = shop(newId(), "c", "Alpha", "3", "10"), beta = shop(newId(), "c", "Beta", "3", "10");
		server("3424", "shopId=" + alpha + "&memberId=" + member + "&flag=1");
		server("3424", "shopId=" + beta + "&memberId=" + member + "&flag=1");
		MyCollectionActivity mine = start(MyCollectionActivity.class);
		AdapterView<?> list = mine.findViewById(R.id.lv_list);
		waitFor("favourites", () -> rows(list) == 2);
		assertEquals("Alpha", text(row(list, 0), R.id.collectName));

		clickRow(list, 0);
		Intent open = nextStarted(mine);
		assertEquals("1", open.getStringExtra("status"));
		FoodDeatils f = start(FoodDeatils.class, open);
		click(f, R.id.title21image2); // already a favourite: this removes it
		waitForToast("取消收藏成功。");

		// Beta is cancelled from its row in the list; with Alpha already removed on the menu
		// screen, the list and favourablerecord must both end up empty.
		row(list, 1).findViewById(R.id.collectCancle).performClick();
		waitFor("none left", () -> rows(list) == 0);
		assertEquals(0, count("SELECT COUNT(*) FROM favourablerecord WHERE memberid=?", member));
	}

	@Test
	public void deliveryAddressesAddEditDelete() throws Exception {
		String member = member();
		// The region names carry a random prefix so pick(...) finds this test's province, city and
		// area by name.
		String prefix = "Z" + newId().substring(0, 6);
		region(prefix);
		ActivityController<MyShippingAddress> listC = Robolectric.buildActivity(MyShippingAddress.class).setup();
		MyShippingAddress mine = listC.get();
		AdapterView<?> list = mine.findViewById(R.id.lv_address);

		click(mine, R.id.newadd);
		ActivityController<EditAddressActivity> editC = Robolectric.buildActivity(EditAddressActivity.class, nextStarted(mine)).setup();
		EditAddressActivity edit = editC.get();
		type(edit, R.id.et_linkName, "Li");
		type(edit, R.id.et_linkPhone, "13900000000");
		type(edit, R.id.et_address, "Room1");
		int[][] levels = { { R.id.rl_province, R.id.tv_provinceName }, { R.id.rl_city, R.id.tv_cityName }, { R.id.rl_area, R.id.tv_areaName } };
		String[] names = { prefix + "P", prefix + "C", prefix + "A" };
		// Each level opens SelectVillageActivity and picks the name, and pausing then resuming the
		// edit screen makes it show the choice; province, city and area are chosen in that order.
		for (int i = 0; i < 3; i++) {
			click(edit, levels[i][0]);
			pick(start(SelectVillageActivity.class, nextStarted(edit)), names[i]);
			editC.pause().resume();
			assertEquals(names[i], tv(edit, levels[i][1]));
		}
		click(edit, R.id.saveedit);
		waitForToast("保存成功");
		// Restarting the list screen makes it load the saved address.
		restart(listC);
		waitFor("new address", () -> rows(list) == 1);
		assertEquals("Room1", text(row(list, 0), R.id.addr));

		// Position 1 counts the list's header; the edit screen opened for the saved address shows
		// its area name.
		clickRow(list, 1);
		EditAddressActivity change = start(EditAddressActivity.class, nextStarted(mine));
		assertEquals(names[2], tv(change, R.id.tv_areaName));
		type(change, R.id.et_address, "Room9");
		click(change, R.id.saveedit);
		waitFor("saved", () -> change.isFinishing());
		restart(listC);
		waitFor("edited address", () -> rows(list) == 1 && "Room9".equals(text(row(list, 0), R.id.addr)));

		// The long click is sent to the listener directly with position 1 and id 1, and the
		// dialog's positive button confirms the delete; the server list then reports a total of 0.
		list.getOnItemLongClickListener().onItemLongClick(list, row(list, 0), 1, 1);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitForToast("删除成功");
		assertEquals(0, rows(list));
		assertEquals(0, server("3467", "page=1&rows=10&memberId=" + member).getJSONObject("msg").getInt("total"));
	}

	/** Taps the row with this name in the region list. */
	private void pick(SelectVillageActivity select, String name) throws Exception {
		// Searches by name rather than position, keeping the last match, and asserts that a tap on
		// the row closes the selector.
		AdapterView<?> list = select.findViewById(R.id.country_lvcountry);
		AtomicReference<Integer> at = new AtomicReference<Integer>();
		waitFor(name, () -> {
			for (int i = 0; i < rows(list); i++) {
				if (((SortModel) data(list).getItem(i)).getName().equals(name)) {
					at.set(i);
				}
			}
			return at.get() != null;
		});
		row(list, at.get()).performClick();
		assertTrue(select.isFinishing());
	}

	@Test
	public void applyToJoinAsMerchant() throws Exception {
		// Seeds a cell named Garden in a new area; the address field opens SelectVillageActivity,
		// and the cell list is then started directly with that area id as selid.
		String area = newId(), cell = newId();
		sql("INSERT INTO cell (id, name, addr, areaid, isdeleted) VALUES (?, 'Garden', 'Road 1', ?, '0')", cell, area);
		ActivityController<RuZhuActivity> c = Robolectric.buildActivity(RuZhuActivity.class).setup();
		RuZhuActivity apply = c.get();
		type(apply, R.id.et_person, "Boss");
		type(apply, R.id.et_phone, "13900000001");
		click(apply, R.id.et_address);
		assertEquals(SelectVillageActivity.class.getName(), nextStarted(apply).getComponent().getClassName());
		// the province, city and area lists lead to the cells of the area
		SelectVillageDetailsActivity cells = start(SelectVillageDetailsActivity.class,
				new Intent(context(), SelectVillageDetailsActivity.class).putExtra("selid", area));
		AdapterView<?> list = cells.findViewById(R.id.lv_list);
		waitFor("cells", () -> rows(list) == 1);
		// Choosing the cell and restarting the application screen fills the address field with the
		// cell's name; submitting stores one shopapply row with that cell, applicant and phone.
		clickRow(list, 0);
		restart(c);
		assertEquals("Garden", tv(apply, R.id.et_address));
		click(apply, R.id.title2text2);
		waitForToast("入驻成功");
		assertEquals(1, count("SELECT COUNT(*) FROM shopapply WHERE cellid=? AND applyer='Boss' AND linkphone='13900000001'", cell));
	}
}
