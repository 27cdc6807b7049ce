package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's BDLocation, which no registry serves: a position fix.
 * Without a fix both coordinates are Double.MIN_VALUE.
 */
public class BDLocation {

	private final double latitude;
	private final double longitude;

	BDLocation(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}
}
