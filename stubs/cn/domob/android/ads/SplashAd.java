package cn.domob.android.ads;

import android.app.Activity;
import android.view.View;

/**
 * Stand-in for the Domob ad SDK's SplashAd, which no registry serves. It loads no ad: it is never
 * ready, and splash() reports that loading failed and dismisses at once, so the app goes on.
 */
public class SplashAd {

	public enum SplashMode {
		SplashModeFullScreen
	}

	private SplashAdListener listener;

	public SplashAd(Activity activity, String publisherId, String placementId, SplashMode mode) {
	}

	public void setSplashAdListener(SplashAdListener listener) {
		this.listener = listener;
	}

	public boolean isSplashAdReady() {
		return false;
	}

	public void splash(Activity activity, View holder) {
		listener.onSplashLoadFailed();
		listener.onSplashDismiss();
	}
}
