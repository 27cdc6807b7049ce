/*
 * Runs the More tab's screens against the server and the database: the profile with a new photo
 * stored on the FTP side, the province, city, area and cell pickers, the version check, the
 * address list's long press, and the cell search. Data is seeded by SQL or server calls and a
 * member is signed in. Each screen is then started from the Intent the previous one fired, and
 * results are checked in the member record that member() fetches and in shared preferences. Loss
 * of the network is faked through the ConnectivityManager shadow, so screens can be started before
 * their lists arrive.
 */
package com.evlavik.banma.UI.More;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evlavik.banma.ClientITSupport;
import com.evlavik.banma.R;
import com.evlavik.banma.Util.UTil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The More tab: my profile and photo, my cell and region, the update check. */
public class MoreIT extends ClientITSupport {

	@Test
	public void seeAndEditMyProfileWithANewPhoto() throws Exception {
		// The FTP side is started because the saved photo is looked for under ftpRoot below.
		startFtp();
		String phone = newPhone(), id = registerMember(phone, "secret1", newId());
		// Profile values are set through the server so the screens have something to show;
		// education=3 must appear as "本科".
		server("3440", "id=" + id + "&photo=old.jpg&name=" + URLEncoder.encode("老王", "UTF-8")
				+ "&sex=2&birthday=1990-05-01&education=3&link=" + phone + "&address=1&marital=2&sign=");
		signIn(id, "", "");
		More more = start(More.class);
		assertEquals("老王", waitForText(more, R.id.morepername));
		assertEquals(member(id).getString("points"), text(more, R.id.morepoint));
		click(more, R.id.rl_personInformation);
		PersonInformationActivity info = start(PersonInformationActivity.class, nextStarted(more));
		assertEquals("1990-05-01", text(info, R.id.ed_age));
		assertEquals("本科", text(info, R.id.ed_xueli));

		click(info, R.id.im_touxiang);
		// Item 1 of the photo dialog starts an activity for a result; its EXTRA_OUTPUT names the
		// file that the picture is expected in.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
		File photo = new File(((Uri) pick.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		// Writes a real 8x8 JPEG into that file, so the bytes that get uploaded can be compared.
		try (OutputStream out = new FileOutputStream(photo)) {
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		// The result Intent is empty, so the picture can only come from the file written above.
		shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent());
		type(info, R.id.ed_nick, "小王");
		type(info, R.id.ed_czdz, "3#楼 501室");
		((RadioGroup) info.findViewById(R.id.persexgroup)).getChildAt(1).performClick();
		click(info, R.id.btn_save);
		waitForToast("保存成功");

		// Exactly one file must land in the upload folder; it must match the photo byte for byte,
		// and the member's photo field must end with its name.
		File[] stored = new File(ftpRoot, "jincaizhi/memberimg").listFiles();
		assertEquals(1, stored.length);
		assertArrayEquals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(stored[0].toPath()));
		JSONObject saved = member(id);
		assertTrue(saved.getString("photo").endsWith("/" + stored[0].getName()));
		assertEquals("小王", saved.getString("name"));
		assertEquals("3#楼 501室", saved.getString("address"));
		assertEquals("女", saved.getString("sex"));
		assertEquals("本科", saved.getString("education"));
	}

	@Test
	public void chooseMyCellByProvinceCityAndArea() throws Exception {
		// A six-character suffix shared by all four names keeps them apart from rows of other
		// runs, so pick can find them by exact name.
		String n = newId().substring(0, 6), province = newId(), city = newId(), area = newId(), cell = newId();
		// Each level points at the one above through its id column: city to province, area to
		// city, cell to area.
		sql("INSERT INTO province (id, name, isdeleted) VALUES (?, ?, '0')", province, "省" + n);
		sql("INSERT INTO city (id, name, provinceid, isdeleted) VALUES (?, ?, ?, '0')", city, "市" + n, province);
		sql("INSERT INTO area (id, name, cityid, isdeleted) VALUES (?, ?, ?, '0')", area, "区" + n, city);
		sql("INSERT INTO cell (id, name, areaid, isdeleted) VALUES (?, ?, ?, '0')", cell, "小区" + n, area);
		String id = registerMember(newPhone(), "secret1", newId());
		signIn(id, "", "");
		More more = start(More.class);
		click(more, R.id.ln_wdxq);
		SelectVillageActivity select = start(SelectVillageActivity.class, nextStarted(more));
		// pick waits for each row, because each level's list loads only after the previous click.
		pick(select, "省" + n);
		pick(select, "市" + n);
		// The title follows the level: the city list after the province is chosen, the area list
		// after the city.
		assertEquals("选择城市", text(select, R.id.selecttitle));
		pick(select, "区" + n);
		assertEquals("选择区域", text(select, R.id.selecttitle));
		// Choosing the area finishes the region screen and starts the cell screen.
		waitFor("the cell screen", () -> select.isFinishing());
		SelectVillageDetailsActivity details = start(SelectVillageDetailsActivity.class, nextStarted(select));
		ListView cells = details.findViewById(R.id.lv_list);
		waitFor("the cells", () -> cells.getAdapter().getCount() == 1);
		cells.performItemClick(cells.getAdapter().getView(0, null, cells), 0, 0);
		waitFor("the cell to be saved", () -> details.isFinishing());

		// The chosen cell is stored both on the server and on the device, with its title.
		assertEquals(cell, member(id).getString("cellid"));
		assertEquals(cell, UTil.getcellid(context()));
		assertEquals("小区" + n, UTil.getcelltitle(context()));
		// what Home (and the notices and convenience lists) and NearBy read
		assertEquals(city, context().getSharedPreferences("cityId", 0).getString("cityId", null));
		assertEquals(area, context().getSharedPreferences("config1", 0).getString("areaId", null));
	}

	@Test
	public void checkForAnUpdate() throws Exception {
		More more = moreWithTheCurrentVersionPublished();
		click(more, R.id.ln_bbgx);
		waitForToast("当前版本已是最新版本，无需更新!");
		// Raising the published versioncode to '9.9' makes the same check offer an update dialog
		// showing the stored update text.
		sql("UPDATE appversion SET versioncode = '9.9' WHERE appplatform = '0'");
		click(more, R.id.ln_bbgx);
		waitFor("the update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("修复了问题", shadowOf(offer).getMessage().toString());
	}

	@Test
	public void cancellingANewPhotoKeepsMyPhoto() throws Exception {
		String phone = newPhone(), id = registerMember(phone, "secret1", newId());
		server("3440", "id=" + id + "&photo=old.jpg&name=" + URLEncoder.encode("老王", "UTF-8")
				+ "&sex=2&birthday=1990-05-01&education=3&link=" + phone + "&address=1&marital=2&sign=");
		signIn(id, "", "");
		More more = start(More.class);
		waitForText(more, R.id.morepername);
		click(more, R.id.rl_personInformation);
		PersonInformationActivity info = start(PersonInformationActivity.class, nextStarted(more));
		click(info, R.id.im_touxiang);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
		// A cancelled photo result followed by a save must leave the member's photo as old.jpg.
		shadowOf(info).receiveResult(pick, Activity.RESULT_CANCELED, new Intent());
		click(info, R.id.btn_save);
		waitForToast("保存成功");
		assertTrue(member(id).getString("photo").endsWith("/old.jpg"));
	}

	@Test
	public void longPressOnAnAddressOnlyAsksToDeleteIt() throws Exception {
		String id = registerMember(newPhone(), "secret1", newId());
		signIn(id, "", "");
		// One shipping address is added for this member through the server.
		server("3466", "addr=Room1&linkName=Li&linkPhone=13900000000&provinceId=p1&cityId=c1&areaId=a1&memberId=" + id);
		MyShippingAddress mine = start(MyShippingAddress.class);
		ListView list = mine.findViewById(R.id.lv_address);
		// Waits until child 1 is laid out with a height, since the touch below needs its position.
		waitFor("my address", () -> list.getChildCount() > 1 && list.getChildAt(1).getHeight() > 0);
		View row = list.getChildAt(1);
		// The touch point is the middle of the row in the list's coordinates.
		float x = row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
		long down = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		// The main looper is idled for twice the long-press timeout between down and up, so the
		// long press fires before the finger lifts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() * 2));
		list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();

		// The long press must show the delete prompt and start no screen.
		assertEquals("删除", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertNull(nextStarted(mine));
	}

	@Test
	public void theRegionScreensBeforeTheirListsArriveAndACellSearchWithSymbols() throws Exception {
		// The cell name holds a space and '&', characters that a query string reserves.
		String n = newId().substring(0, 6), area = newId(), cell = "小区 A&B" + n;
		sql("INSERT INTO cell (id, name, areaid, isdeleted) VALUES (?, ?, ?, '0')", newId(), cell, area);
		// A second cell in the same area, so the unfiltered list has 2 rows and the search must
		// narrow it to 1.
		sql("INSERT INTO cell (id, name, areaid, isdeleted) VALUES (?, ?, ?, '0')", newId(), "别处" + n, area);
		ConnectivityManager connectivity = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = connectivity.getActiveNetworkInfo();
		// A null active network leaves the device offline, so the screens start without their
		// lists.
		shadowOf(connectivity).setActiveNetworkInfo(null);

		// offline, no list comes: the letter bar and the search still work
		SelectVillageActivity select = start(SelectVillageActivity.class);
		View letters = select.findViewById(R.id.sidrbar);
		// Touches the middle of the letter bar while nothing is loaded.
		letters.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, letters.getHeight() / 2f, 0));
		SelectVillageDetailsActivity details = start(SelectVillageDetailsActivity.class,
				new Intent(context(), SelectVillageDetailsActivity.class).putExtra("selid", area));
		// Back online before the search click; with the box empty the search brings all of the
		// area's cells.
		shadowOf(connectivity).setActiveNetworkInfo(online);
		click(details, R.id.selecvi_searrchiv);
		ListView cells = details.findViewById(R.id.lv_list);
		waitFor("the cells", () -> cells.getAdapter().getCount() == 2);

		// The full name with its symbols must find exactly that cell.
		type(details, R.id.selecvi_search, cell);
		click(details, R.id.selecvi_searrchiv);
		waitFor("the cell searched for", () -> cells.getAdapter().getCount() == 1);
		assertEquals(cell, ((Map<?, ?>) cells.getAdapter().getItem(0)).get("name"));
	}

	@Test
	public void checkForAnUpdateTwiceBeforeTheFirstAnswer() throws Exception {
		More more = moreWithTheCurrentVersionPublished();
		// Counting from the toasts shown so far, two clicks made before any answer must give two
		// toasts, the last being the up-to-date message.
		int toasts = ShadowToast.shownToastCount();
		more.findViewById(R.id.ln_bbgx).performClick();
		more.findViewById(R.id.ln_bbgx).performClick();
		waitFor("both answers", () -> ShadowToast.shownToastCount() == toasts + 2);
		assertEquals("当前版本已是最新版本，无需更新!", ShadowToast.getTextOfLatestToast());
	}

	/** Clicks the row with this name once the region list shows it. */
	private void pick(SelectVillageActivity select, String name) throws Exception {
		// The region list of the SelectVillageActivity screen, whose rows are SortModel items.
		ListView list = select.findViewById(R.id.country_lvcountry);
		waitFor(name, () -> position(list, name) >= 0);
		list.getAdapter().getView(position(list, name), null, list).performClick();
	}

	/**
	 * Scans the adapter for a SortModel with exactly this name and returns -1 when none is there,
	 * which the waitFor in pick treats as "not yet".
	 */
	private static int position(ListView list, String name) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (name.equals(((SortModel) list.getAdapter().getItem(i)).getName())) {
				return i;
			}
		}
		return -1;
	}

	/** The More screen of a new member, with this build's version as the published one. */
	private More moreWithTheCurrentVersionPublished() throws Exception {
		// Replaces the platform '0' entries with one whose versioncode is this build's own
		// version, so the check finds nothing newer.
		sql("DELETE FROM appversion WHERE appplatform = '0'");
		sql("INSERT INTO appversion (id, versioncode, appplatform, downloadurl, updatecontent) VALUES (?, ?, '0', ?, ?)",
				newId(), UTil.getVersion(context()), "http://127.0.0.1/banma.apk", "修复了问题");
		// A new member is signed in, and the wait for the name makes sure the screen has loaded
		// before it is returned.
		signIn(registerMember(newPhone(), "secret1", newId()), "", "");
		More more = start(More.class);
		waitForText(more, R.id.morepername);
		return more;
	}

	/**
	 * The member's record as the server returns it under msg.rows.
	 */
	private JSONObject member(String id) throws Exception {
		return server("3439", "id=" + id).getJSONObject("msg").getJSONObject("rows");
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
