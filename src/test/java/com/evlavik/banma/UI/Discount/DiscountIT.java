/*
 * Integration tests that drive the discount screens against the running server and database. Each
 * test seeds twelve discounts of category 5 through SQL, opens the category list, loads further
 * pages through the list's footer listener, opens a discount from a row tap and checks what the
 * screen shows. Each next screen is started by hand from the intent the previous one recorded,
 * because Robolectric records started activities without launching them.
 */
package com.evlavik.banma.UI.Discount;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.evlavik.banma.Adapter.MyListView;
import com.evlavik.banma.ClientITSupport;
import com.evlavik.banma.R;
import com.evlavik.banma.application.MyApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Discounts: a category page by page, one discount with its image, collecting it and back. */
public class DiscountIT extends ClientITSupport {

	/**
	 * The cast proves the list wraps its adapter for header or footer views; the wrapped adapter
	 * holds only the data rows, so counts exclude those extra views.
	 */
	private static ListAdapter rows(MyListView list) {
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** Twelve discounts of category 5 (最新优惠), the newest first, the newest with an image. */
	private String discounts() throws Exception {
		// Clearing category 5 first keeps counts exact, since rows left by earlier runs would push
		// the list past ten and twelve.
		sql("DELETE FROM favourable WHERE favourablecategoryid = '5'");
		String newest = null;
		for (int i = 0; i < 12; i++) {
			String id = newId();
			// Discount i is dated i minutes in the past, so 优惠0 is the newest and 优惠11 the oldest,
			// and a newest-first list shows them in index order.
			sql("INSERT INTO favourable (id, title, intro, price, content, listimg, favourablecategoryid, status, createdate)"
					+ " VALUES (?, ?, '限时', '99', ?, 'f.jpg', '5', '0', NOW() - INTERVAL ? MINUTE)", id, "优惠" + i, "<p>详情" + i + "</p>", i);
			newest = newest == null ? id : newest;
		}
		// Only the newest discount gets a gallery image, which the detail check later expects as
		// one pager child.
		sql("INSERT INTO favourableimg (id, favourableid, picurl, info) VALUES (?, ?, 'a.jpg', '<p>一</p>')", newId(), newest);
		return newest;
	}

	@Test
	public void aCategoryPageByPageAndOneDiscountWithItsImage() throws Exception {
		discounts();
		Discount discount = start(Discount.class);
		// The tap only records an intent for the category list; the next line starts that screen
		// from it.
		click(discount, R.id.ln_zxyh);
		RestaurantfoodActivity food = start(RestaurantfoodActivity.class, nextStarted(discount));
		assertEquals(MyApplication.text2[5], text(food.getWindow().getDecorView(), R.id.discountlist_title));
		MyListView list = (MyListView) food.findViewById(R.id.listView);
		// The first page holds ten rows, so the last two of the twelve need a second request.
		waitFor("the first page", () -> rows(list).getCount() == 10);
		list.footLoadingListener.onFootLoading();
		waitFor("the second page", () -> rows(list).getCount() == 12);
		// past the last page: nothing more, the rows stay
		list.footLoadingListener.onFootLoading();
		// The extra load finds nothing and shows the 无数据 toast, leaving the twelve rows in place.
		waitForToast("无数据");
		assertEquals(12, rows(list).getCount());
		View row = rows(list).getView(11, null, list);
		assertEquals("优惠11", text(row, R.id.tv_helpname));
		assertEquals("收藏", text(row, R.id.helplike));

		// Positions count the list's header, so position 1 is data row 0, the newest discount and
		// the one with an image.
		list.performItemClick(rows(list).getView(0, null, list), 1, 1);
		OfferDetailsActivity offer = start(OfferDetailsActivity.class, nextStarted(food));
		assertEquals("￥99", text(offer.getWindow().getDecorView(), R.id.offerprice));
		// The content HTML is loaded into the WebView as data, so the shadow's last
		// loadDataWithBaseURL holds the seeded markup.
		assertEquals("<p>详情0</p>", shadowOf((WebView) offer.findViewById(R.id.offerweb)).getLastLoadDataWithBaseURL().data);
		ViewPager pager = (ViewPager) offer.findViewById(R.id.viewpage);
		waitFor("the image", () -> pager.getChildCount() == 1);
		click(offer, R.id.ln_back);
		assertEquals(true, offer.isFinishing());
	}

	@Test
	public void collectADiscountAndBack() throws Exception {
		discounts();
		// A fresh phone and member on every run, so no favourite left from an earlier run marks
		// this discount.
		signIn(registerMember(newPhone(), "secret1", "c1"), "c1", "幸福小区");
		Intent category = new Intent(context(), RestaurantfoodActivity.class).putExtra("id", 5);
		RestaurantfoodActivity food = start(RestaurantfoodActivity.class, category);
		MyListView list = (MyListView) food.findViewById(R.id.listView);
		waitFor("the discounts", () -> rows(list).getCount() == 10);
		list.performItemClick(rows(list).getView(0, null, list), 1, 1);
		OfferDetailsActivity offer = start(OfferDetailsActivity.class, nextStarted(food));
		click(offer, R.id.addlike);
		waitForToast("收藏成功。");
		assertEquals("取消收藏", text(offer.getWindow().getDecorView(), R.id.addlike));

		// A new list screen from the same intent fetches the rows again, now with the member's
		// favourite marked on row 0.
		RestaurantfoodActivity again = start(RestaurantfoodActivity.class, category);
		MyListView marked = (MyListView) again.findViewById(R.id.listView);
		waitFor("the discounts", () -> rows(marked).getCount() == 10);
		assertEquals("已收藏", text(rows(marked).getView(0, null, marked), R.id.helplike));
		marked.performItemClick(rows(marked).getView(0, null, marked), 1, 1);
		OfferDetailsActivity collected = start(OfferDetailsActivity.class, nextStarted(again));
		assertEquals("取消收藏", text(collected.getWindow().getDecorView(), R.id.addlike));
		// Tapping on an already collected discount removes the favourite, and the label goes back
		// to 加入收藏.
		click(collected, R.id.addlike);
		waitForToast("取消收藏成功。");
		assertEquals("加入收藏", text(collected.getWindow().getDecorView(), R.id.addlike));
	}

	@Test
	public void backFromADiscountTheListStartsAgainFromItsFirstPage() throws Exception {
		discounts();
		// Built through a controller, unlike start, so the test can drive the screen's lifecycle
		// itself later on.
		ActivityController<RestaurantfoodActivity> screen = Robolectric.buildActivity(RestaurantfoodActivity.class,
				new Intent(context(), RestaurantfoodActivity.class).putExtra("id", 5)).setup();
		RestaurantfoodActivity food = screen.get();
		MyListView list = (MyListView) food.findViewById(R.id.listView);
		waitFor("the first page", () -> rows(list).getCount() == 10);
		list.footLoadingListener.onFootLoading();
		waitFor("the second page", () -> rows(list).getCount() == 12);
		// Position 12 is data row 11 once the header is counted; only the recorded intent's target
		// is checked, and no detail screen is started.
		list.performItemClick(rows(list).getView(11, null, list), 12, 12);
		assertEquals(OfferDetailsActivity.class.getName(), nextStarted(food).getComponent().getClassName());

		// Plays out a return from the detail screen: the list must reload from page one, dropping
		// the two second-page rows so the count falls back to ten.
		screen.pause().stop().restart().start().resume();
		waitFor("the first page again", () -> rows(list).getCount() == 10);
		// Row 0 is again the newest discount, showing that the reload began at the first page
		// instead of appending.
		assertEquals("优惠0", text(rows(list).getView(0, null, list), R.id.tv_helpname));
	}
}
