/*
 * Drives the convenience tab end to end against the database and the server. Shops are inserted by
 * SQL and the device location is faked through Robolectric shadows. Each next screen is started
 * from the Intent the previous one fired. The first test follows the grid to a category list, then
 * a shop's detail, then a search; the second test pages through a search result list. The private
 * helpers unwrap the list's header adapter and read texts and star drawables from the rows the
 * adapters build in getView.
 */
package com.evlavik.banma.UI.Help;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.evlavik.banma.Adapter.MyListView;
import com.evlavik.banma.ClientITSupport;
import com.evlavik.banma.R;
import com.evlavik.banma.UI.JinCaiZhiHomeActivity;
import com.evlavik.banma.application.MyApplication;

import evlavik.entity.convenientshop.Convenientshop;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

/** The convenience tab: my location, a category's shops nearest first, a search, a shop. */
public class HelpIT extends ClientITSupport {

	/**
	 * MyListView's adapter is a HeaderViewListAdapter, so rows are read from the wrapped adapter,
	 * whose positions start at 0 at the first shop rather than at a header row.
	 */
	private static ListAdapter rows(MyListView list) {
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/**
	 * Returns the resource id the star's drawable was made from, so a filled star
	 * (R.drawable.star) can be told from an empty one (R.drawable.star_kong).
	 */
	private static int star(View row, int id) {
		return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	/**
	 * Inserts one shop in category '7' whose info is the title wrapped in a paragraph; lat goes
	 * into the dim column and lon into longitude, both as strings.
	 */
	private String shop(String title, double lat, double lon) throws Exception {
		String id = newId();
		sql("INSERT INTO convenientshop (id, title, phone, info, listimg, convenientcategory, longitude, dim, address, createdate, isdeleted)"
				+ " VALUES (?, ?, '0571-5555', ?, 's.jpg', '7', ?, ?, '和平路', NOW(), '0')", id, title, "<p>" + title + "</p>", "" + lon, "" + lat);
		return id;
	}

	@Test
	public void myLocationACategoryNearestFirstASearchAndAShop() throws Exception {
		// Clears category '7' first so that only the two shops below are listed and the count of 2
		// holds when the test runs again.
		sql("DELETE FROM convenientshop WHERE convenientcategory = '7'");
		// The near shop sits exactly at the faked location and the far one about a degree away, so
		// the near shop has to be listed first.
		String far = shop("远处保洁", 31.0, 121.0);
		String near = shop("近处保洁", 30.25, 120.16);
		// The near shop gets score 4 and the far one score 2; the star assertions below read these
		// back from the rows.
		server("3421", "Id=" + near + "&memberId=m1&Score=4");
		server("3421", "Id=" + far + "&memberId=m1&Score=2");

		Application app = (Application) context();
		// The location permissions are granted and the network provider is enabled so that the
		// last known location set below can be read by the screen.
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
		LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		Location here = new Location(LocationManager.NETWORK_PROVIDER);
		here.setLatitude(30.25);
		here.setLongitude(120.16);
		here.setTime(System.currentTimeMillis());
		shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);

		JinCaiZhiHomeActivity tabs = start(JinCaiZhiHomeActivity.class);
		Help help = startInTabs(tabs, Help.class, new Intent(context(), Help.class));
		GridView grid = (GridView) help.findViewById(R.id.gv_bm);
		// The grid has 12 cells; cell 7 is the category whose title is MyApplication.text[7], the
		// category the shops were put in.
		assertEquals(12, grid.getAdapter().getCount());
		View cell = grid.getAdapter().getView(7, null, grid);
		assertEquals(MyApplication.text[7], text(cell, R.id.girditemtv));
		// The click waits until Help holds the faked latitude, because the category Intent carries
		// the location as "lat;lon", here "30.25;120.16".
		waitFor("my location", () -> help.lat == 30.25);
		grid.performItemClick(cell, 7, 7);
		Intent category = nextStarted(help);
		assertEquals("30.25;120.16", category.getStringExtra("point"));

		HouseRentActivtiy list = start(HouseRentActivtiy.class, category);
		assertEquals(MyApplication.text[7], text(list.getWindow().getDecorView(), R.id.tv_title));
		MyListView shops = (MyListView) list.findViewById(R.id.HouseRent_list);
		waitFor("the shops", () -> rows(shops).getCount() == 2);
		// Row 1 is the far shop with score 2, so its third star must be empty.
		View row = rows(shops).getView(1, null, shops);
		assertEquals(R.drawable.star_kong, star(row, R.id.star_shi3));
		// the same row shown again for the nearest shop, rated 4 of 5
		row = rows(shops).getView(0, row, shops);
		assertEquals("近处保洁", text(row, R.id.tv_itemtitle));
		assertEquals(R.drawable.star, star(row, R.id.star_shi4));
		assertEquals(R.drawable.star_kong, star(row, R.id.star_shi5));

		// The click is given position 1 while the rows were read at 0: the list's own positions
		// count its header. The detail then has to show the nearest shop.
		shops.performItemClick(row, 1, 1);
		ConvenienceActivity detail = start(ConvenienceActivity.class, nextStarted(list));
		assertEquals(MyApplication.text[7], text(detail.getWindow().getDecorView(), R.id.Title));
		// The detail page loads the shop's info HTML, the same "<p>title</p>" that shop() stored.
		assertEquals("<p>近处保洁</p>", shadowOf((WebView) detail.findViewById(R.id.coon_web)).getLastLoadDataWithBaseURL().data);

		// The search runs from the Help screen, which is still open, typing part of the far shop's
		// title.
		type(help, R.id.convenience_search, "远处");
		click(help, R.id.convenience_searrchiv);
		HouseRentActivtiy found = start(HouseRentActivtiy.class, nextStarted(help));
		assertEquals("搜索结果", text(found.getWindow().getDecorView(), R.id.tv_title));
		MyListView results = (MyListView) found.findViewById(R.id.HouseRent_list);
		waitFor("the search results", () -> rows(results).getCount() == 1);
		// The tapped result's Intent carries the Convenientshop under "object"; its id must be the
		// far shop's.
		assertEquals(far, ((Convenientshop) start(ConvenienceActivity.class, tapFirst(found, results)).getIntent()
				.getSerializableExtra("object")).getId());
	}

	@Test
	public void searchResultsPageByPage() throws Exception {
		// Deletes by title prefix so that shops from earlier runs do not change the counts below.
		sql("DELETE FROM convenientshop WHERE title LIKE '搜索店%'");
		for (int i = 0; i < 12; i++) {
			// Twelve shops step 0.01 degrees north of the point, all matching the search name
			// "搜索店".
			shop("搜索店" + i, 30.25 + i * 0.01, 120.16);
		}
		// The screen is started directly with the "name" and "point" extras, the same extras a
		// search from Help puts in its Intent.
		HouseRentActivtiy found = start(HouseRentActivtiy.class, new Intent(context(), HouseRentActivtiy.class)
				.putExtra("name", "搜索店").putExtra("point", "30.25;120.16"));
		MyListView results = (MyListView) found.findViewById(R.id.HouseRent_list);
		// The first page holds 10 rows; the footer listener then loads the rest, giving 12 in all.
		waitFor("the first page", () -> rows(results).getCount() == 10);
		results.footLoadingListener.onFootLoading();
		waitFor("the second page", () -> rows(results).getCount() == 12);
		// Titles go into a set, so 12 entries prove the second page repeated no row of the first.
		Set<String> titles = new HashSet<String>();
		for (int i = 0; i < 12; i++) {
			titles.add(text(rows(results).getView(i, null, results), R.id.tv_itemtitle));
		}
		assertEquals(12, titles.size());
	}

	/**
	 * Clicks the first result at list position 1 (after the header) and returns the Intent the
	 * click started.
	 */
	private Intent tapFirst(HouseRentActivtiy screen, MyListView list) {
		list.performItemClick(rows(list).getView(0, null, list), 1, 1);
		return nextStarted(screen);
	}
}
