package cn.aow.android;

/**
 * Stand-in for the cn.aow offer wall SDK's DCloseListener, which no registry serves: called when
 * the wall closes.
 */
public interface DCloseListener {

	void onClose();
}
