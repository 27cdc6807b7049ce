/*
 * Drives the home tab's screens end to end against the server and its database. Each test inserts
 * its own cell, section and category rows with fresh ids, then points the device's shared
 * preferences at that cell and city. It then starts a screen, taps grid or list rows, and starts
 * the next screen from the intent each tap produced. Screens fill in from server replies, so the
 * tests poll with waitFor instead of reading views at once. The helpers read adapters past their
 * header and footer wrappers, the HTML a WebView last loaded, and TextView text.
 */
package com.evlavik.banma.UI.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evlavik.banma.ClientITSupport;
import com.evlavik.banma.R;
import com.evlavik.banma.UI.More.SelectVillageActivity;
import com.evlavik.banma.UI.weizhang.WeiZhangActivity;
import com.evlavik.banma.Util.FootListView;
import com.evlavik.banma.application.MyApplication;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Map;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The home tab: one test per feature, each making its own cell, section and data. */
public class HomeIT extends ClientITSupport {

	/**
	 * JUnit 4 builds a new instance for every test method, so each test gets its own four ids and
	 * its rows never mix with another test's.
	 */
	private final String city = newId(), cell = newId(), section = newId(), category = newId();

	@Before
	public void noChangesPending() {
		// flags that screens of an earlier test left set
		MyApplication.isChange = false;
		MyApplication.isChangeTwo = false;
	}

	/** A cell in a new city with one section of one category, chosen on this device. */
	private void myCell() throws Exception {
		// The cell row holds every value the profile test reads back: name, address, property
		// company, community phone and the HTML cellinfo shown in a WebView.
		sql("INSERT INTO cell (id, name, addr, propertyname, propertyphone, communityname, communityphone, cellinfo, isdeleted)"
				+ " VALUES (?, '幸福小区', '幸福路1号', '安家物业', '0571-1111', '幸福社区', '0571-2222', '<p>建于2010年</p>', '0')", cell);
		// The section belongs to the new city, which the cityId preference below names, so Home
		// lists it after its four fixed grid cells.
		sql("INSERT INTO section (id, name, icon, allowpublish, cityid, createdate, isdeleted) VALUES (?, '邻里资讯', 'news.png', '0', ?, NOW(), '0')", section, city);
		// A single category with sortnum 1, so it is the first entry of the board's category list
		// and the one the publish screen shows.
		sql("INSERT INTO sectioncategory (id, name, sortnum, sectionid, isdeleted) VALUES (?, '新鲜事', '1', ?, '0')", category, section);
		// commit() writes synchronously, so the cell id and title are stored before the next
		// screen reads them; without a stored cell Home asks for one, as the first test shows.
		context().getSharedPreferences("person", Context.MODE_PRIVATE).edit().putString("cellid", cell).putString("cellTitle", "幸福小区").commit();
		context().getSharedPreferences("cityId", Context.MODE_PRIVATE).edit().putString("cityId", city).commit();
	}

	/** Home with its grid loaded (4 fixed cells and the section). */
	private Home home() throws Exception {
		Home home = start(Home.class);
		// Five items are the four fixed cells plus the one section, so reaching 5 means the
		// section request has answered.
		waitFor("the grid", () -> ((AdapterView<?>) home.findViewById(R.id.homegrid)).getAdapter().getCount() == 5);
		return home;
	}

	/** Taps a row of a list or grid and returns the screen it started. */
	private Intent tap(Activity activity, int listId, int position) {
		AdapterView<?> list = (AdapterView<?>) activity.findViewById(listId);
		// A fresh row view, built with no convertView, is what performItemClick hands to the item
		// listener.
		View row = list.getAdapter().getView(position, null, list);
		// The position is passed as both position and id, and it counts any header rows of the
		// list's own adapter.
		list.performItemClick(row, position, position);
		// Reads the intent the listener started; nextStarted can give null when a tap starts
		// nothing, as commentReplyAndReport checks.
		return nextStarted(activity);
	}

	/** The adapter a list view shows, without its header and footer. */
	private static ListAdapter rows(Activity activity, int listId) {
		ListAdapter adapter = ((AdapterView<ListAdapter>) activity.findViewById(listId)).getAdapter();
		// Header and footer rows wrap the data adapter in HeaderViewListAdapter, whose positions
		// count the headers; unwrapping makes getItem(4) the fifth data item.
		return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
	}

	private static String webText(Activity activity, int webId) {
		// The shadow WebView does not render; it keeps the data string of the last
		// loadDataWithBaseURL call, which is how these screens show HTML.
		return shadowOf((WebView) activity.findViewById(webId)).getLastLoadDataWithBaseURL().data;
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Publishes an article through the server and returns the publishing member's phone. */
	private String article(String title, String images) throws Exception {
		// Each article comes from a newly registered member of this cell, so the returned phone
		// identifies its publisher in list rows.
		String phone = newPhone();
		String member = registerMember(phone, "secret1", cell);
		// Title, content and images are URL-encoded because they hold Chinese text, HTML and JSON;
		// images is a JSON array of {addr,id} objects that becomes the article's pictures, and the
		// test expects resultCode "3".
		assertEquals("3", server("3474", "title=" + URLEncoder.encode(title, "UTF-8") + "&content=" + URLEncoder.encode("<p>正文</p>", "UTF-8")
				+ "&articleCategoryId=" + category + "&sectionId=" + section + "&memberId=" + member + "&lst=" + URLEncoder.encode(images, "UTF-8"))
				.getString("resultCode"));
		return phone;
	}

	@Test
	public void homeAsksForACellThenShowsItsSectionsAndAdsAndOpensAnAd() throws Exception {
		// No cell preference has been stored yet, so Home opens the 请选择小区 dialog.
		Home none = start(Home.class);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("请选择小区", shadowOf(ask).getTitle());
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Button clicks on an AlertDialog are dispatched through a Handler, so the looper must run
		// before the started SelectVillageActivity can be read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(SelectVillageActivity.class.getName(), nextStarted(none).getComponent().getClassName());

		myCell();
		String ad = newId();
		// The ad belongs to the new city, and its single fullscreenadimg row supplies the one
		// pager page and the HTML shown after a tap.
		sql("INSERT INTO ad (id, adpositionid, city, createdate, isdeleted) VALUES (?, '0', ?, NOW(), '0')", ad, city);
		sql("INSERT INTO fullscreenadimg (id, fullscreenadid, picurl, info, createdate) VALUES (?, ?, 'ad.jpg', '<p>开业大酬宾</p>', NOW())", newId(), ad);
		Home home = home();
		assertEquals("幸福小区", text(home, R.id.hometitle));
		assertEquals("邻里资讯", rows(home, R.id.homegrid).getItem(4));
		ViewPager pager = (ViewPager) home.findViewById(R.id.viewpage);
		waitFor("the ad", () -> pager.getChildCount() == 1);
		pager.getChildAt(0).performClick();
		// The tap only produces an intent; the test starts SystemNotice from it to check the title
		// and HTML the ad page shows.
		SystemNotice notice = start(SystemNotice.class, nextStarted(home));
		assertEquals("广告详情", text(notice, R.id.Title));
		assertEquals("<p>开业大酬宾</p>", webText(notice, R.id.webView));

		// the cell name opens the cell chooser
		click(home, R.id.hometitle);
		assertEquals(SelectVillageActivity.class.getName(), nextStarted(home).getComponent().getClassName());
	}

	@Test
	public void cellProfile() throws Exception {
		myCell();
		// Grid position 0 opens the chosen cell's profile, which fills from a reply, so the name
		// is waited for before the other fields are read.
		CellProfileActivity profile = start(CellProfileActivity.class, tap(home(), R.id.homegrid, 0));
		assertEquals("幸福小区", waitForText(profile, R.id.tv_cellName));
		assertEquals("幸福路1号", text(profile, R.id.tv_address));
		assertEquals("安家物业", text(profile, R.id.tv_wuyeName));
		// tv_communityPhone shows the communityphone column (0571-2222), not the propertyphone one
		// (0571-1111).
		assertEquals("0571-2222", text(profile, R.id.tv_communityPhone));
		assertEquals("<p>建于2010年</p>", webText(profile, R.id.webview));
	}

	@Test
	public void propertyNoticesPageByPageAndOneNotice() throws Exception {
		myCell();
		for (int i = 0; i < 12; i++) {
			// Notice i is i minutes older than now, so newest first runs 公告0 to 公告11, and a page
			// of 10 leaves 2 for the second page.
			sql("INSERT INTO wuguan (id, title, content, cellid, createdate) VALUES (?, ?, ?, ?, NOW() - INTERVAL ? MINUTE)",
					newId(), "公告" + i, "<p>内容" + i + "</p>", cell, i);
		}
		// Grid position 3 opens the property notice list.
		WuGuanGongGaoList list = start(WuGuanGongGaoList.class, tap(home(), R.id.homegrid, 3));
		waitFor("the first page", () -> rows(list, R.id.wuguanList).getCount() == 10);
		// a long enough pull at the bottom of the list ends in the screen's listener
		((FootListView) list.findViewById(R.id.wuguanList)).footLoadingListener.onFootLoading();
		// 12 = 10 from the first page plus the 2 left, appended to the rows already shown.
		waitFor("the second page", () -> rows(list, R.id.wuguanList).getCount() == 12);
		assertEquals("公告11", ((Map<?, ?>) rows(list, R.id.wuguanList).getItem(11)).get("title"));

		// This list has no header before its rows, so position 11 is data row 11, 公告11, and its
		// detail shows 内容11.
		WuGuanGongGaoDetail detail = start(WuGuanGongGaoDetail.class, tap(list, R.id.wuguanList, 11));
		assertEquals("<p>内容11</p>", webText(detail, R.id.wgcommentweb));
	}

	@Test
	public void sectionBoardsArticlesAndPhotos() throws Exception {
		myCell();
		// The member's article carries two pictures and is newest; the admin article below is a
		// day older, so newest first puts the member's at data row 0 and the admin's at row 1.
		String phone = article("社区运动会", "[{\"addr\":\"a1.jpg\",\"id\":\"\"},{\"addr\":\"a2.jpg\",\"id\":\"\"}]");
		sql("INSERT INTO article (id, publisher, sectioncategoryid, sectionid, title, content, publishdate, isdeleted) VALUES (?, 'admin', ?, ?, '停车须知', '', NOW() - INTERVAL 1 DAY, '0')",
				newId(), category, section);

		OtherGridActivity board = start(OtherGridActivity.class, tap(home(), R.id.homegrid, 4));
		assertEquals("邻里资讯", text(board, R.id.Title));
		waitFor("the articles", () -> rows(board, R.id.lv_content).getCount() == 2);
		// The category list's first view carries the only category's name.
		assertEquals("新鲜事", ((TextView) rows(board, R.id.lv_horizontalListView).getView(0, null, null).findViewById(R.id.tv_classifyName)).getText());
		Map<?, ?> first = (Map<?, ?>) rows(board, R.id.lv_content).getItem(0);
		assertEquals(phone, first.get("publishName"));
		assertEquals("0", first.get("replyNum"));
		// an article the back office published shows the dictionary's name
		assertEquals("管理员", ((Map<?, ?>) rows(board, R.id.lv_content).getItem(1)).get("publishName"));

		// tap() uses the list's own adapter, which counts a header row, so position 1 is data row
		// 0, the member's 社区运动会.
		ArticleDetailActivity detail = start(ArticleDetailActivity.class, tap(board, R.id.lv_content, 1));
		assertEquals("社区运动会", waitForText(detail, R.id.detailtitle));
		assertEquals(phone, text(detail, R.id.detailName));
		// The comment button reads the reply count followed by 评, so 0 comments gives 0评.
		assertEquals("0评", text(detail, R.id.btn_comment));
		// The photo grid may have no adapter until the detail has arrived, hence the null check
		// before counting the 2 photos.
		waitFor("the photos", () -> rows(detail, R.id.grid_detail) != null && rows(detail, R.id.grid_detail).getCount() == 2);

		Intent photos = tap(detail, R.id.grid_detail, 1);
		// The tapped photo passes every photo's full URL, each stored addr prefixed by the image
		// path, so the viewer can page through both.
		ArrayList<String> images = photos.getStringArrayListExtra("imageList");
		assertEquals(2, images.size());
		assertTrue(images.contains("http://127.0.0.1/jincaizhi/activityimg/a2.jpg"));
		LargePhotoActivity large = start(LargePhotoActivity.class, photos);
		assertTrue(((ViewPager) large.findViewById(R.id.myLargeviewpage)).getChildCount() > 0);
	}

	@Test
	public void boardPagesByCategoryAndAfterAReturn() throws Exception {
		myCell();
		String used = newId();
		// A second category with sortnum 2, so it is the second view of the category list.
		sql("INSERT INTO sectioncategory (id, name, sortnum, sectionid, isdeleted) VALUES (?, '二手', '2', ?, '0')", used, section);
		// Twenty-two 二手 articles and eleven 新鲜事 ones, each i minutes old: 新鲜事 pages as 10 then 1,
		// and 二手 as 10, 10, then 2.
		for (int i = 0; i < 22; i++) {
			String sql = "INSERT INTO article (id, publisher, sectioncategoryid, sectionid, title, content, publishdate, isdeleted)"
					+ " VALUES (?, 'admin', ?, ?, ?, '', NOW() - INTERVAL ? MINUTE, '0')";
			sql(sql, newId(), used, section, "二手" + i, i);
			if (i < 11) {
				sql(sql, newId(), category, section, "新鲜事" + i, i);
			}
		}
		// Built through a controller rather than start() so the same screen can be paused and
		// resumed later.
		ActivityController<OtherGridActivity> screen = Robolectric.buildActivity(OtherGridActivity.class,
				new Intent(context(), OtherGridActivity.class).putExtra("title", "邻里资讯").putExtra("sectionId", section)).setup();
		OtherGridActivity board = screen.get();
		waitFor("the first page", () -> rows(board, R.id.lv_content).getCount() == 10);
		// onLoadMore asks for the next page; 11 = 10 + the 1 新鲜事 article left.
		board.onLoadMore();
		waitFor("the second page", () -> rows(board, R.id.lv_content).getCount() == 11);

		// another category starts again from its first page
		tap(((ViewGroup) board.findViewById(R.id.lv_horizontalListView)).getChildAt(1));
		// The first row turning into 二手0, the newest of that category, shows the rows were
		// replaced, not appended to.
		waitFor("the other category", () -> "二手0".equals(((Map<?, ?>) rows(board, R.id.lv_content).getItem(0)).get("title")));
		board.onLoadMore();
		waitFor("its second page", () -> rows(board, R.id.lv_content).getCount() > 10);
		// Exactly 20: two full pages of the 22 二手 articles.
		assertEquals(20, rows(board, R.id.lv_content).getCount());

		// back from the twelfth after a change: the list scrolls while it reloads what was seen, then pages on
		tap(board, R.id.lv_content, 12);
		MyApplication.isChange = true;
		screen.pause().resume();
		((ListView) board.findViewById(R.id.lv_content)).scrollListBy(200);
		// Still 20 after the reload, so every row seen is fetched again, and the next onLoadMore
		// then adds the last 2, making 22.
		waitFor("the rows seen", () -> rows(board, R.id.lv_content).getCount() == 20);
		board.onLoadMore();
		waitFor("the third page", () -> rows(board, R.id.lv_content).getCount() == 22);
	}

	@Test
	public void commentReplyAndReport() throws Exception {
		myCell();
		article("征集意见", "[]");
		// The article's id comes from the category's first list page, where this article is the
		// only row.
		String articleId = ((JSONObject) server("3472", "page=1&rows=10&sectionCategoryId=" + category).getJSONObject("msg")
				.getJSONArray("rows").get(0)).getString("id");
		// Both report reasons carry the fresh id in their names, so 广告 plus that id matches only
		// this test's row.
		String reason = newId();
		sql("INSERT INTO reportType (id, name) VALUES (?, ?)", reason, "广告" + reason);
		sql("INSERT INTO reportType (id, name) VALUES (?, ?)", newId(), "谩骂" + reason);
		String phone = newPhone();
		// A second member signs in, so comments and replies carry this member's phone.
		signIn(registerMember(phone, "secret1", cell), cell, "幸福小区");

		// the comments button does nothing until the article has come
		ArticleDetailActivity loading = Robolectric.buildActivity(ArticleDetailActivity.class,
				new Intent(context(), ArticleDetailActivity.class).putExtra("articleId", articleId)).create().get();
		// The screen is only created, not resumed, so the article has not loaded and the tap must
		// start nothing.
		loading.findViewById(R.id.btn_comment).performClick();
		assertNull(nextStarted(loading));
		ArticleDetailActivity detail = start(ArticleDetailActivity.class,
				new Intent(context(), ArticleDetailActivity.class).putExtra("articleId", articleId));
		waitForText(detail, R.id.detailtitle);
		click(detail, R.id.tv_comment);
		// The & here and the % in the reply below must come back unchanged in the comment list.
		say("写得好 & 赞");
		waitForToast("发表成功");
		// One published comment turns the button text into 1评.
		waitFor("the reply count", () -> text(detail, R.id.btn_comment).equals("1评"));

		click(detail, R.id.btn_comment);
		CommentActivity comments = start(CommentActivity.class, nextStarted(detail));
		assertEquals("征集意见", text(comments, R.id.commenttitle));
		waitFor("the comment", () -> rows(comments, R.id.list_comment).getCount() == 1);
		View comment = rows(comments, R.id.list_comment).getView(0, null, null);
		assertEquals(phone, ((TextView) comment.findViewById(R.id.replyName)).getText().toString());
		assertEquals("写得好 & 赞", ((TextView) comment.findViewById(R.id.replyContent)).getText().toString());

		comment.findViewById(R.id.reply).performClick();
		say("同意 100%");
		waitForToast("回复成功");
		waitFor("the reply", () -> rows(comments, R.id.list_comment).getCount() == 2);
		// comments made in the same second come in either order
		View reply = rows(comments, R.id.list_comment).getView(0, null, null);
		if (!((TextView) reply.findViewById(R.id.replyContent)).getText().toString().startsWith("回复")) {
			reply = rows(comments, R.id.list_comment).getView(1, null, null);
		}
		// A reply reads 回复, the replied-to member's phone, a full-width colon, then the text.
		assertEquals("回复" + phone + "：同意 100%", ((TextView) reply.findViewById(R.id.replyContent)).getText().toString());

		reply.findViewById(R.id.report).performClick();
		ReportActivity report = start(ReportActivity.class, nextStarted(comments));
		waitFor("the reasons", () -> rows(report, R.id.lv_report).getCount() > 0);
		ListAdapter reasons = rows(report, R.id.lv_report);
		// a checked row scrolled away lends its view to another row, which shows unchecked
		ListView reasonList = (ListView) report.findViewById(R.id.lv_report);
		View checked = reasons.getView(0, null, reasonList);
		((ReportActivity.ViewHolder) checked.getTag()).checkBox.setChecked(true);
		// Passing the checked view back as convertView is what the list does on scroll, and row 1
		// must then show unchecked.
		View reused = reasons.getView(1, checked, reasonList);
		assertFalse(((ReportActivity.ViewHolder) reused.getTag()).checkBox.isChecked());
		for (int i = 0; i < reasons.getCount(); i++) {
			// Each row is built afresh and checked only if its name is 广告 plus the id, leaving
			// that single reason checked for the publish.
			ReportActivity.ViewHolder row = (ReportActivity.ViewHolder) reasons.getView(i, null, null).getTag();
			row.checkBox.setChecked(row.classify.getText().toString().equals("广告" + reason));
		}
		click(report, R.id.reportPublish);
		waitForToast("发表成功");
		// After the success toast the report screen finishes itself.
		assertTrue(report.isFinishing());
	}

	/** Types into the comment dialog that is showing and publishes. */
	private void say(String words) {
		// The newest dialog is the comment or reply dialog the preceding click opened.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((TextView) dialog.findViewById(R.id.commentcontent)).setText(words);
		dialog.findViewById(R.id.btn_publish).performClick();
	}

	@Test
	public void publishAnArticleWithAPhoto() throws Exception {
		myCell();
		// Uploaded pictures land under ftpRoot, which the test lists after publishing.
		startFtp();
		signIn(registerMember(newPhone(), "secret1", cell), cell, "幸福小区");
		OtherGridActivity board = start(OtherGridActivity.class, new Intent(context(), OtherGridActivity.class)
				.putExtra("title", "邻里资讯").putExtra("sectionId", section).putExtra("allowPublish", "0"));
		// Waits for the single category to load before opening the publish screen, which then
		// shows 新鲜事.
		waitFor("the categories", () -> rows(board, R.id.lv_horizontalListView).getCount() == 1);
		click(board, R.id.publish);
		PublishActivity publish = start(PublishActivity.class, nextStarted(board));
		assertEquals("新鲜事", text(publish, R.id.classify));

		// a cancelled camera (request 1, which Robolectric cannot start with a file to write) goes on to no cropping
		publish.onActivityResult(1, Activity.RESULT_CANCELED, null);
		assertNotEquals("com.android.camera.action.CROP", shadowOf(publish).peekNextStartedActivityForResult().intent.getAction());
		click(publish, R.id.publishCamera);
		// Item 1 of the chooser starts an intent whose EXTRA_OUTPUT names the file the picture is
		// to be written to.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent album = shadowOf(publish).getNextStartedActivityForResult().intent;
		Uri photo = album.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// the album's crop writes the picture there
		ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "jpg", new File(photo.getPath()));
		// Delivers RESULT_OK for that same intent, as the album would on return.
		shadowOf(publish).receiveResult(album, Activity.RESULT_OK, null);
		type(publish, R.id.et_title, "失物招领");
		type(publish, R.id.et_content, "捡到钥匙一串");
		click(publish, R.id.publish);
		waitForToast("发表成功");

		File[] uploaded = new File(ftpRoot, "jincaizhi/activityimg").listFiles();
		// One file under jincaizhi/activityimg means exactly one upload; its name is what the
		// listed article's first picture addr must end with.
		assertEquals(1, uploaded.length);
		JSONObject listed = (JSONObject) server("3472", "page=1&rows=10&sectionCategoryId=" + category).getJSONObject("msg").getJSONArray("rows").get(0);
		assertEquals("失物招领", listed.getString("title"));
		assertEquals("http://127.0.0.1/jincaizhi/activityimg/" + uploaded[0].getName(),
				listed.getJSONArray("articleImg").getJSONObject(0).getString("addr"));

		// the server's refusal (no category) is told as such
		PublishActivity refused = start(PublishActivity.class, new Intent(context(), PublishActivity.class).putExtra("sectionId", section));
		type(refused, R.id.et_title, "标题");
		type(refused, R.id.et_content, "内容");
		click(refused, R.id.publish);
		waitForToast("发表失败");
	}

	@Test
	public void parcelAndViolationQueriesFromTheGrid() throws Exception {
		myCell();
		Home home = home();
		// Grid positions 1 and 2 open the parcel query and the traffic-violation query.
		QueryExpressageActivity parcel = start(QueryExpressageActivity.class, tap(home, R.id.homegrid, 1));
		type(parcel, R.id.editText1, "顺丰");
		type(parcel, R.id.editText2, "SF1234567890");
		click(parcel, R.id.button1);
		// The parcel answer arrives as HTML in the WebView; the test checks only the not-found
		// wording for this number.
		waitFor("the parcel answer", () -> webText(parcel, R.id.webView).contains("没有查到单号 SF1234567890 的物流信息"));

		WeiZhangActivity violation = start(WeiZhangActivity.class, tap(home, R.id.homegrid, 2));
		type(violation, R.id.chepai_number, "粤B12345");
		type(violation, R.id.engine_number, "123456");
		type(violation, R.id.cx_city, "深圳");
		click(violation, R.id.btn_query);
		// The violation answer is plain text naming the plate and saying it has no records.
		waitFor("the violation answer", () -> text(violation, R.id.query_info).equals("粤B12345 没有违章记录"));
	}
}
