package cn.domob.android.ads;

import android.app.Activity;
import android.view.View;

/**
 * Stand-in for the Domob ad SDK's RTSplashAd (real-time splash ad), which no registry serves. It
 * loads no ad: splash() reports that loading failed and dismisses at once, so the app goes on.
 */
public class RTSplashAd {

	private RTSplashAdListener listener;

	public RTSplashAd(Activity activity, String publisherId, String placementId, SplashAd.SplashMode mode) {
	}

	public void setRTSplashAdListener(RTSplashAdListener listener) {
		this.listener = listener;
	}

	public void splash(Activity activity, View holder) {
		listener.onRTSplashLoadFailed();
		listener.onRTSplashDismiss();
	}
}
