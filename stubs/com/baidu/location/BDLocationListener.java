package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's BDLocationListener (the old form with onReceivePoi), which
 * no registry serves. LocationClient calls onReceiveLocation on the main thread.
 */
public interface BDLocationListener {

	void onReceiveLocation(BDLocation location);

	void onReceivePoi(BDLocation poiLocation);
}
