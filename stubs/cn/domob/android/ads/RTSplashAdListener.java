package cn.domob.android.ads;

/**
 * Stand-in for the Domob ad SDK's RTSplashAdListener, which no registry serves.
 */
public interface RTSplashAdListener {

	void onRTSplashDismiss();

	void onRTSplashLoadFailed();

	void onRTSplashPresent();
}
