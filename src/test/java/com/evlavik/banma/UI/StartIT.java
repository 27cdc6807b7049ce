package com.evlavik.banma.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TabHost;

import com.evlavik.banma.ClientITSupport;
import com.evlavik.banma.R;
import com.evlavik.banma.UI.Help.Help;
import com.evlavik.banma.UI.Login.LoginActivity;
import com.evlavik.banma.UI.home.Home;
import com.evlavik.banma.UI.home.LinliActivityList;
import com.evlavik.banma.UI.home.NearByActivity;

import java.time.Duration;

import org.junit.Test;

/** The launcher: the splash screen asks 3425 for an ad and then opens the tab screen once. */
public class StartIT extends ClientITSupport {

	@Test
	public void splashOpensTheTabScreenOnceAndItsTabsOpen() throws Exception {
		ALLScreenActivity splash = start(ALLScreenActivity.class);
		waitFor("the tab screen to be opened", () -> splash.isFinishing());
		Intent home = nextStarted(splash);
		assertEquals(JinCaiZhiHomeActivity.class.getName(), home.getComponent().getClassName());
		// and the ten second fallback opens it no second time
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertNull("opened twice", nextStarted(splash));

		JinCaiZhiHomeActivity tabs = start(JinCaiZhiHomeActivity.class, home);
		TabHost host = tabs.getTabHost();
		int[] buttons = { R.id.radio_button2, R.id.radio_button3, R.id.radio_button4, R.id.radio_button1 };
		String[] tags = { "便民", "邻里", "周边", "首页" };
		Class<?>[] screens = { Help.class, LinliActivityList.class, NearByActivity.class, Home.class };
		for (int i = 0; i < buttons.length; i++) {
			click(tabs, buttons[i]);
			assertEquals(tags[i], host.getCurrentTabTag());
			// the tab's screen opens inside the tab screen and takes its first replies
			Intent content = shadowOf(shadowOf(host).getCurrentTabSpec()).getContentAsIntent();
			assertEquals(screens[i], startInTabs(tabs, screens[i].asSubclass(Activity.class), content).getClass());
			long settled = System.currentTimeMillis() + 1000;
			waitFor("its replies", () -> System.currentTimeMillis() > settled);
		}
		// 更多 asks a signed-out user to log in first
		click(tabs, R.id.radio_button5);
		assertEquals(LoginActivity.class.getName(), nextStarted(tabs).getComponent().getClassName());
	}
}
