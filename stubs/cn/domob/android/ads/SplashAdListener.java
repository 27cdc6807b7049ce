package cn.domob.android.ads;

/**
 * Stand-in for the Domob ad SDK's SplashAdListener, which no registry serves.
 */
public interface SplashAdListener {

	void onSplashPresent();

	void onSplashDismiss();

	void onSplashLoadFailed();
}
