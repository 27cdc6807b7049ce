/*
 * Drives the price screens end to end under Robolectric. Each test seeds or clears rows with
 * sql(), starts a screen and waits until its list or pager fills. It then clicks or types, and
 * follows the intent the screen launched into the next screen. Lists on the pull-to-refresh
 * adapter carry a header at position 0 and a footer, so rows() subtracts two and the first data
 * row is read with getItem(1). The two price tests share vegetablesAndGrain(), which fixes the
 * category order the strip shows.
 */
package com.evlavik.banma.UI.price;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.evlavik.banma.Adapter.MyhorizaonListView;
import com.evlavik.banma.ClientITSupport;
import com.evlavik.banma.R;

import evlavik.entity.price.Price;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** 物价: the tab host, news, bulletins, house-price filings and commodity prices. */
public class PriceIT extends ClientITSupport {

	@Test
	public void tabHostShowsTheAdAndFourTabs() throws Exception {
		String city = newId(), ad = newId();
		// The ad is tied to the city stored below under cityId, and one full-screen image row
		// hangs off it, so the pager should end with exactly one page.
		sql("INSERT INTO ad (id, adpositionid, city, createdate) VALUES (?, '1', ?, NOW())", ad, city);
		sql("INSERT INTO fullscreenadimg (id, fullscreenadid, picurl, createdate) VALUES (?, ?, 'price.png', NOW())", newId(), ad);
		// commit() writes the preference synchronously, so the city is stored before start()
		// below.
		context().getSharedPreferences("cityId", Context.MODE_PRIVATE).edit().putString("cityId", city).commit();

		com.evlavik.banma.UI.price.Price price = start(com.evlavik.banma.UI.price.Price.class);
		ViewPager pager = price.findViewById(R.id.viewpage);
		waitFor("the ad", () -> pager.getAdapter().getCount() == 1);
		// under Robolectric the tabs are specs on a stand-in TabHost; their screens are tested below
		TabHost host = price.getTabHost();
		// The labels double as tab tags: each tab is looked up by its label, then its indicator
		// text and the activity its intent targets are compared at the same index.
		String[] labels = { "价格新闻", "价格信息", "价比三家", "局长信箱" };
		Class<?>[] screens = { PriceNews.class, PriceMessage.class, Pricemore.class, SirMessage.class };
		for (int i = 0; i < 4; i++) {
			TabHost.TabSpec tab = shadowOf(host).getSpecByTag(labels[i]);
			assertEquals(labels[i], shadowOf(tab).getIndicatorLabel());
			assertEquals(screens[i].getName(), shadowOf(tab).getContentAsIntent().getComponent().getClassName());
		}
	}

	@Test
	public void newsListAndOneItem() throws Exception {
		sql("DELETE FROM pricenew");
		// The later item is expected at row 1, so the list shows the newest first, with the date
		// cut to its day part.
		sql("INSERT INTO pricenew (id, title, content, createdate) VALUES (?, '上周菜价', '<p>旧</p>', '2024-01-01 08:00:00')", newId());
		sql("INSERT INTO pricenew (id, title, content, createdate) VALUES (?, '本周菜价平稳', '<p>白菜每斤一元</p>', '2024-01-08 08:00:00')", newId());

		PriceNews news = start(PriceNews.class);
		ListView list = news.findViewById(R.id.listView);
		waitFor("the news", () -> rows(list) == 2);
		assertEquals("2024-01-08", ((Map<?, ?>) list.getAdapter().getItem(1)).get("date"));
		// Position 1 is the first data row, the newest story, whose HTML body the detail screen
		// must load into its WebView.
		list.performItemClick(null, 1, 1);

		PriceNewsdetail detail = start(PriceNewsdetail.class, nextStarted(news));
		assertEquals("价格新闻", ((TextView) detail.findViewById(R.id.Title)).getText().toString());
		assertEquals("<p>白菜每斤一元</p>", html(detail));
	}

	@Test
	public void bulletinCategoriesSubCategoriesAndText() throws Exception {
		// Two top-level categories and two children of 水价: 气价 has its own content and no children,
		// while 水价 has no content and two children.
		sql("DELETE FROM pricenewcategory");
		String water = newId();
		sql("INSERT INTO pricenewcategory (id, title, createdate) VALUES (?, '水价', '2024-01-01 08:00:00')", water);
		sql("INSERT INTO pricenewcategory (id, title, content, createdate) VALUES (?, '气价', '<p>每立方三元</p>', '2024-01-02 08:00:00')", newId());
		sql("INSERT INTO pricenewcategory (id, parentid, title, content, createdate) VALUES (?, ?, '居民用水', '<p>每吨三元</p>', '2024-01-03 08:00:00')", newId(), water);
		sql("INSERT INTO pricenewcategory (id, parentid, title, content, createdate) VALUES (?, ?, '非居民用水', '<p>每吨五元</p>', '2024-01-04 08:00:00')", newId(), water);

		PriceMessage message = start(PriceMessage.class);
		ListView list = message.findViewById(R.id.listView);
		// Only the two rows without a parentid are listed; clicking 气价 at row 2 opens the detail
		// directly, while 水价 at row 1 opens the sub-category screen.
		waitFor("the categories", () -> rows(list) == 2);
		assertEquals("气价", list.getAdapter().getItem(2));
		list.performItemClick(null, 2, 2);
		assertEquals(PriceNewsdetail.class.getName(), nextStarted(message).getComponent().getClassName());
		list.performItemClick(null, 1, 1);

		PriceMesSecond second = start(PriceMesSecond.class, nextStarted(message));
		ListView children = second.findViewById(R.id.messecondlist);
		// This list has no header, so index 1 is the second child, 非居民用水.
		assertEquals(2, children.getAdapter().getCount());
		assertEquals("非居民用水", children.getAdapter().getItem(1));
		children.performItemClick(null, 1, 1);

		PriceNewsdetail detail = start(PriceNewsdetail.class, nextStarted(second));
		// The detail title is the parent's name, 水价, while the body is the clicked child's
		// content.
		assertEquals("水价", ((TextView) detail.findViewById(R.id.Title)).getText().toString());
		waitFor("the bulletin", () -> "<p>每吨五元</p>".equals(html(detail)));
	}

	@Test
	public void houseFilingsAndTheirSearch() throws Exception {
		sql("DELETE FROM buildinfo");
		// Of the three filings, only BA001 (6000) survives the search below for 花园 二期 between 5000
		// and 8000: BA002 at 9000 is above the range and BA003 has another name.
		sql("INSERT INTO buildinfo (id, recordno, cellname, buildno, buildarea, price) VALUES (?, 'BA001', '阳光花园 二期', '1-101', '89.5', 6000)", newId());
		sql("INSERT INTO buildinfo (id, recordno, cellname, buildno, buildarea, price) VALUES (?, 'BA002', '阳光花园 二期', '2-202', '120', 9000)", newId());
		sql("INSERT INTO buildinfo (id, recordno, cellname, buildno, buildarea, price) VALUES (?, 'BA003', '翠湖苑', '3-303', '95', 7000)", newId());

		HouseRedayLActivity house = start(HouseRedayLActivity.class);
		ListView list = house.findViewById(R.id.listView);
		waitFor("the filings", () -> rows(list) == 3);
		// The intent that title2text2 launches is kept, so the filter's result can be delivered
		// back against that same request.
		click(house, R.id.title2text2);
		Intent askFilter = nextStarted(house);

		HouseFindActivity find = start(HouseFindActivity.class, askFilter);
		type(find, R.id.housename, "花园 二期");
		type(find, R.id.beginhouseprice, "5000");
		type(find, R.id.endhouseprice, "8000");
		click(find, R.id.housefind);
		assertTrue(find.isFinishing());
		// The result is delivered with RESULT_CANCELED, yet the assertions below still expect the
		// list to narrow to the filter's match.
		shadowOf(house).receiveResult(askFilter, Activity.RESULT_CANCELED, shadowOf(find).getResultIntent());

		waitFor("one filing", () -> rows(list) == 1);
		Map<?, ?> row = (Map<?, ?>) list.getAdapter().getItem(1);
		assertEquals("BA001", row.get("recordno"));
		// The price stored as the integer 6000 is shown with two decimals.
		assertEquals("6000.00", row.get("price"));
	}

	@Test
	public void pricesByCategoryAndByName() throws Exception {
		String[] categories = vegetablesAndGrain();
		String vegetables = categories[0], grain = categories[1];
		sql("INSERT INTO price (id, name, place, price, pricecategoryid, createdate) VALUES (?, '大白菜 A级', '城东市场', '1.20', ?, NOW())", newId(), vegetables);
		sql("INSERT INTO price (id, name, place, price, pricecategoryid, createdate) VALUES (?, '土豆', '城东市场', '2.10', ?, NOW())", newId(), vegetables);
		sql("INSERT INTO price (id, name, place, price, pricecategoryid, createdate) VALUES (?, '大米', '粮油店', '3.00', ?, NOW())", newId(), grain);

		Pricemore more = start(Pricemore.class);
		ListView list = more.findViewById(R.id.listView);
		// The strip's first category, 蔬菜, is listed before any tap, so its two prices appear.
		waitFor("the vegetables", () -> rows(list) == 2);

		// The query has a space and only part of the name, and must still match 大白菜 A级 and no
		// other vegetable.
		type(more, R.id.pricemore_serach, "白菜 A");
		click(more, R.id.pricemore_serachiv);
		waitFor("the search", () -> rows(list) == 1);
		Price cabbage = (Price) list.getAdapter().getItem(1);
		assertEquals("大白菜 A级", cabbage.getName());
		assertEquals("城东市场", cabbage.getPlace());

		MyhorizaonListView strip = more.findViewById(R.id.horizaonlist);
		// Child 1 of the strip is the second category, 粮油, which has the single price 大米.
		tap(strip.getChildAt(1));
		waitFor("the grain", () -> rows(list) == 1
				&& "大米".equals(((Price) list.getAdapter().getItem(1)).getName()));
	}

	@Test
	public void aCategoryOrASearchBeforeTheFirstPricesArrive() throws Exception {
		String[] categories = vegetablesAndGrain();
		String vegetables = categories[0], grain = categories[1];
		sql("INSERT INTO price (id, name, place, price, pricecategoryid, createdate) VALUES (?, '大白菜', '城东市场', '1.20', ?, NOW())", newId(), vegetables);
		sql("INSERT INTO price (id, name, place, price, pricecategoryid, createdate) VALUES (?, '大米', '粮油店', '3.00', ?, NOW())", newId(), grain);

		// create() alone leaves the activity not yet started, so the category choice below is made
		// before start() and resume().
		ActivityController<Pricemore> byCategory = Robolectric.buildActivity(Pricemore.class).create();
		Pricemore more = byCategory.get();
		MyhorizaonListView strip = more.findViewById(R.id.horizaonlist);
		untilCategories(strip);
		// Picks strip position 1 by calling the activity's handler directly, as a tap would; one
		// price row is expected once the screen resumes.
		more.horizaonlist(strip, null, 1, 1);
		byCategory.start().resume().visible();
		ListView list = more.findViewById(R.id.listView);
		waitFor("the prices", () -> rows(list) == 1);

		ActivityController<Pricemore> byName = Robolectric.buildActivity(Pricemore.class).create();
		Pricemore search = byName.get();
		untilCategories(search.findViewById(R.id.horizaonlist));
		type(search, R.id.pricemore_serach, "白菜");
		// The search is also clicked before the screen resumes, and the list must end holding only
		// 大白菜.
		search.findViewById(R.id.pricemore_serachiv).performClick();
		byName.start().resume().visible();
		ListView found = search.findViewById(R.id.listView);
		waitFor("the cabbage", () -> rows(found) == 1 && "大白菜".equals(((Price) found.getAdapter().getItem(1)).getName()));
	}

	@Test
	public void noPriceCategoriesYet() throws Exception {
		sql("DELETE FROM pricecategory");
		Pricemore more = start(Pricemore.class);
		// With no categories the screen shows the toast 无数据 and still sets an empty adapter on the
		// strip, which is awaited before counting.
		waitForToast("无数据");
		MyhorizaonListView strip = more.findViewById(R.id.horizaonlist);
		waitFor("the empty strip", () -> strip.getAdapter() != null);
		assertEquals(0, strip.getAdapter().getCount());
		type(more, R.id.pricemore_serach, "白菜");
		click(more, R.id.pricemore_serachiv);
		// A search with no categories leaves zero rows, meaning the adapter holds only the header
		// and footer.
		assertEquals(0, rows((ListView) more.findViewById(R.id.listView)));
	}

	/**
	 * Runs the main looper one task at a time until the category strip has its adapter, so the
	 * first price reply, asked for then, is not yet handled.
	 */
	/** The only price categories: 蔬菜, then 粮油; returns their ids in that order. */
	private String[] vegetablesAndGrain() throws Exception {
		sql("DELETE FROM pricecategory");
		String vegetables = newId(), grain = newId();
		sql("INSERT INTO pricecategory (id, title, createdate) VALUES (?, '蔬菜', '2024-01-01 08:00:00')", vegetables);
		sql("INSERT INTO pricecategory (id, title, createdate) VALUES (?, '粮油', '2024-01-02 08:00:00')", grain);
		return new String[] {vegetables, grain};
	}

	private static void untilCategories(MyhorizaonListView strip) throws Exception {
		// Gives up after 10000 ms, and the assertion after the loop then fails.
		long end = System.currentTimeMillis() + 10000;
		while (strip.getAdapter() == null && System.currentTimeMillis() < end) {
			// An idle looper means the adapter can only come from work not yet posted, so the loop
			// sleeps 5 ms instead of spinning; otherwise it runs exactly one queued task.
			if (shadowOf(Looper.getMainLooper()).isIdle()) {
				Thread.sleep(5);
			} else {
				shadowOf(Looper.getMainLooper()).runOneTask();
			}
		}
		assertTrue(strip.getAdapter() != null);
	}

	/** Rows of a pull-to-refresh list, without its header and footer. */
	private static int rows(ListView list) {
		// For example, an adapter count of 4 gives 2 rows, and a list with only a header and
		// footer gives 0.
		return list.getAdapter().getCount() - 2;
	}

	private static String html(Activity detail) {
		WebView web = detail.findViewById(R.id.webView1);
		// Returns the HTML last passed to loadDataWithBaseURL, so it reflects the most recent load
		// on the detail screen.
		return shadowOf(web).getLastLoadDataWithBaseURL().data;
	}

}
