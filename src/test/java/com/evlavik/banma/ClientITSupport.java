package com.evlavik.banma;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.evlavik.banma.application.MyApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.time.Duration;
import java.util.UUID;
import java.util.concurrent.Callable;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/**
 * Drives the client's real screens under Robolectric against the server that `mvn verify` starts
 * (system property it.baseUrl) and its database (jdbc.url). Replies arrive on the main looper:
 * {@link #waitFor} idles it until the screen shows them, for at most ten seconds.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ClientITSupport {

	private FtpServer ftp;

	/** The folder the test FTP server stores uploads in, when {@link #startFtp()} ran. */
	protected File ftpRoot;

	@Before
	public void pointClientAtThisMachine() {
		MyApplication.BaseUrl = System.getProperty("it.baseUrl", "http://127.0.0.1:8080");
		MyApplication.FTPURL = "127.0.0.1";
	}

	@After
	public void stopFtp() {
		if (ftp != null) {
			ftp.stop();
		}
	}

	/**
	 * The image loader is one per process and keeps the first application's configuration: each
	 * test's application sets it up anew, as a new process would.
	 */
	@After
	public void resetImageLoader() {
		ImageLoader.getInstance().destroy();
	}

	protected Context context() {
		return RuntimeEnvironment.getApplication();
	}

	/**
	 * Runs the main looper, its clock keeping pace with real time, until the condition holds;
	 * fails after ten seconds.
	 */
	protected void waitFor(String what, Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			try {
				if (Boolean.TRUE.equals(condition.call())) {
					return;
				}
			} catch (RuntimeException notYet) {
				// the screen is not there yet
			}
			Thread.sleep(20);
		}
		fail("timed out waiting for " + what);
	}

	/** Waits until the view's text is not empty and returns it. */
	protected String waitForText(final Activity activity, final int viewId) throws Exception {
		waitFor("text of view " + viewId, () -> ((TextView) activity.findViewById(viewId)).getText().length() > 0);
		return ((TextView) activity.findViewById(viewId)).getText().toString();
	}

	/** Waits for a toast with this text. */
	protected void waitForToast(final String text) throws Exception {
		waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	protected <T extends Activity> T start(Class<T> activityClass) {
		return start(activityClass, new Intent(context(), activityClass));
	}

	protected <T extends Activity> T start(Class<T> activityClass, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(activityClass, intent);
		return controller.setup().get();
	}

	/**
	 * Starts one of the tab screen's screens as the tab screen does: as its child. (Robolectric's
	 * TabHost records the tabs but starts no screen in them.)
	 */
	protected <T extends Activity> T startInTabs(Activity tabs, Class<T> activityClass, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(activityClass, intent);
		shadowOf(controller.get()).setParent(tabs);
		return controller.setup().get();
	}

	/** The next activity the given one started, or null. */
	protected Intent nextStarted(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	protected void type(Activity activity, int viewId, String text) {
		((TextView) activity.findViewById(viewId)).setText(text);
	}

	/** A finger tap on the view, at its place on the screen. */
	protected static void tap(View view) {
		int[] at = new int[2];
		view.getLocationOnScreen(at);
		View strip = (View) view.getParent();
		long now = SystemClock.uptimeMillis();
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			MotionEvent event = MotionEvent.obtain(now, now, action, at[0] + 2, at[1] + 2, 0);
			strip.dispatchTouchEvent(event);
			event.recycle();
		}
	}

	protected void click(Activity activity, int viewId) {
		activity.findViewById(viewId).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Calls the server directly, the way the client does, and returns the reply. */
	protected JSONObject server(String number, String query) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(MyApplication.BaseUrl + "/banma_interface/" + number
				+ ".do?" + query).openConnection();
		conn.setRequestMethod("POST");
		try (InputStream in = conn.getInputStream()) {
			return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
	}

	/** Runs an SQL update on the server's database. */
	protected void sql(String statement, Object... values) throws Exception {
		// registered in this sandbox too (a test with shadows of its own runs in another one)
		Class.forName("org.mariadb.jdbc.Driver");
		try (Connection c = DriverManager.getConnection(System.getProperty("jdbc.url"), "banma", "banma");
				PreparedStatement ps = c.prepareStatement(statement)) {
			for (int i = 0; i < values.length; i++) {
				ps.setObject(i + 1, values[i]);
			}
			ps.executeUpdate();
		}
	}

	protected static String newId() {
		return UUID.randomUUID().toString();
	}

	/** A mobile number that the server's format check accepts and no other test uses. */
	protected static String newPhone() {
		return "139" + String.format("%08d", Math.abs(UUID.randomUUID().getMostSignificantBits() % 100000000L));
	}

	/** Registers a member in a new cell through the server, with the code sent to the phone, and returns its id. */
	protected String registerMember(String phone, String pwd, String cellId) throws Exception {
		server("3406", "phone=" + phone + "&flag=0");
		return server("3402", "name=" + phone + "&pwd=" + pwd + "&cellId=" + cellId + "&code=" + code(phone)).getString("msg");
	}

	/** The verification code the server last sent to this phone or email and has not used, or null. */
	protected String code(String account) throws Exception {
		Class.forName("org.mariadb.jdbc.Driver");
		try (Connection c = DriverManager.getConnection(System.getProperty("jdbc.url"), "banma", "banma");
				PreparedStatement ps = c.prepareStatement("SELECT code FROM verifycode WHERE account=?")) {
			ps.setString(1, account);
			try (ResultSet rs = ps.executeQuery()) {
				return rs.next() ? rs.getString(1) : null;
			}
		}
	}

	/**
	 * Saves the member as signed in, as LoginActivity does after 3401 and 3439.
	 */
	protected void signIn(String memberId, String cellId, String cellTitle) throws Exception {
		context().getSharedPreferences("person", Context.MODE_PRIVATE).edit().putString("id", memberId)
				.putBoolean("issumbit", true).putString("cellid", cellId).putString("cellTitle", cellTitle).commit();
	}

	/**
	 * Starts an FTP server on 127.0.0.1 with a user that may write, and points the client's FTP
	 * settings at it.
	 */
	protected void startFtp() throws Exception {
		ftpRoot = Files.createTempDirectory("ftp").toFile();
		FtpServerFactory factory = new FtpServerFactory();
		ListenerFactory listener = new ListenerFactory();
		listener.setServerAddress("127.0.0.1");
		listener.setPort(0);
		factory.addListener("default", listener.createListener());
		BaseUser user = new BaseUser();
		user.setName("banma");
		user.setPassword("banma-ftp");
		user.setHomeDirectory(ftpRoot.getAbsolutePath());
		user.setAuthorities(Collections.<Authority>singletonList(new WritePermission()));
		factory.getUserManager().save(user);
		ftp = factory.createServer();
		ftp.start();
		MyApplication.FTPPORT = ((org.apache.ftpserver.impl.DefaultFtpServer) ftp).getListener("default").getPort();
		MyApplication.FTPNAME = "banma";
		MyApplication.FTPPWD = "banma-ftp";
	}
}
