package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu location SDK's LocationClient, which no registry serves. It hands on to
 * Android's LocationManager: start() delivers the newest last known location of the enabled
 * providers (GPS only when the option opens it, and the network), or a location without a fix
 * (Double.MIN_VALUE) when there is none, then passes on the updates of the first of those
 * providers until stop().
 */
public class LocationClient {

	private final LocationManager locationManager;
	private final Handler main = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();

	private final LocationListener updates = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			deliver(new BDLocation(location.getLatitude(), location.getLongitude()));
		}
	};

	public LocationClient(Context context) {
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		Location last = null;
		String updating = null;
		String[] providers = option.openGps
				? new String[] { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER }
				: new String[] { LocationManager.NETWORK_PROVIDER };
		try {
			for (String provider : providers) {
				if (!locationManager.isProviderEnabled(provider)) {
					continue;
				}
				Location known = locationManager.getLastKnownLocation(provider);
				if (known != null && (last == null || known.getTime() > last.getTime())) {
					last = known;
				}
				if (updating == null) {
					updating = provider;
				}
			}
			if (updating != null) {
				locationManager.requestLocationUpdates(updating, option.scanSpan, 0, updates, Looper.getMainLooper());
			}
		} catch (SecurityException e) {
			// Without the location permission there is no fix.
		}
		final BDLocation first = last == null
				? new BDLocation(Double.MIN_VALUE, Double.MIN_VALUE)
				: new BDLocation(last.getLatitude(), last.getLongitude());
		main.post(new Runnable() {
			@Override
			public void run() {
				deliver(first);
			}
		});
	}

	public void stop() {
		locationManager.removeUpdates(updates);
	}

	private void deliver(BDLocation location) {
		for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
			listener.onReceiveLocation(location);
		}
	}
}
