/*
 * Writes a letter with 3418, fills in its reply directly in the table, and reads it back with
 * 3417. It also checks how a letter that cannot be stored and a blank or unknown id are reported.
 * The letter id is taken from the rows object in the 3418 reply.
 */
package evlavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;

/** 局长信箱：一封信和它的回复（3417）。 */
public class ComplaintlettersTest extends ServerTestSupport {

	@Test
	public void letterWithItsReply() throws Exception {
		JSONObject written = call("3418", "name", "张三", "phone", "13800000000", "title", "路灯坏了", "content",
				"三号楼前的路灯不亮", "memberId", "m-3417");
		String id = written.getJSONObject("msg").getJSONObject("rows").getString("id");
		// The reply, its date and status '1' are set by SQL because no call in these tests writes
		// them.
		jdbc.update("UPDATE complaintletters SET reply=?, replydate='2024-03-02 09:30:00', status='1' WHERE id=?",
				"已经修好", id);

		JSONObject reply = call("3417", "id", id);
		assertEquals("2", reply.getString("resultCode"));
		JSONObject letter = reply.getJSONObject("msg").getJSONObject("rows");
		assertEquals("路灯坏了", letter.getString("title"));
		assertEquals("三号楼前的路灯不亮", letter.getString("content"));
		assertEquals("已经修好", letter.getString("reply"));
		assertEquals("2024-03-02 09:30:00", letter.getString("replydate"));
		assertTrue(letter.getString("createdate").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
	}

	@Test
	public void aLetterThatCannotBeSavedIsAFailure() throws Exception {
		StringBuilder title = new StringBuilder();
		// Appending the four-character text until the length reaches 256 gives exactly 64 copies,
		// or 256 characters, a title the test expects the insert to reject.
		while (title.length() < 256) {
			title.append("路灯坏了");
		}
		JSONObject written = call("3418", "name", "张三", "phone", "13800000000", "title", title.toString(), "content",
				"三号楼前的路灯不亮", "memberId", "m-3418");
		assertEquals("1", written.getString("resultCode"));
		assertEquals("系统出现异常。", written.getString("msg"));
	}

	@Test
	public void blankOrUnknownId() throws Exception {
		JSONObject blank = call("3417", "id", "");
		assertEquals("1", blank.getString("resultCode"));
		assertEquals("编码为空。", blank.getString("msg"));
		JSONObject unknown = call("3417", "id", "no-such-letter");
		// An unknown id is not an error: the code stays 2 and msg simply has no rows.
		assertEquals("2", unknown.getString("resultCode"));
		assertFalse(unknown.getJSONObject("msg").has("rows"));
	}
}
