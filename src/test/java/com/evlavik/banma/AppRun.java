package com.evlavik.banma;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlavik.banma.UI.ALLScreenActivity;
import com.evlavik.banma.UI.JinCaiZhiHomeActivity;

import org.junit.Test;

/**
 * Starts the app under Robolectric, as its launcher does, against a running server (system
 * property it.baseUrl, by default the one `mvn jetty:run` serves) and prints the screen it
 * reaches. Not part of the test suite: run it with
 * `mvn test -Dtest=AppRun -Dsurefire.failIfNoSpecifiedTests=false`.
 */
public class AppRun extends ClientITSupport {

	@Test
	public void run() throws Exception {
		ALLScreenActivity splash = start(ALLScreenActivity.class);
		waitFor("the splash screen to open the next one", () -> splash.isFinishing());
		JinCaiZhiHomeActivity tabs = start(JinCaiZhiHomeActivity.class, nextStarted(splash));
		StringBuilder shown = new StringBuilder();
		texts(tabs.getWindow().getDecorView(), shown);
		System.out.println("The app shows " + tabs.getClass().getSimpleName() + ":" + shown + "; tab open: "
				+ tabs.getTabHost().getCurrentTabTag());
	}

	private static void texts(View view, StringBuilder shown) {
		if (view instanceof TextView && view.isShown()) {
			shown.append(" [").append(((TextView) view).getText()).append(']');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), shown);
			}
		}
	}
}
