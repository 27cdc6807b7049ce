package cn.aow.android;

/**
 * Stand-in for the cn.aow offer wall SDK's DListener, which no registry serves. onResponse gets
 * (Integer status, Integer consumed, Integer total); onError gets the reason a call failed.
 */
public interface DListener {

	void onResponse(Object... result);

	void onError(String error);
}
