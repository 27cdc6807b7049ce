/*
 * Entry screen of the convenience service: a grid of category icons plus a search box, both
 * opening HouseRentActivtiy. On creation it shows a locating overlay and starts Baidu location,
 * whose listener fills lat and lon, removes the overlay and stores a valid point. Every launch
 * passes the current coordinates as "lat;lon", so before a fix arrives the receiving screen gets
 * "0.0;0.0". Grid taps send the cell position as the category id, while searches send the typed
 * name instead.
 */
package com.evlavik.banma.UI.Help;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.evlavik.banma.Adapter.GridAdapterTwo;
import com.evlavik.banma.R;
import com.evlavik.banma.Util.GPSUtil;
import com.evlavik.banma.Util.UTil;
import com.evlavik.banma.application.MyApplication;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 便民服务
 */
public class Help extends Activity {
    @ViewInject(R.id.gv_bm)
    GridView gridview;


    @ViewInject(R.id.convenience_search)
    EditText convenience_serach;
    @ViewInject(R.id.convenience_searrchiv)
    ImageView convenience_serachiv;


    /**
     * Icons handed to the grid adapter together with MyApplication.text; the position of a tapped
     * cell is later used both as a category id and as an index into MyApplication.text.
     */
    private Integer[] image = {R.drawable.bm_fwcz, R.drawable.bm_scfw, R.drawable.bm_wxfw, R.drawable.bm_jjjc,
            R.drawable.bm_kdwl, R.drawable.bm_jypx, R.drawable.bm_cyjd, R.drawable.bm_bjbw,
            R.drawable.bm_kshs, R.drawable.bm_qcfw, R.drawable.bm_jzfw, R.drawable.bm_bmrx};
    GPSUtil gpsUtil;
    LocationManager locationManager;

    private LocationClient mLocClient;
    public MyLocationListenner myListener = new MyLocationListenner();
    /**
     * Latest fix; both stay 0 until a valid location arrives and are set back to 0 when the SDK
     * reports a failed fix.
     */
    double lat = 0;
    double lon = 0;

    View v;
    WindowManager windowManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.convenience);
        ViewUtils.inject(this);

        // The window manager is taken from the parent activity, so this screen must run as a child
        // activity; the progress view added here is later removed from that same manager by the
        // location listener.
        windowManager = (WindowManager) getParent().getSystemService(Context.WINDOW_SERVICE);
        v = UTil.showProcessDialog(this, windowManager, "正在定位");


        // 百度地图定位
        // 定位初始化
        mLocClient = new LocationClient(getApplicationContext());
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        // Fixes repeat at this scan span; the client is stopped only after a valid fix, so failed
        // fixes keep it polling.
        option.setScanSpan(100000);
        mLocClient.setLocOption(option);
        mLocClient.start();

        gridview.setAdapter(new GridAdapterTwo(this, MyApplication.text, image));
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(Help.this, HouseRentActivtiy.class);
                // The position is sent as a string; HouseRentActivtiy parses it back to index
                // MyApplication.text and also sends it as convenientCategory.
                intent.putExtra("id", position + "");
                // Joined with ';' because the receiver splits on it, reading the first part as
                // latitude and the second as longitude.
                intent.putExtra("point", lat + ";" + lon);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // TwiceBack receives the previous back-press time and returns the value to keep for the
        // next press.
        firstTime = UTil.TwiceBack(this, firstTime);
    }

    private long firstTime = 0;


    // 搜索
    @OnClick({R.id.convenience_searrchiv})
    public void clicksearch(View view) {
        Intent intent = new Intent(Help.this, HouseRentActivtiy.class);
        // Only "name" is sent, no "id", so the results screen shows its search title and, for
        // non-empty text, issues the name search.
        intent.putExtra("name", "" + convenience_serach.getText());
        intent.putExtra("point", lat + ";" + lon);
        startActivity(intent);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null)
                return;

            //停止风火轮
            if (v != null) {
                windowManager.removeView(v);
                v = null;
            }

            lat = location.getLatitude();
            lon = location.getLongitude();


            // A latitude of Double.MIN_VALUE is treated as a failed fix: coordinates are zeroed, a
            // toast is shown and the client keeps running. A valid fix is stored with
            // UTil.storepoint and stops the client, so lat and lon then keep that point.
            if (lat == Double.MIN_VALUE) {
                lat = 0;
                lon = 0;
                UTil.ShowToast(Help.this, "定位失败");
            } else {
                UTil.storepoint(Help.this, lat, lon);
                mLocClient.stop();
            }

        }

        @Override
        public void onReceivePoi(BDLocation poiLocation) {
        }
    }

}
