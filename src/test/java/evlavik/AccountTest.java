/*
 * Calls the account request handlers by code through call(), checking resultCode and msg in each
 * JSON reply and, where the reply is not enough, the MariaDB rows through jdbc. In these replies
 * resultCode 2 means a login succeeded, 3 means an update or send succeeded, and 1 means a
 * failure. Most tests register a member under a number from newPhone(). Tests that change
 * tb_dictionary restore the value in finally, since other tests expect 10 sign-up points and the
 * default mail host.
 */
package evlavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.UUID;

import javax.mail.internet.MimeMessage;

import org.json.JSONObject;
import org.junit.Test;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;

/** The account handlers, 3401–3449, against MariaDB. */
public class AccountTest extends ServerTestSupport {

	@Test
	public void registerThenLogIn() throws Exception {
		String phone = newPhone();
		String id = register(phone, "secret1", "cell-1");
		// 36 characters is the length of a hyphenated UUID string.
		assertEquals(36, id.length());
		// Registering the same number again fails with resultCode 1, and so does the name 12345.
		assertEquals("1", call("3402", "name", phone, "pwd", "x", "cellId", "c").getString("resultCode"));
		assertEquals("1", call("3402", "name", "12345", "pwd", "x", "cellId", "c").getString("resultCode"));
		// sign-up points: the member's balance and one score record
		assertEquals(Integer.valueOf(10), jdbc.queryForObject("SELECT score FROM scorerecord WHERE memberid=?", Integer.class, id));

		JSONObject ok = call("3401", "name", phone, "pwd", "secret1");
		assertEquals("2", ok.getString("resultCode"));
		JSONObject member = ok.getJSONObject("msg").getJSONObject("rows");
		assertEquals(id, member.getString("id"));
		// The 10 sign-up points show both in the score record and in the login reply's points.
		assertEquals("10", member.getString("points"));

		JSONObject wrong = call("3401", "name", phone, "pwd", "secret2");
		assertEquals("1", wrong.getString("resultCode"));
		assertEquals("密码错误，请重新输入", wrong.getString("msg"));
		assertEquals("该用户不存在", call("3401", "name", newPhone(), "pwd", "secret1").getString("msg"));
	}

	@Test
	public void registerWithoutSignUpPointsStartsAtZero() throws Exception {
		// ZC_STATUC set to '0' turns sign-up points off, so the member starts at 0 and gets no
		// score record; finally puts back '1'.
		jdbc.update("UPDATE tb_dictionary SET val='0' WHERE code='ZC_STATUC'");
		try {
			String id = register(newPhone(), "secret1", "cell-1");
			assertEquals("0", jdbc.queryForObject("SELECT points FROM member WHERE id=?", String.class, id));
			assertEquals(Integer.valueOf(0), jdbc.queryForObject("SELECT COUNT(*) FROM scorerecord WHERE memberid=?", Integer.class, id));
		} finally {
			jdbc.update("UPDATE tb_dictionary SET val='1' WHERE code='ZC_STATUC'");
		}
	}

	@Test
	public void verificationCodeBySmsAndByEmail() throws Exception {
		String phone = newPhone();
		JSONObject sms = call("3406", "phone", phone, "flag", "0");
		assertEquals("3", sms.getString("resultCode"));
		// flag 0 sends by SMS; code() reads the six-digit code the server stored for that number.
		assertTrue(code(phone).matches("\\d{6}"));
		// the server keeps the code: the reply does not hand it out
		assertEquals("验证码已发送。", sms.getString("msg"));
		// a blank phone gets one failure reply, not a failure followed by a success
		assertEquals("1", call("3406", "phone", "", "flag", "0").getString("resultCode"));

		// The local SMTP server listens on a free port, and EMAIL_HOST is set to host:port so the
		// flag 1 request below mails there.
		GreenMail smtp = new GreenMail(ServerSetupTest.SMTP.dynamicPort());
		smtp.start();
		try {
			jdbc.update("UPDATE tb_dictionary SET val=? WHERE code='EMAIL_HOST'", "127.0.0.1:" + smtp.getSmtp().getPort());
			JSONObject mail = call("3406", "phone", "me@example.com", "flag", "1");
			assertEquals("3", mail.getString("resultCode"));
			assertTrue(smtp.waitForIncomingEmail(5000, 1));
			MimeMessage[] received = smtp.getReceivedMessages();
			assertEquals("me@example.com", received[0].getAllRecipients()[0].toString());
			// The mail body is the fixed prefix plus the same code the server stored for the
			// address.
			assertEquals("本次验证码是：" + code("me@example.com"), received[0].getContent());
		} finally {
			// Restores the default host before stopping the mail server, even when an assertion
			// failed.
			jdbc.update("UPDATE tb_dictionary SET val='127.0.0.1:25' WHERE code='EMAIL_HOST'");
			smtp.stop();
		}
	}

	@Test
	public void accountTaken() throws Exception {
		String phone = newPhone();
		// 3407 answers in msg: 0 while the number is free, and 1 once it is registered.
		assertEquals("0", call("3407", "name", phone, "flag", "0").getString("msg"));
		register(phone, "secret1", "cell-1");
		assertEquals("1", call("3407", "name", phone, "flag", "0").getString("msg"));
	}

	@Test
	public void profileShowsCellAndCompletesWithBonus() throws Exception {
		String cellId = UUID.randomUUID().toString();
		jdbc.update("INSERT INTO cell (id, name, isdeleted) VALUES (?, '幸福小区', '0')", cellId);
		String id = register(newPhone(), "secret1", cellId);

		JSONObject before = call("3439", "id", id).getJSONObject("msg").getJSONObject("rows");
		assertEquals("幸福小区", before.getString("cellTitle"));
		assertEquals("0", before.getString("status"));
		// 20 equals the completion bonus recorded below, and the 10 sign-up points plus 20 give
		// the 30 points asserted after 3440.
		assertEquals("20", before.getString("poinsnum"));

		JSONObject after = call("3440", "id", id, "photo", "me.jpg", "name", "小王", "sex", "2", "birthday",
				"1990-05-01", "education", "3", "address", "一号楼", "marital", "2", "link", "13900000000")
				.getJSONObject("msg").getJSONObject("rows");
		assertEquals("1", after.getString("status"));
		assertEquals("30", after.getString("points"));
		// Codes come back as words: sex 2 as 男 and education 3 as 本科, and the photo name gains a
		// path in front.
		assertEquals("男", after.getString("sex"));
		assertEquals("本科", after.getString("education"));
		assertTrue(after.getString("photo").endsWith("/me.jpg"));
		assertEquals(Integer.valueOf(20), jdbc.queryForObject(
				"SELECT score FROM scorerecord WHERE memberid=? AND reason='补全资料加积分'", Integer.class, id));
		// A birthday given as a date only is read back with a midnight time.
		assertEquals("1990-05-01 00:00:00", call("3439", "id", id).getJSONObject("msg").getJSONObject("rows").getString("birthday"));
	}

	@Test
	public void changePassword() throws Exception {
		String phone = newPhone();
		String id = register(phone, "old111", "cell-1");
		// A wrong old password is refused, and so is an empty new one even with the right old
		// password.
		assertEquals("原密码不正确,请重新输入。", call("3441", "memberId", id, "pwd", "nope", "rpwd", "new222").getString("msg"));
		assertEquals("新密码为空。", call("3441", "memberId", id, "pwd", "old111", "rpwd", "").getString("msg"));
		assertEquals("3", call("3441", "memberId", id, "pwd", "old111", "rpwd", "new222").getString("resultCode"));
		assertEquals("2", call("3401", "name", phone, "pwd", "new222").getString("resultCode"));
	}

	@Test
	public void resetForgottenPassword() throws Exception {
		String phone = newPhone();
		register(phone, "old111", "cell-1");
		// 3446 takes the phone number in memberId; an unknown number is refused with 会员不存在.
		assertEquals("会员不存在。", call("3446", "memberId", newPhone(), "pwd", "x", "flag", "0").getString("msg"));
		call("3406", "phone", phone, "flag", "0");
		assertEquals("3", call("3446", "memberId", phone, "pwd", "new333", "flag", "0", "code", code(phone)).getString("resultCode"));
		assertEquals("2", call("3401", "name", phone, "pwd", "new333").getString("resultCode"));
	}

	@Test
	public void onlyTheCodeSentToTheAccountChangesIt() throws Exception {
		String phone = newPhone(), other = newPhone();
		String id = register(phone, "old111", "cell-1");
		call("3406", "phone", other, "flag", "0");
		String otherCode = code(other);

		// a reset without a code, with a wrong one, or with the code sent to another number
		assertEquals("验证码输入错误。", call("3446", "memberId", phone, "pwd", "new333", "flag", "0").getString("msg"));
		call("3406", "phone", phone, "flag", "0");
		String code = code(phone);
		assertEquals("验证码输入错误。", call("3446", "memberId", phone, "pwd", "new333", "flag", "0", "code", otherCode).getString("msg"));
		// The failed attempts above left the old password working.
		assertEquals("2", call("3401", "name", phone, "pwd", "old111").getString("resultCode"));
		// the right code changes the password once
		assertEquals("3", call("3446", "memberId", phone, "pwd", "new333", "flag", "0", "code", code).getString("resultCode"));
		// Once the reset has succeeded, the used code no longer works, and the password stays
		// new333.
		assertEquals("验证码输入错误。", call("3446", "memberId", phone, "pwd", "new444", "flag", "0", "code", code).getString("msg"));
		assertEquals("2", call("3401", "name", phone, "pwd", "new333").getString("resultCode"));

		// registering and binding take the code sent to that number too
		assertEquals("验证码输入错误。", call("3402", "name", newPhone(), "pwd", "x", "cellId", "c", "code", otherCode).getString("msg"));
		assertEquals("验证码输入错误。", call("3442", "memberId", id, "flag", "0", "account", newPhone(), "code", otherCode).getString("msg"));
		// Binding succeeds when the account is the very number the code was sent to.
		assertEquals("3", call("3442", "memberId", id, "flag", "0", "account", other, "code", otherCode).getString("resultCode"));
	}

	@Test
	public void bindAndUnbindEmail() throws Exception {
		String id = register(newPhone(), "secret1", "cell-1");
		String email = UUID.randomUUID() + "@example.com";
		// The code row is inserted directly, so binding is tested without sending any mail.
		jdbc.update("INSERT INTO verifycode (account, code) VALUES (?, '123456')", email);
		assertEquals("3", call("3442", "memberId", id, "flag", "1", "account", email, "code", "123456").getString("resultCode"));
		assertEquals("2", call("3401", "name", email, "pwd", "secret1").getString("resultCode"));
		// 3448 with flag 1 unbinds the email, after which the address no longer logs in.
		assertEquals("3", call("3448", "memberId", id, "flag", "1").getString("resultCode"));
		assertEquals("该用户不存在", call("3401", "name", email, "pwd", "secret1").getString("msg"));
	}

	@Test
	public void moveToAnotherCell() throws Exception {
		String id = register(newPhone(), "secret1", "cell-1");
		JSONObject reply = call("3449", "memberId", id, "cellId", "cell-2");
		// Here msg is a JSON string rather than an object, so it is parsed again before rows is
		// read.
		assertEquals("更改成功。", new JSONObject(reply.getString("msg")).getString("rows"));
		assertEquals("cell-2", call("3439", "id", id).getJSONObject("msg").getJSONObject("rows").getString("cellid"));
		// An unknown member id is refused with 会员不存在.
		assertEquals("会员不存在", call("3449", "memberId", "nobody", "cellId", "cell-2").getString("msg"));
	}
}
