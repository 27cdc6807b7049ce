/*
 * Covers the 邻里 tab: paging the activity list by category and sort order, opening an activity,
 * liking it, replying at three levels, publishing with a photo, and a member's own activities.
 * Activities are published through the server's 3438 call, then back-dated in the activity table
 * so their order in a newest-first list is fixed. Each test uses a new cell, so only its own
 * activities appear. The before step resets the static category and change fields on MyApplication
 * that the screens read and fill, and the helpers read list rows past their header and footer.
 */
package com.evlavik.banma.UI.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evlavik.banma.ClientITSupport;
import com.evlavik.banma.R;
import com.evlavik.banma.UI.More.MyActivityActivity;
import com.evlavik.banma.application.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The 邻里 tab: browse, open, like and reply to, publish, and one's own activities. */
public class LinliIT extends ClientITSupport {

	/**
	 * Fixed category ids inserted with INSERT IGNORE, so the two rows exist once however many
	 * tests run.
	 */
	private static final String USED = "it-linli-used", CARPOOL = "it-linli-carpool";

	private String cell;

	@Before
	public void categoriesAndACell() throws Exception {
		sql("INSERT IGNORE INTO activitycategory (id, name, sortnum, isdeleted) VALUES (?, '二手', 1, '0'), (?, '拼车', 2, '0')", USED, CARPOOL);
		// Empty caches mean that waiting for LstClassifyIds to contain CARPOOL shows this test's
		// screen has loaded the categories itself.
		MyApplication.strClassifyNames = "";
		MyApplication.LstClassifyIds = new ArrayList<String>();
		MyApplication.isChangeLinli = false;
		// A new cell per test keeps other tests' activities out of every list queried by cellId.
		cell = newId();
	}

	/** Publishes through 3438 with this date and returns the new activity's id. */
	private String publish(String memberId, String category, String title, String createdate, String images) throws Exception {
		// The title is sent unencoded, so titles passed here are plain text without spaces or &.
		assertEquals("发布成功。", server("3438", "title=" + title + "&content=c&activityCategoryId=" + category
				+ "&memberId=" + memberId + "&cellId=" + cell + "&lstActivityImg=" + images).getString("msg"));
		// The new row is found by title among the cell's first 50 activities, so titles must be
		// unique within the cell.
		JSONArray rows = server("3433", "page=1&rows=50&cellId=" + cell).getJSONObject("msg").getJSONArray("rows");
		for (int i = 0; i < rows.length(); i++) {
			if (rows.getJSONObject(i).getString("title").equals(title)) {
				// Overwriting createdate fixes the row's place in a newest-first list whatever the
				// publish time was.
				sql("UPDATE activity SET createdate=? WHERE id=?", createdate, rows.getJSONObject(i).getString("id"));
				return rows.getJSONObject(i).getString("id");
			}
		}
		// Reached when no row with that title came back.
		throw new AssertionError(title + " not published");
	}

	/** The rows a LinliAdapter list shows, past its header and footer rows. */
	@SuppressWarnings("unchecked")
	private static List<Map<String, Object>> rows(Activity screen, int listId) {
		ListAdapter adapter = ((ListView) screen.findViewById(listId)).getAdapter();
		if (adapter instanceof HeaderViewListAdapter) {
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		// A missing adapter gives an empty list, so size checks inside waitFor work before the
		// first load.
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			rows.add((Map<String, Object>) adapter.getItem(i));
		}
		return rows;
	}

	private static String title(Activity screen, int listId, int row) {
		return (String) rows(screen, listId).get(row).get("title");
	}

	/** Taps a row of a LinliAdapter list and returns the detail screen it opens. */
	private linliDetailActivity open(Activity screen, int listId, int row) {
		ListView list = (ListView) screen.findViewById(listId);
		// The row view comes from the wrapped adapter, so row is a data index; the view's own
		// click listener starts the detail.
		ListAdapter adapter = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		adapter.getView(row, null, list).performClick();
		Intent intent = nextStarted(screen);
		assertEquals(linliDetailActivity.class.getName(), intent.getComponent().getClassName());
		return start(linliDetailActivity.class, intent);
	}

	/** Types into the open reply dialog and sends. */
	private static void send(String text) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(text);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static PopupWindow latestPopup() {
		// Popup windows are recorded on the application's shadow; this is the one shown last, the
		// category or sort menu.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	private static ViewGroup subReplies(ListView replies) {
		// Builds row 0 again on each call, so the returned group holds the first comment's current
		// sub-replies.
		return (ViewGroup) replies.getAdapter().getView(0, null, replies).findViewById(R.id.commentviewgroup);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void browseByCategoryAndSortOrderPaged() throws Exception {
		String me = registerMember(newPhone(), "secret1", cell);
		String neighbour = registerMember(newPhone(), "secret1", cell);
		signIn(me, cell, "小区");
		// Eleven 二手 activities one second apart, 08:00:11 to 08:00:21, and 拼车 a day later: newest
		// first, 拼车 leads and 二手1, the oldest, is row 11.
		for (int i = 1; i <= 11; i++) {
			publish(neighbour, USED, "二手" + i, "2020-01-01 08:00:" + (10 + i), "");
		}
		publish(neighbour, CARPOOL, "拼车", "2020-01-02 08:00:00", "");
		// as after a like elsewhere: the first opening of the tab loads the list once
		MyApplication.isChangeLinli = true;

		// A controller keeps the screen, so it can be paused and resumed as if the user left it
		// and came back.
		ActivityController<LinliActivityList> screen = Robolectric.buildActivity(LinliActivityList.class).setup();
		final LinliActivityList list = screen.get();
		waitFor("the first page", () -> rows(list, R.id.lv_linlicontent).size() == 10);
		assertEquals("拼车", title(list, R.id.lv_linlicontent, 0));
		waitFor("the categories", () -> MyApplication.LstClassifyIds.contains(CARPOOL));
		list.onLoadMore();
		// 12 = 10 + the 2 older ones, appended to the first page.
		waitFor("the second page", () -> rows(list, R.id.lv_linlicontent).size() == 12);
		assertEquals("二手1", title(list, R.id.lv_linlicontent, 11));

		// open one through the list and come back unchanged: more rows follow on from the third page
		for (int i = 1; i <= 9; i++) {
			// Nine activities dated the previous day fall after everything listed; of the 21 now
			// stored, a third page of 10 holds only the 21st, 旧1.
			publish(neighbour, USED, "旧" + i, "2019-12-31 08:00:0" + i, "");
		}
		screen.pause();
		((ListView) list.findViewById(R.id.lv_linlicontent)).performItemClick(null, 3, 3);
		assertEquals(linliDetailActivity.class.getName(), nextStarted(list).getComponent().getClassName());
		screen.resume();
		list.onLoadMore();
		waitFor("the third page", () -> rows(list, R.id.lv_linlicontent).size() > 12);
		// 13 rows: 12 kept through the unchanged return plus 旧1 from the third page.
		assertEquals(13, rows(list, R.id.lv_linlicontent).size());
		assertEquals("旧1", title(list, R.id.lv_linlicontent, 12));

		// like one from its page and come back: the list reloads from the first page
		screen.pause();
		// Data row 7 is 二手5: 拼车 at 0, then 二手11 down to 二手5.
		linliDetailActivity detail = open(list, R.id.lv_linlicontent, 7);
		assertEquals("二手5", text(detail, R.id.detail_title));
		waitFor("the detail", () -> ((ListView) detail.findViewById(R.id.detailcomment_list)).getAdapter() != null);
		click(detail, R.id.detailcomment_dz);
		waitFor("liked", () -> text(detail, R.id.detail_like).equals("1"));
		screen.resume();
		// Back to 10 rows, not 13, so the return after the like reloaded the first page.
		waitFor("the first page again", () -> rows(list, R.id.lv_linlicontent).size() == 10);
		assertEquals("拼车", title(list, R.id.lv_linlicontent, 0));

		click(list, R.id.ln_left);
		ListView categories = (ListView) latestPopup().getContentView().findViewById(R.id.pop_list);
		// Finds the index of 二手 and counts 全部 entries; a single 全部 shows repeated loads did not
		// add the entry again.
		int used = -1, all = 0;
		for (int i = 0; i < categories.getAdapter().getCount(); i++) {
			used = "二手".equals(categories.getAdapter().getItem(i)) ? i : used;
			all += "全部".equals(categories.getAdapter().getItem(i)) ? 1 : 0;
		}
		assertEquals(1, all);
		categories.performItemClick(null, used, used);
		// Filtered to 二手, the first page runs 二手11 down to 二手2.
		waitFor("二手 only", () -> rows(list, R.id.lv_linlicontent).size() == 10 && title(list, R.id.lv_linlicontent, 0).equals("二手11"));
		assertEquals("二手", text(list, R.id.tv_left));

		click(list, R.id.ln_right);
		latestPopup().getContentView().findViewById(R.id.tv2).performClick();
		// tv2 in the sort menu puts the most-liked first, which is 二手5, liked once above.
		waitFor("the most liked first", () -> title(list, R.id.lv_linlicontent, 0).equals("二手5"));
		Map<String, Object> top = rows(list, R.id.lv_linlicontent).get(0);
		assertEquals("1", top.get("praiseNum"));
		assertEquals("1", top.get("praiseStatus"));
	}

	@Test
	public void openLikeAndReplyAtEveryLevel() throws Exception {
		String author = registerMember(newPhone(), "secret1", cell);
		String myPhone = newPhone();
		String me = registerMember(myPhone, "secret1", cell);
		signIn(me, cell, "小区");
		// One activity with the image book.jpg, which the detail grid shows under the image path.
		publish(author, USED, "旧书", "2020-01-01 08:00:00", "book.jpg");

		LinliActivityList list = start(LinliActivityList.class);
		waitFor("the list", () -> rows(list, R.id.lv_linlicontent).size() == 1);
		// like and reply do nothing until the activity has loaded
		ListView shown = (ListView) list.findViewById(R.id.lv_linlicontent);
		((HeaderViewListAdapter) shown.getAdapter()).getWrappedAdapter().getView(0, null, shown).performClick();
		// Only created, not resumed, so the activity has not loaded and neither tap may open a
		// dialog.
		linliDetailActivity loading = Robolectric.buildActivity(linliDetailActivity.class, nextStarted(list)).create().get();
		loading.findViewById(R.id.detailcomment_dz).performClick();
		loading.findViewById(R.id.detailcomment_feedback).performClick();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		linliDetailActivity detail = open(list, R.id.lv_linlicontent, 0);
		assertEquals("旧书", text(detail, R.id.detail_title));
		assertEquals("http://127.0.0.1/jincaizhi/activityimg/book.jpg",
				((GridView) detail.findViewById(R.id.linlidetailgrid)).getAdapter().getItem(0));
		ListView replies = (ListView) detail.findViewById(R.id.detailcomment_list);
		waitFor("the detail", () -> replies.getAdapter() != null);

		click(detail, R.id.detailcomment_dz);
		waitFor("liked", () -> text(detail, R.id.detail_like).equals("1"));
		// A second tap on the like button takes the count from 1 back to 0.
		click(detail, R.id.detailcomment_dz);
		waitFor("unliked", () -> text(detail, R.id.detail_like).equals("0"));

		click(detail, R.id.detailcomment_feedback);
		send("一楼 & 你好");
		waitFor("the comment", () -> replies.getAdapter().getCount() == 1);
		// The single comment sets the comment count shown on the detail to 1.
		assertEquals("1", text(detail, R.id.detail_comment));
		View comment = replies.getAdapter().getView(0, null, replies);
		assertEquals(myPhone, text(comment, R.id.comment_name));
		assertEquals("一楼 & 你好", text(comment, R.id.comment_content));

		comment.findViewById(R.id.comment_feedback).performClick();
		send("二楼");
		// The reply to the comment, and the reply to that reply, both land in the first comment's
		// sub-reply group.
		waitFor("the reply", () -> subReplies(replies).getChildCount() == 1);
		subReplies(replies).getChildAt(0).performClick();
		send("三楼");
		waitFor("the reply to the reply", () -> subReplies(replies).getChildCount() == 2);
		// The second sub-reply answers this member's own reply, so it names this member's phone;
		// three replies make a count of 3.
		assertEquals("回复:" + myPhone + " 三楼", text(subReplies(replies).getChildAt(1), R.id.comfdcontent));
		assertEquals("3", text(detail, R.id.detail_comment));
		click(detail, R.id.Return);
		assertTrue(detail.isFinishing());
	}

	@Test
	public void publishWithACategoryAndAPhoto() throws Exception {
		startFtp();
		String me = registerMember(newPhone(), "secret1", cell);
		signIn(me, cell, "小区");
		LinliActivityList list = start(LinliActivityList.class);
		// CARPOOL in the cached ids shows the categories loaded, so the spinner's dialog will
		// offer 拼车.
		waitFor("the categories", () -> MyApplication.LstClassifyIds.contains(CARPOOL));
		click(list, R.id.ln_kefu);
		FabuActivity fabu = start(FabuActivity.class, nextStarted(list));

		fabu.findViewById(R.id.spinner).performClick();
		AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
		CharSequence[] names = shadowOf(choice).getItems();
		// Clicks whichever item of the category dialog is named 拼车.
		for (int i = 0; i < names.length; i++) {
			if ("拼车".equals(names[i].toString())) {
				shadowOf(choice).clickOnItem(i);
			}
		}
		// The spaces, & and # must come back unchanged in the stored title and content checked
		// below.
		type(fabu, R.id.fabutitle, "周末 拼车 & 聚会");
		type(fabu, R.id.fabucontent, "早上 8 点 #出发");
		// a cancelled camera (request 1, which Robolectric cannot start with a file to write) goes on to no cropping
		fabu.onActivityResult(1, Activity.RESULT_CANCELED, null);
		assertNotEquals("com.android.camera.action.CROP", shadowOf(fabu).peekNextStartedActivityForResult().intent.getAction());
		click(fabu, R.id.xiangji);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		// the gallery hands back a cropped picture in the file the screen asked for
		Intent pick = shadowOf(fabu).getNextStartedActivityForResult().intent;
		File picked = new File(((Uri) pick.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		try (FileOutputStream out = new FileOutputStream(picked)) {
			// A 4 by 4 JPEG written to the requested file is what the screen reads back as the
			// picked picture.
			Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		shadowOf(fabu).receiveResult(pick, Activity.RESULT_OK, null);
		// One grid cell: the picked picture.
		assertEquals(1, ((GridView) fabu.findViewById(R.id.fabuimagegird)).getAdapter().getCount());

		click(fabu, R.id.fabu);
		waitForToast("发布成功。");
		assertTrue(fabu.isFinishing());
		// Queried with this cell and CARPOOL, so the first row is the activity just published.
		JSONObject published = server("3434", "page=1&rows=10&cellId=" + cell + "&activityCategoryId=" + CARPOOL)
				.getJSONObject("msg").getJSONArray("rows").getJSONObject(0);
		assertEquals("周末 拼车 & 聚会", published.getString("title"));
		assertEquals("早上 8 点 #出发", published.getString("content"));
		String url = published.getJSONArray("lstImg").getJSONObject(0).getString("picurl");
		String prefix = "http://127.0.0.1/jincaizhi/activityimg/";
		assertTrue(url, url.startsWith(prefix));
		// The URL's file name must exist under ftpRoot with some bytes, proving the picture was
		// uploaded.
		assertTrue(new File(ftpRoot, "jincaizhi/activityimg/" + url.substring(prefix.length())).length() > 0);
	}

	@Test
	public void myOwnActivities() throws Exception {
		String me = registerMember(newPhone(), "secret1", cell);
		String neighbour = registerMember(newPhone(), "secret1", cell);
		signIn(me, cell, "小区");
		// Two activities by this member and one by the neighbour; the member's own list shows only
		// the two, newest first.
		String first = publish(me, USED, "我的一", "2020-01-01 08:00:00", "");
		publish(me, CARPOOL, "我的二", "2020-01-02 08:00:00", "");
		publish(neighbour, USED, "别人的", "2020-01-03 08:00:00", "");

		MyActivityActivity mine = start(MyActivityActivity.class);
		waitFor("my activities", () -> rows(mine, R.id.activityList).size() == 2);
		assertEquals("我的二", title(mine, R.id.activityList, 0));
		assertEquals("我的一", title(mine, R.id.activityList, 1));
		// Row 1 is 我的一, and its detail is started with that activity's id as the id extra.
		assertEquals(first, open(mine, R.id.activityList, 1).getIntent().getStringExtra("id"));
	}
}
