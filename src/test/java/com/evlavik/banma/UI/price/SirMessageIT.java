/*
 * Exercises the complaint-letter screens. Letters are created through request 3418 via server() or
 * through the write screen. They are read back through the letter list, the detail screen and the
 * member's own list. The first test edits the stored letter with SQL to give it a reply; the
 * second relies on the signed-in member to tell its letter apart from another member's.
 */
package com.evlavik.banma.UI.price;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evlavik.banma.ClientITSupport;
import com.evlavik.banma.R;
import com.evlavik.banma.UI.More.MyComplaintActivity;

import evlavik.entity.complaintletters.Complaintletters;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** 局长信箱: the letters, one letter with its reply, writing one, and my own letters. */
public class SirMessageIT extends ClientITSupport {

	@Test
	public void lettersAndOneWithItsReply() throws Exception {
		sql("DELETE FROM complaintletters");
		// Request 3418 creates a letter and replies with its id under msg.rows; the update then
		// gives it Chinese text, a reply and status '1'.
		String id = server("3418", "name=a&phone=13800000000&title=road&content=dark&memberId=" + newId())
				.getJSONObject("msg").getJSONObject("rows").getString("id");
		sql("UPDATE complaintletters SET title='路灯坏了', content='三号楼前的路灯不亮', reply='已经修好', "
				+ "replydate='2024-03-02 09:30:00', status='1' WHERE id=?", id);

		SirMessage letters = start(SirMessage.class);
		ListView list = letters.findViewById(R.id.listView);
		// Three adapter items are the header, the single letter and the footer, because the table
		// was emptied first.
		waitFor("the letters", () -> list.getAdapter().getCount() == 3);
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("路灯坏了", ((TextView) row.findViewById(R.id.listitem2text1)).getText().toString());
		TextView answered = row.findViewById(R.id.listitem2text3);
		// With status '1', the third text of the row is visible and reads 已回复.
		assertEquals(View.VISIBLE, answered.getVisibility());
		assertEquals("已回复", answered.getText().toString());
		list.performItemClick(null, 1, 1);

		SirElectActivity letter = start(SirElectActivity.class, nextStarted(letters));
		assertEquals("三号楼前的路灯不亮", ((TextView) letter.findViewById(R.id.sircontent)).getText().toString());
		assertEquals("已经修好", ((TextView) letter.findViewById(R.id.sirreplay)).getText().toString());
		assertEquals("2024-03-02 09:30:00", ((TextView) letter.findViewById(R.id.sirreplaycreaddate)).getText().toString());
	}

	@Test
	public void writeALetterThenSeeItAmongMine() throws Exception {
		String me = newId();
		// The letter comes from a different member, so the full list has a row even before
		// writing, and MyComplaintActivity must leave it out.
		server("3418", "name=b&phone=13800000001&title=other&content=x&memberId=" + newId());
		// every earlier letter is older than the one written below
		sql("UPDATE complaintletters SET createdate='2024-01-01 08:00:00'");
		signIn(me, "cell", "小区");
		// setup() runs the whole lifecycle, and the controller is kept so the screen can be paused
		// and resumed after the new letter is written.
		ActivityController<SirMessage> screen = Robolectric.buildActivity(SirMessage.class).setup();
		SirMessage letters = screen.get();
		ListView all = letters.findViewById(R.id.listView);
		waitFor("the letters", () -> all.getAdapter().getCount() > 2);
		click(letters, R.id.button1);

		WritetoSirActivity write = start(WritetoSirActivity.class, nextStarted(letters));
		type(write, R.id.writename, "张三");
		type(write, R.id.writelink, "13800000002");
		// The title holds an ampersand and a space, and the later assertions expect it back
		// unchanged in both lists.
		type(write, R.id.writetitle, "垃圾没人收 & 臭");
		type(write, R.id.writecontent, "五号楼 垃圾三天没人收");
		click(write, R.id.writesumbit);
		waitForToast("提交成功");
		assertTrue(write.isFinishing());
		// back on the list, the new letter comes first
		screen.pause().stop().restart().start().resume();
		waitFor("the new letter", () -> "垃圾没人收 & 臭".equals(((Complaintletters) all.getAdapter().getItem(1)).getTitle()));

		MyComplaintActivity mine = start(MyComplaintActivity.class);
		ListView list = mine.findViewById(R.id.lv_list);
		waitFor("my letter", () -> list.getAdapter() != null);
		// Only the signed-in member's letter is listed, and this list has no header, so it is item
		// 0.
		assertEquals(1, list.getAdapter().getCount());
		Complaintletters letter = (Complaintletters) list.getAdapter().getItem(0);
		assertEquals("垃圾没人收 & 臭", letter.getTitle());
		assertEquals("五号楼 垃圾三天没人收", letter.getContent());
	}
}
