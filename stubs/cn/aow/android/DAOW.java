package cn.aow.android;

import android.content.Context;

/**
 * Stand-in for the cn.aow offer wall SDK's DAOW, which no registry serves. The wall offers
 * nothing and holds no points: show() shows nothing and closes at once, and consumePoints
 * consumes nothing and reports an error.
 */
public class DAOW {

	private static DAOW instance;

	private DCloseListener closeListener;

	private DAOW() {
	}

	public static synchronized DAOW getInstance(Context context) {
		if (instance == null) {
			instance = new DAOW();
		}
		return instance;
	}

	public void init(Context context, String publishId) {
	}

	public void setUserId(String userId) {
	}

	public void setCloseListener(DCloseListener closeListener) {
		this.closeListener = closeListener;
	}

	public void show(Context context) {
		if (closeListener != null) {
			closeListener.onClose();
		}
	}

	public void consumePoints(int points, DListener listener) {
		listener.onError("no points to consume: " + points);
	}
}
