/*
 * Walks the points screens: the balance, the gift list, the exchange confirmation, the earned and
 * spent records, the rules, the prizes, and the information pages read from the dictionary. Gifts
 * and ads are inserted by SQL and an address comes from a server call; each screen is reached from
 * the Intent the previous one fired or is started directly. Results are read from the list
 * adapters, from each WebView's last loaded data and from the member record. The 10 points given
 * at registration less one 8-point gift leave the balance of 2 that the first test checks.
 */
package com.evlavik.banma.UI.More;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.evlavik.banma.ClientITSupport;
import com.evlavik.banma.R;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** My points and the information pages. */
public class PointsIT extends ClientITSupport {

	/**
	 * Some of these lists have header views and some do not; the wrapped adapter is used when
	 * there is one, so positions start at the first data row.
	 */
	private static ListAdapter rows(android.app.Activity activity, int listId) {
		ListAdapter adapter = ((AdapterView<ListAdapter>) activity.findViewById(listId)).getAdapter();
		return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static String web(android.app.Activity activity, int id) {
		return shadowOf((WebView) activity.findViewById(id)).getLastLoadDataWithBaseURL().data;
	}

	/**
	 * The dictionary text under this flag, fetched from the server, so the page checks compare
	 * against whatever is stored.
	 */
	private String dictionary(String code) throws Exception {
		return server("3432", "flag=" + code).getString("msg");
	}

	@Test
	public void myPointsGiftsHistoryRulesAndPrizes() throws Exception {
		String member = registerMember(newPhone(), "secret1", "c1");
		signIn(member, "c1", "幸福小区");
		// Four characters of the new id make the gift's name unique.
		String gift = newId(), name = "保温杯" + gift.substring(0, 4);
		sql("INSERT INTO gift (id, name, imgurl, point, createdate, isdeleted) VALUES (?, ?, 'cup.jpg', '8', NOW(), '0')", gift, name);

		// the balance is the offer wall's, which holds none
		MyIntegrationActivity mine = start(MyIntegrationActivity.class,
				new Intent(context(), MyIntegrationActivity.class).putExtra("ownPoint", "0"));
		// The balance shown is the "ownPoint" extra, "0" here.
		assertEquals("0", text(mine.getWindow().getDecorView(), R.id.canuse));

		click(mine, R.id.rl_jfdh);
		ExchangeIntegrationActivity gifts = start(ExchangeIntegrationActivity.class, nextStarted(mine));
		waitFor("the gifts", () -> rows(gifts, R.id.lv_exchange).getCount() > 0);
		View first = rows(gifts, R.id.lv_exchange).getView(0, null, null);
		assertEquals(name, text(first, R.id.exchangeName));
		assertEquals("8个积分", text(first, R.id.tv_integral));
		// With a balance of 0, exchanging an 8-point gift is refused by a toast.
		first.findViewById(R.id.btn_exchange).performClick();
		waitForToast("您的积分不足，请先获取积分");

		// with the points the offer wall lacks, the gift list opens the confirmation: registering gave 10 points
		server("3466", "addr=Room1&linkName=Li&linkPhone=13900000000&provinceId=p1&cityId=c1&areaId=a1&memberId=" + member);
		MakeSureExchangeActivity confirm = start(MakeSureExchangeActivity.class,
				new Intent(context(), MakeSureExchangeActivity.class).putExtra("point", "8").putExtra("giftId", gift));
		// The adapter is null until the addresses arrive.
		waitFor("my addresses", () -> rows(confirm, R.id.makesure_address) != null);
		View address = rows(confirm, R.id.makesure_address).getView(0, null, null);
		assertEquals("Room1", text(address, R.id.addr));
		((MakeSureExchangeActivity.ViewHolder) address.getTag()).checkBox.setChecked(true);
		click(confirm, R.id.exchange);
		waitForToast("兑换成功");
		assertTrue(confirm.isFinishing());
		// 10 points minus the 8-point gift leaves "2" on the server.
		assertEquals("2", server("3439", "id=" + member).getJSONObject("msg").getJSONObject("rows").getString("points"));

		click(mine, R.id.rl_jfjl);
		RecordOfIntegrationActivity record = start(RecordOfIntegrationActivity.class, nextStarted(mine));
		waitFor("the points earned", () -> rows(record, R.id.lv_jilu) != null);
		// The earned list has one row of 10; xiaofei switches to spending, with one row of -8 for
		// the exchange, and getjilu switches back.
		assertEquals(1, rows(record, R.id.lv_jilu).getCount());
		assertEquals("10", text(rows(record, R.id.lv_jilu).getView(0, null, null), R.id.point));
		click(record, R.id.xiaofei);
		waitFor("the points spent", () -> text(rows(record, R.id.lv_jilu).getView(0, null, null), R.id.point).equals("-8"));
		assertEquals(1, rows(record, R.id.lv_jilu).getCount());
		assertEquals("兑换奖品", text(rows(record, R.id.lv_jilu).getView(0, null, null), R.id.activity));
		click(record, R.id.getjilu);
		waitFor("the points earned again", () -> text(rows(record, R.id.lv_jilu).getView(0, null, null), R.id.point).equals("10"));
		assertEquals(1, rows(record, R.id.lv_jilu).getCount());

		click(mine, R.id.rl_jfgz);
		RuleOfIntegrationActivity rules = start(RuleOfIntegrationActivity.class, nextStarted(mine));
		String rule = dictionary("4");
		waitFor("the rules", () -> rule.equals(web(rules, R.id.wv)));

		MyPrizeActivity prizes = start(MyPrizeActivity.class);
		waitFor("my prize", () -> rows(prizes, R.id.lv_list) != null);
		View prize = rows(prizes, R.id.lv_list).getView(0, null, null);
		assertEquals(name, text(prize, R.id.myprize_name));
		// The prize date is shown as four digits, two and two, separated by dashes.
		assertTrue(text(prize, R.id.myprize_date).matches("\\d{4}-\\d\\d-\\d\\d"));

		// the offer wall shows nothing; its screen goes back
		GetIntegrationActivity wall = start(GetIntegrationActivity.class);
		click(wall, R.id.getBack);
		assertTrue(wall.isFinishing());
	}

	@Test
	public void anExchangeTheServerRefusesLeavesTheScreenOpen() throws Exception {
		String member = registerMember(newPhone(), "secret1", "c1");
		signIn(member, "c1", "幸福小区");
		String gift = newId();
		// This gift costs 50 and was created a day earlier.
		sql("INSERT INTO gift (id, name, imgurl, point, createdate, isdeleted) VALUES (?, ?, 'tv.jpg', '50', NOW() - INTERVAL 1 DAY, '0')", gift, "电视" + gift.substring(0, 4));
		server("3466", "addr=Room1&linkName=Li&linkPhone=13900000000&provinceId=p1&cityId=c1&areaId=a1&memberId=" + member);

		// registering gave 10 points, the gift takes 50
		MakeSureExchangeActivity confirm = start(MakeSureExchangeActivity.class,
				new Intent(context(), MakeSureExchangeActivity.class).putExtra("point", "50").putExtra("giftId", gift));
		waitFor("my addresses", () -> rows(confirm, R.id.makesure_address) != null);
		View address = rows(confirm, R.id.makesure_address).getView(0, null, null);
		((MakeSureExchangeActivity.ViewHolder) address.getTag()).checkBox.setChecked(true);
		click(confirm, R.id.exchange);
		waitForToast("您的积分不够，请参与活动获取积分！");
		// A refused exchange keeps the screen open and leaves the points at 10.
		assertFalse(confirm.isFinishing());
		assertEquals("10", server("3439", "id=" + member).getJSONObject("msg").getJSONObject("rows").getString("points"));
	}

	@Test
	public void giftsRefreshedBeforeTheirFirstPageArrived() throws Exception {
		String gift = newId(), name = "台灯" + gift.substring(0, 4);
		sql("INSERT INTO gift (id, name, imgurl, point, createdate, isdeleted) VALUES (?, ?, 'lamp.jpg', '8', NOW() - INTERVAL 1 DAY, '0')", gift, name);
		ConnectivityManager connectivity = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = connectivity.getActiveNetworkInfo();
		// Started offline so the first page fails, then back online; onRefresh alone has to load
		// the gifts.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		ExchangeIntegrationActivity gifts = start(ExchangeIntegrationActivity.class);
		shadowOf(connectivity).setActiveNetworkInfo(online);
		gifts.onRefresh();
		waitFor("the gifts", () -> rows(gifts, R.id.lv_exchange).getCount() > 0);
	}

	@Test
	public void informationPagesWithTheContactAd() throws Exception {
		String city = newId(), ad = newId();
		// The city id is stored where the pages read it; the ad at position '3' in that city has
		// one image.
		context().getSharedPreferences("cityId", Context.MODE_PRIVATE).edit().putString("cityId", city).commit();
		sql("INSERT INTO ad (id, adpositionid, city, createdate, isdeleted) VALUES (?, '3', ?, NOW(), '0')", ad, city);
		sql("INSERT INTO fullscreenadimg (id, fullscreenadid, picurl, info, createdate) VALUES (?, ?, 'c.jpg', '<p>物业热线</p>', NOW())", newId(), ad);

		String[] titles = { "兑奖须知", "联系我们", "隐私条例" };
		// Page type 0, 1 and 2 read dictionary flags "0", "1" and "3", and show the matching
		// titles.
		String[] flags = { "0", "1", "3" };
		for (int type = 0; type < 3; type++) {
			ContactUsActivity page = start(ContactUsActivity.class, new Intent(context(), ContactUsActivity.class).putExtra("type", type));
			assertEquals(titles[type], text(page.getWindow().getDecorView(), R.id.Title));
			String words = dictionary(flags[type]);
			waitFor(titles[type], () -> words.equals(web(page, R.id.contactweb)));
			// Only type 1 shows the ad pager, with one page for the one image.
			if (type == 1) {
				ViewPager pager = (ViewPager) page.findViewById(R.id.viewpage);
				waitFor("the ad", () -> pager.getChildCount() == 1);
			}
		}
	}

	@Test
	public void anEmptyInformationPageSaysSoAndDropsTheWaitView() throws Exception {
		String words = dictionary("3");
		// Empties the privacy text; the finally block puts the fetched text back so other tests
		// see it.
		sql("UPDATE tb_dictionary SET val = '' WHERE code = 'PRIVACY'");
		try {
			ContactUsActivity page = start(ContactUsActivity.class, new Intent(context(), ContactUsActivity.class).putExtra("type", 2));
			waitForToast("无数据");
			// Every view in the window manager is searched, so the wait view (processtext) must be
			// gone after the empty answer.
			ShadowWindowManagerImpl windows = Shadow.extract(page.getWindowManager());
			for (View window : windows.getViews()) {
				assertTrue(window.findViewById(R.id.processtext) == null);
			}
		} finally {
			sql("UPDATE tb_dictionary SET val = ? WHERE code = 'PRIVACY'", words);
		}
	}
}
