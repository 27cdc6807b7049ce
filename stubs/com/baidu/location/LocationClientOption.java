package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's LocationClientOption, which no registry serves: the
 * settings LocationClient reads.
 */
public class LocationClientOption {

	boolean openGps;
	int scanSpan;

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	/** The coordinates are passed on as Android's LocationManager gives them. */
	public void setCoorType(String coorType) {
	}

	/** The interval between updates, in milliseconds. */
	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}
}
