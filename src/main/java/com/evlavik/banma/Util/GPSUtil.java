/*
 * Wraps LocationManager, TelephonyManager and WifiManager for the context it is given.
 * getNETWorkLocation stores the last known fix and registers a listener that stops after one
 * update. getJZLocation reads the operator codes and the cell IDs into fields. getWiFiLocation
 * sends the connected network's MAC and SSID on a background thread as a JSON POST, and only
 * prints the reply. OpenGPS needs the context to be an Activity.
 */
package com.evlavik.banma.Util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Location helpers: GPS settings prompt, network provider fixes, GSM and CDMA cell IDs and a
 * Wi-Fi lookup request.
 */
public class GPSUtil {

	Context context;
	TelephonyManager mtel;
	/**
	 * Filled in by getJZLocation; each is 0 until it succeeds.
	 */
	int mcc;
	int mnc;
	int cid;
	int lac;
	LocationManager locationManager;
	public GPSUtil instance;
	String privider;
	//坐标位置信息
	Location location=null;

	public GPSUtil(Context context) {
		this.context = context;
		locationManager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
	}

	/**
	 * 打开GPS
	 */
	public boolean OpenGPS() {
		boolean isopen;
		// Returns true only when GPS is already on. Otherwise it opens the settings screen and
		// returns false without waiting for the user.
		if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			Toast.makeText(context, "GPS已开启", Toast.LENGTH_LONG).show();
			isopen=true;
		} else {
			Intent intent = new Intent(
					Settings.ACTION_LOCATION_SOURCE_SETTINGS);
			// 设置完成后返回原来的界面
			((Activity)context).startActivityForResult(intent, 0);
			isopen=false;
		}
		return isopen;
	}
	
	/**
	 * 获取网络坐标数据
	 */
	public void getNETWorkLocation(){
		// The true flag limits the choice to enabled providers; if none match, the provider is
		// null and no last known fix is read.
		privider=locationManager.getBestProvider(getCriteria(), true);
		
		// Updates come from the network provider whatever provider was chosen, at most every 1000
		// ms or every 1 m, until the first one arrives. The field keeps only the last known fix
		// taken at call time.
		locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 1,
				locationListener);      
		
		if (privider != null) {
			location=locationManager.getLastKnownLocation(privider);
		}
	}

	/**
	 * 获取基站信息
	 */
	public void getJZLocation() throws Exception {
		mtel = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// GSM networks give a GsmCellLocation, CDMA networks a CdmaCellLocation.
		CellLocation location = mtel.getCellLocation();
		mtel.getNetworkType();
		if (location == null) {
			throw new Exception("获取基站信息失败");
		}
		String operator = mtel.getNetworkOperator();
		// The operator string is MCC then MNC, e.g. "31026" gives mcc 310 and mnc 26. An empty
		// string, which can occur with no network, makes substring throw.
		mcc = Integer.parseInt(operator.substring(0, 3));
		mnc = Integer.parseInt(operator.substring(3));
		if (location instanceof GsmCellLocation) {
			cid = ((GsmCellLocation) location).getCid();
			lac = ((GsmCellLocation) location).getLac();
		} else {
			cid = ((CdmaCellLocation) location).getBaseStationId();
			lac = ((CdmaCellLocation) location).getNetworkId();
		}
		new Thread() {
			public void run() {

			}
		}.start();
	}




	/**
	 * 获取Wifi信息
	 */
	public void getWiFiLocation() throws Exception {
		WifiManager wifiManager = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifiManager.getConnectionInfo();
		// Read on the caller's thread; only the HTTP call moves to the new thread, since Android
		// rejects network I/O on the main thread.
		final String mac = info.getMacAddress();
		final String ssid = info.getSSID();
		new Thread() {
			public void run() {
				try {
					getItude(mac, ssid);
				} catch (Exception e) {
					// Failures are only printed, and the caller is not told.
					e.printStackTrace();
				}
			}
		}.start();
	}

	/**
	 * 
	 * @param mac
	 * @param ssid
	 * @throws Exception
	 */
	private void getItude(String mac, String ssid) throws Exception {

		HttpClient client = new DefaultHttpClient();
		HttpPost post = new HttpPost("http://www.google.com/loc/json");
		try {
			// Builds {"version":"1.0","host":...,"wifi_towers":[{"mac_address":mac,"ssid":ssid}]},
			// which holds one tower for the connected network.
			JSONObject holder = new JSONObject();
			holder.put("version", "1.0");
			holder.put("host", "maps.google.com");
			JSONObject tower = new JSONObject();
			tower.put("mac_address", mac);
			tower.put("ssid", ssid);
			JSONArray towerarray = new JSONArray();
			towerarray.put(tower);
			holder.put("wifi_towers", towerarray);

			StringEntity query = new StringEntity(holder.toString());
			System.out.println(holder.toString());
			post.setEntity(query);
			HttpResponse response = client.execute(post);
			System.out.println(response.getStatusLine().getStatusCode());
			// The body is read and parsed only on status 200. The parsed JSON is printed and not
			// stored.
			if (response.getStatusLine().getStatusCode() == 200) {
				HttpEntity entity = response.getEntity();
				if (entity != null) {
					System.out.println("hehe");
				}
				BufferedReader buffReader = new BufferedReader(
						new InputStreamReader(entity.getContent()));
				StringBuffer strBuff = new StringBuffer();
				String result = null;
				while ((result = buffReader.readLine()) != null) {
					strBuff.append(result);
				}
				JSONObject json = new JSONObject(strBuff.toString());
				System.out.println(json.toString());
			}
		} catch (Exception e) {
			Log.e(e.getMessage(), e.toString());
			// Every failure, JSON or network, is rethrown with this prefix added to the cause's
			// message.
			throw new Exception("获取经纬度出现错误:" + e.getMessage());
		} finally {
			// Aborting in finally releases the connection on success and on failure.
			post.abort();
		}
	}

	/**
	 * 监听事件
	 */
	private LocationListener locationListener = new LocationListener() {
		public void onLocationChanged(Location location) {
			// Unregisters after the first update. The new location is not stored in the field.
			locationManager.removeUpdates(this);
		}

		public void onStatusChanged(String provider, int status, Bundle extras) {
			System.out.println("onStatusChanged");
			if (status == LocationProvider.OUT_OF_SERVICE) {
				Toast.makeText(context, "GPS服务丢失,切换至网络定位", Toast.LENGTH_SHORT).show();
				// Registers network updates with no minimum time or distance after any provider
				// reports OUT_OF_SERVICE.
				locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0,
						locationListener);
			}
		}

		public void onProviderEnabled(String provider) {

		}

		public void onProviderDisabled(String provider) {

		}
	};

	/**
	 * Asks for a fine, low-power provider that costs nothing and needs no speed, bearing or
	 * altitude; getBestProvider may still fall back to something looser.
	 */
	private Criteria getCriteria() {
		Criteria criteria = new Criteria();
		// 设置定位精确度 Criteria.ACCURACY_COARSE比较粗略，Criteria.ACCURACY_FINE则比较精细
		criteria.setAccuracy(Criteria.ACCURACY_FINE);
		// 设置是否要求速度
		criteria.setSpeedRequired(false);
		// 设置是否允许运营商收费
		criteria.setCostAllowed(false);
		// 设置是否需要方位信息
		criteria.setBearingRequired(false);
		// 设置是否需要海拔信息
		criteria.setAltitudeRequired(false);
		// 设置对电源的需求
		criteria.setPowerRequirement(Criteria.POWER_LOW);
		return criteria;
	}

}
