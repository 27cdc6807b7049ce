/*
 * Exercises the log-in, registration, password recovery, password change and phone binding screens
 * against the server. Each test checks the toasts shown, the screens started, what UTil keeps on
 * the device, and how the server answers a log-in afterwards. Members come from registerMember and
 * cells from SQL. Verification codes are read back from the verifycode table after a screen's
 * send-code button is clicked. ODD_PASSWORD holds URL-reserved characters, so each path has to
 * carry it intact; the last test points the app at a local HttpServer to see where that password
 * is sent.
 */
package com.evlavik.banma.UI.Login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;

import com.evlavik.banma.ClientITSupport;
import com.evlavik.banma.R;
import com.evlavik.banma.UI.JinCaiZhiHomeActivity;
import com.evlavik.banma.UI.More.ChangePassword;
import com.evlavik.banma.UI.More.ContactUsActivity;
import com.evlavik.banma.UI.More.More;
import com.evlavik.banma.UI.More.SelectVillageActivity;
import com.evlavik.banma.UI.More.SelectVillageDetailsActivity;
import com.evlavik.banma.Util.UTil;
import com.evlavik.banma.application.MyApplication;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Log in and out, register, recover and change the password, bind a phone: the real screens against the server. */
public class AccountIT extends ClientITSupport {

	/** A password with characters that a URL reserves. */
	private static final String ODD_PASSWORD = "se&c re#t1+";

	@Test
	public void logInThenLogOut() throws Exception {
		String phone = newPhone();
		// The password reaches registerMember already URL-encoded because it becomes a query
		// value, while the screens are typed the raw text.
		String id = registerMember(phone, encoded(ODD_PASSWORD), newCell("登录小区", newId()));
		LoginActivity login = start(LoginActivity.class);
		type(login, R.id.loginname, phone);
		// A wrong password first: the screen must show the error toast and stay open before the
		// right password is typed.
		type(login, R.id.loginpassword, "wrong1");
		click(login, R.id.login);
		waitForToast("密码错误，请重新输入");
		type(login, R.id.loginpassword, ODD_PASSWORD);
		click(login, R.id.login);
		// started() waits for the Intent instead of reading it once, because the log-in answer
		// arrives after the click returns.
		assertStarted(JinCaiZhiHomeActivity.class, started(login));
		assertEquals(id, UTil.getPersonid(context()));
		assertEquals("登录小区", UTil.getcelltitle(context()));

		More more = start(More.class);
		assertEquals(phone, waitForText(more, R.id.morepername));
		// Logging out opens LoginActivity with "ismore" set to true, and UTil.getPersonSumbit
		// reads false afterwards.
		click(more, R.id.outlogin);
		Intent again = nextStarted(more);
		assertStarted(LoginActivity.class, again);
		assertTrue(again.getBooleanExtra("ismore", false));
		assertFalse(UTil.getPersonSumbit(context()));
	}

	@Test
	public void registerInTwoStepsChoosingTheCell() throws Exception {
		String phone = newPhone(), area = newId(), cell = newCell("注册小区", area);
		LoginActivity login = start(LoginActivity.class);
		click(login, R.id.lgtoregister);
		RegisterOneActivity one = start(RegisterOneActivity.class, nextStarted(login));
		type(one, R.id.et_phonenum, phone);
		click(one, R.id.btn_nextstep);
		// Going on with no code is refused at once by a toast, which is read without waiting.
		assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
		type(one, R.id.et_notenum, requestCode(one, R.id.getnum, phone));
		click(one, R.id.btn_nextstep);
		RegisterTwoActivity two = start(RegisterTwoActivity.class, nextStarted(one));
		// The plus button opens SelectVillageActivity; pickCell then goes straight to the area's
		// cell list instead of walking the region levels.
		click(two, R.id.iv_jiahao);
		assertStarted(SelectVillageActivity.class, nextStarted(two));
		pickCell(area, "注册小区");
		type(two, R.id.et_paw, ODD_PASSWORD);
		type(two, R.id.et_pawtwo, ODD_PASSWORD);
		click(two, R.id.iv_agree);
		click(two, R.id.btn_register);
		assertStarted(JinCaiZhiHomeActivity.class, started(two));
		assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
		assertEquals(cell, UTil.getcellid(context()));
		// A server log-in call with the encoded password must give resultCode "2", the same check
		// each test here uses to prove the password was stored as typed.
		assertEquals("2", server("3401", "name=" + phone + "&pwd=" + encoded(ODD_PASSWORD)).getString("resultCode"));
	}

	@Test
	public void registerOnTheOnePageForm() throws Exception {
		String phone = newPhone(), area = newId(), cell = newCell("一页小区", area);
		RegisterActivity form = start(RegisterActivity.class);
		// Each click on registertype swaps the label between the two account kinds; both
		// directions are checked.
		click(form, R.id.registertype);
		assertEquals("邮箱", text(form, R.id.regitertype));
		click(form, R.id.registertype);
		assertEquals("手机号", text(form, R.id.regitertype));
		// The ysxy link opens ContactUsActivity.
		click(form, R.id.ysxy);
		assertStarted(ContactUsActivity.class, nextStarted(form));
		type(form, R.id.Account, phone);
		type(form, R.id.password, ODD_PASSWORD);
		type(form, R.id.repeatpassword, ODD_PASSWORD);
		// The code is requested after the account field is filled, because requestCode waits for a
		// code stored under that account.
		type(form, R.id.checknumber_edit, requestCode(form, R.id.takecheck, phone));
		click(form, R.id.chiocexiaoqu);
		assertStarted(SelectVillageActivity.class, nextStarted(form));
		pickCell(area, "一页小区");
		click(form, R.id.register);
		assertStarted(JinCaiZhiHomeActivity.class, started(form));
		assertEquals(cell, UTil.getcellid(context()));
		assertEquals("2", server("3401", "name=" + phone + "&pwd=" + encoded(ODD_PASSWORD)).getString("resultCode"));
	}

	@Test
	public void recoverAForgottenPassword() throws Exception {
		String phone = newPhone(), own = newPhone();
		registerMember(phone, "old111", newId());
		LoginActivity login = start(LoginActivity.class);
		click(login, R.id.loginfindpassword);
		RegisterOneActivity one = start(RegisterOneActivity.class, nextStarted(login));
		assertEquals("找回密码1/2", text(one, R.id.tv_findNum));
		// a code sent to one's own number, then the number changed: the server turns it down
		type(one, R.id.et_phonenum, own);
		// A code is requested for the own number, then the phone field is changed to the member's
		// number and that code is typed in.
		String ownCode = requestCode(one, R.id.getnum, own);
		type(one, R.id.et_phonenum, phone);
		type(one, R.id.et_notenum, ownCode);
		click(one, R.id.btn_nextstep);
		// The next step still opens ChangePassword; the mismatch is only refused when the new
		// password is submitted, and the old password still logs in afterwards.
		ChangePassword wrong = start(ChangePassword.class, nextStarted(one));
		type(wrong, R.id.newpw, "new222");
		type(wrong, R.id.repw, "new222");
		click(wrong, R.id.changepw);
		waitForToast("验证码输入错误。");
		assertEquals("2", server("3401", "name=" + phone + "&pwd=old111").getString("resultCode"));

		// A fresh code for the member's own number, sent from the same first-step screen, lets the
		// reset go through.
		type(one, R.id.et_notenum, requestCode(one, R.id.getnum, phone));
		click(one, R.id.btn_nextstep);
		ChangePassword reset = start(ChangePassword.class, nextStarted(one));
		assertTrue(reset.findViewById(R.id.newpw).isShown());
		type(reset, R.id.newpw, ODD_PASSWORD);
		type(reset, R.id.repw, ODD_PASSWORD);
		click(reset, R.id.changepw);
		assertStarted(LoginActivity.class, started(reset));
		assertEquals("2", server("3401", "name=" + phone + "&pwd=" + encoded(ODD_PASSWORD)).getString("resultCode"));
	}

	@Test
	public void bindAPhone() throws Exception {
		String id = registerMember(newPhone(), "secret1", newId()), phone = newPhone();
		// Signs in with an empty cell id and cell title.
		signIn(id, "", "");
		FindORBindActivity bind = start(FindORBindActivity.class,
				new Intent(context(), FindORBindActivity.class).putExtra("isbind", true));
		assertEquals("绑定手机号", text(bind, R.id.Title));
		type(bind, R.id.fbphone, phone);
		click(bind, R.id.fbsumbit);
		assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
		String code = requestCode(bind, R.id.findtakecheck, phone);
		// One extra digit makes the code wrong, and the server's error toast is awaited.
		type(bind, R.id.fbphonecheck, code + "1");
		click(bind, R.id.fbsumbit);
		waitForToast("验证码输入错误。");
		type(bind, R.id.fbphonecheck, code);
		click(bind, R.id.fbsumbit);
		waitForToast("绑定成功,您可以用该账号登陆");
		// The member record on the server now holds the bound phone.
		assertEquals(phone, server("3439", "id=" + id).getJSONObject("msg").getJSONObject("rows").getString("phone"));

		// recovering by this screen hands the account on under the name ChangePassword reads
		FindORBindActivity find = start(FindORBindActivity.class,
				new Intent(context(), FindORBindActivity.class).putExtra("account", phone));
		// With "account" set and no "isbind", the screen recovers a password instead of binding a
		// phone.
		code = requestCode(find, R.id.findtakecheck, phone);
		type(find, R.id.fbphonecheck, code);
		click(find, R.id.fbsumbit);
		Intent reset = nextStarted(find);
		assertStarted(ChangePassword.class, reset);
		// The phone and the code are passed on under "phoneNum" and "code".
		assertEquals(phone, reset.getStringExtra("phoneNum"));
		assertEquals(code, reset.getStringExtra("code"));
	}

	@Test
	public void changeThePassword() throws Exception {
		String phone = newPhone();
		signIn(registerMember(phone, "old111", newId()), "", "");
		More more = start(More.class);
		click(more, R.id.ln_xgmm);
		ChangePassword change = start(ChangePassword.class, nextStarted(more));
		// A wrong old password is rejected by the server, shown by the toast that is awaited.
		type(change, R.id.oldpw, "nope11");
		type(change, R.id.newpw, ODD_PASSWORD);
		type(change, R.id.repw, ODD_PASSWORD);
		click(change, R.id.changepw);
		waitForToast("原密码不正确,请重新输入。");
		type(change, R.id.oldpw, "old111");
		// The repeated password differs, so the screen refuses without a request and the toast is
		// read at once.
		type(change, R.id.repw, "new223");
		click(change, R.id.changepw);
		assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
		type(change, R.id.repw, ODD_PASSWORD);
		click(change, R.id.changepw);
		// After a change the member is signed out and sent to LoginActivity.
		assertStarted(LoginActivity.class, started(change));
		assertFalse(UTil.getPersonSumbit(context()));
		assertEquals("2", server("3401", "name=" + phone + "&pwd=" + encoded(ODD_PASSWORD)).getString("resultCode"));
	}

	@Test
	public void passwordsTravelInTheRequestBody() throws Exception {
		// CopyOnWriteArrayList, because the server's handler thread adds entries while the test
		// thread polls the size.
		List<String[]> requests = new CopyOnWriteArrayList<>();
		// Port 0 lets the system pick a free port, which is read back below to build the base URL.
		HttpServer capture = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		capture.createContext("/", exchange -> {
			requests.add(new String[] { exchange.getRequestURI().toString(),
					new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8) });
			// Every request gets the same fixed reply, which is enough for both screens to finish
			// their request.
			byte[] reply = "{\"resultCode\":\"1\",\"msg\":\"-\"}".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, reply.length);
			exchange.getResponseBody().write(reply);
			exchange.close();
		});
		capture.start();
		try {
			// Points all of the app's requests at the capture server.
			MyApplication.BaseUrl = "http://127.0.0.1:" + capture.getAddress().getPort();
			LoginActivity login = start(LoginActivity.class);
			type(login, R.id.loginname, "13900000000");
			type(login, R.id.loginpassword, ODD_PASSWORD);
			click(login, R.id.login);
			waitFor("the log-in request", () -> requests.size() == 1);
			// RegisterTwoActivity is started directly with the extras the first step would hand
			// on.
			RegisterTwoActivity two = start(RegisterTwoActivity.class, new Intent(context(), RegisterTwoActivity.class)
					.putExtra("phoneNum", "13900000000").putExtra("code", "123456"));
			type(two, R.id.et_paw, ODD_PASSWORD);
			type(two, R.id.et_pawtwo, ODD_PASSWORD);
			click(two, R.id.iv_agree);
			click(two, R.id.btn_register);
			// Exactly two requests are expected: the log-in and the sign-up.
			waitFor("the sign-up request", () -> requests.size() == 2);
		} finally {
			// Stopped in finally so the server ends even when a wait fails.
			capture.stop(0);
		}
		// For each request, the URI must not contain the encoded password and the body must be
		// exactly "pwd=" plus the Uri.encode form; the URI serves as the failure message.
		for (String[] request : requests) {
			assertFalse(request[0], request[0].contains(Uri.encode(ODD_PASSWORD)));
			assertEquals("pwd=" + Uri.encode(ODD_PASSWORD), request[1]);
		}
	}

	/** A cell in the area, made by SQL (no handler makes cells); returns its id. */
	private String newCell(String name, String areaId) throws Exception {
		String id = newId();
		sql("INSERT INTO cell (id, name, areaid, isdeleted) VALUES (?, ?, ?, '0')", id, name, areaId);
		return id;
	}

	/** Clicks the screen's "send code" button and returns the code the server sent (by SMS) to the account. */
	private String requestCode(Activity screen, int button, String account) throws Exception {
		// Old codes for the account are deleted first, so code(account) only becomes non-null with
		// the code this click produces.
		sql("DELETE FROM verifycode WHERE account=?", account);
		// Earlier toasts are cleared so the send-confirmation toast awaited below comes from this
		// click.
		ShadowToast.reset();
		click(screen, button);
		waitFor("the code", () -> code(account) != null);
		waitForToast("验证码已发送。");
		return code(account);
	}

	/** The text as a query value. */
	private static String encoded(String text) throws Exception {
		// Form encoding: ODD_PASSWORD becomes se%26c+re%23t1%2B, with the space as "+", whereas
		// Uri.encode in the capture test writes the space as %20.
		return URLEncoder.encode(text, "UTF-8");
	}

	/** Picks the area's only cell on the cell screen, as SelectVillageActivity leads to it. */
	private void pickCell(String areaId, String name) throws Exception {
		// Started directly with the area id under "selid".
		SelectVillageDetailsActivity details = start(SelectVillageDetailsActivity.class,
				new Intent(context(), SelectVillageDetailsActivity.class).putExtra("selid", areaId));
		ListView list = details.findViewById(R.id.lv_list);
		// The area id is new, so its only cell is the one made by newCell.
		waitFor("the cells", () -> list.getAdapter().getCount() == 1);
		assertEquals(name, ((Map<?, ?>) list.getAdapter().getItem(0)).get("name"));
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		// Choosing a cell must finish the details screen.
		assertTrue(details.isFinishing());
	}

	/**
	 * nextStarted can return null until the screen starts something, so it is retried inside
	 * waitFor. The first non-null Intent goes into a one-slot array because the lambda cannot
	 * assign a local variable.
	 */
	private Intent started(Activity activity) throws Exception {
		Intent[] next = new Intent[1];
		waitFor("a screen to open", () -> (next[0] = nextStarted(activity)) != null);
		return next[0];
	}

	/**
	 * Compares the Intent's target class name with the expected screen.
	 */
	private static void assertStarted(Class<?> screen, Intent intent) {
		assertEquals(screen.getName(), intent.getComponent().getClassName());
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
