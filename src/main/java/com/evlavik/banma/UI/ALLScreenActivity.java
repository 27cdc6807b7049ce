/*
 * Splash screen. It clears the stored login when "isRember" is false, shows the app version and
 * requests the splash image list through HttpSendUtil, whose reply arrives on handler. If the
 * reply gives a usable first image URL, that image is shown after 1 s and the home tab screen
 * opens 3 s later. Otherwise a Domob splash ad is shown and home opens when it is dismissed or not
 * ready. A 10 s timer started in initdata is a fallback. Every path that opens home clears state,
 * and the image path and the fallback open home only while state is still true.
 */
package com.evlavik.banma.UI;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.aow.android.DAOW;
import cn.domob.android.ads.RTSplashAd;
import cn.domob.android.ads.RTSplashAdListener;
import cn.domob.android.ads.SplashAd;
import cn.domob.android.ads.SplashAdListener;

import com.evlavik.banma.Adapter.ActivityentityImage;
import com.evlavik.banma.R;
import com.evlavik.banma.Util.HttpSendUtil;
import com.evlavik.banma.Util.JSONTOJAVA;
import com.evlavik.banma.application.MyApplication;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

//全屏页
public class ALLScreenActivity extends Activity{

	@ViewInject(R.id.allscreenimge)
	ImageView iv;
	HttpSendUtil httpSendUtil;
	ImageLoader imageLoader;
	 int i=0;
	 ////闪屏广告
		public static final String PUBLISHER_ID = "YOUR_DOMOB_PUBLISHER_ID";
		public static final String SplashPPID = "YOUR_DOMOB_SPLASH_PPID";
		SplashAd splashAd;
		RTSplashAd rtSplashAd;
		///////武报
	       private static final String PUBLISHID = "YOUR_DAOW_PUBLISH_ID";
	       /**
	        * Set to false by whichever path opens the home screen. The delayed image path and the
	        * 10 s fallback check it so they do nothing afterwards.
	        */
	       boolean state = true;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.allscreen);
		 //武报初始化appkey和渠道接口      
			 DAOW.getInstance(this).init(this, PUBLISHID);
        SharedPreferences prefs =getSharedPreferences("config",  MODE_PRIVATE);
        // Defaults to true, so login data is cleared only when the flag was explicitly stored as
        // false.
        Boolean remember=prefs.getBoolean("isRember", true);
        if (!remember) {
        if (getSharedPreferences("person",MODE_PRIVATE)!=null) {
        	//清空登陆信息
			getSharedPreferences("person",MODE_PRIVATE).edit().clear().commit();
			}	
		}
        //加载闪屏
       ViewUtils.inject(this);  
       imageLoader=ImageLoader.getInstance();
       verson_tv.setText(getVersion());
       httpSendUtil=new HttpSendUtil(handler, this);
       initdata();
	}
	
	@ViewInject(R.id.verson_tv)
	TextView verson_tv;
	 /**
	  * Ignores the message itself and reads the response body from httpSendUtil, so it relies on
	  * that object having stored the reply before it posts.
	  */
	 private Handler handler =new Handler(){
		 private ArrayList<ActivityentityImage> arry;
		 public void handleMessage(android.os.Message msg) {
			arry = JSONTOJAVA.Activityimg(httpSendUtil.getListobject());
			// The ad branch is taken when the list is null or empty, or when the first entry's URL
			// is null or empty. Only the first entry is ever shown.
			if (arry==null||arry.isEmpty()||arry.get(0).getImageUrl()==null||arry.get(0).getImageUrl().equals("")) {
			//加载闪屏广告
			   if(isSplash) {
				   //如果为true则加载全屏闪屏广告
					splashAd = new SplashAd(ALLScreenActivity.this,PUBLISHER_ID,SplashPPID, SplashAd.SplashMode.SplashModeFullScreen);
					splashAd.setSplashAdListener(new SplashAdListener() {
								@Override
								public void onSplashPresent() {
									Log.i("DomobSDKDemo", "onSplashStart");
									
								}

								@Override
								public void onSplashDismiss() {
									Log.i("DomobSDKDemo", "onSplashClosed");
									jump();
								}

								@Override
								public void onSplashLoadFailed() {
									Log.i("DomobSDKDemo", "onSplashLoadFailed");

								}
							});
					
					// The 1 ms post runs the readiness check after the current message finishes.
					// If the ad is not ready, a toast appears and home opens at once.
					new Handler().postDelayed(new Runnable() {
						
						@Override
						public void run() {
							if (splashAd.isSplashAdReady()) {
								splashAd.splash(ALLScreenActivity.this,
										findViewById(R.id.splash_holder));
							}  else {
								Toast.makeText(ALLScreenActivity.this,
										"Splash ad is NOT ready.", Toast.LENGTH_SHORT)
										.show();
								jump();
							}
						
						
						
						}
					}, 1);
					
				} else {
					//否则加载RT闪屏广告
					rtSplashAd = new RTSplashAd(ALLScreenActivity.this, PUBLISHER_ID,
							SplashPPID, SplashAd.SplashMode.SplashModeFullScreen);
					rtSplashAd.setRTSplashAdListener(new RTSplashAdListener() {
						@Override
						public void onRTSplashDismiss() {
							Log.i("DomobSDKDemo", "onRTSplashClosed");
							jump();
						}

						@Override
						public void onRTSplashLoadFailed() {
							Log.i("DomobSDKDemo", "onRTSplashLoadFailed");

						}

						@Override
						public void onRTSplashPresent() {
							Log.i("DomobSDKDemo", "onRTSplashStart");

						}
					});

					// The RT ad is shown without a readiness check. Leaving the screen then
					// depends on onRTSplashDismiss calling jump, or on the 10 s fallback.
					new Handler().postDelayed(new Runnable() {

						@Override
						public void run() {
							rtSplashAd.splash(ALLScreenActivity.this,
									findViewById(R.id.splash_holder));
						}
					}, 1);	
					
				}
					
			} else {
			new Handler().postDelayed(new Runnable(){
				public void run() {
			// Skips everything if the 10 s fallback or an ad path has already opened home during
			// the 1 s wait.
			if (state) {
			
				state=false;
				
				imageLoader.displayImage(arry.get(0).getImageUrl(), iv);
				new Handler().postDelayed(new Runnable(){
					public void run() {
						JinCaiZhiHomeActivity.launch(ALLScreenActivity.this);
						finish();
					}
				}, 3000);
				
		}
				}
			}, 1000);
				}
			
		}
	 };
	 
		/**
		 * Clears state before launching so the pending 10 s fallback does nothing when it fires.
		 */
		private void jump() {
			state=false;
			JinCaiZhiHomeActivity.launch(ALLScreenActivity.this);
			finish();
		}
	 
	/**
	 * Starts false and is not reassigned in this class, so the RT ad branch is the one taken.
	 */
	private boolean  isSplash=false;
	 private void initdata(){
		//获取图片链接
		httpSendUtil.sendrequest(MyApplication.BaseUrl+"/banma_interface/3425.do?local=0");
		// Fallback: after 10000 ms it opens home if no other path has cleared state, for example
		// when the request never answers.
		new Handler() .postDelayed(new Runnable() {
			@Override
			public void run() {
				if (state) {
					state=false;
					JinCaiZhiHomeActivity.launch(ALLScreenActivity.this);
					finish();
				}
			}
		},10000);
	}
	 
	
	/**
	 * Builds the label as "V" plus versionName, so 1.2 gives "V1.2". It returns an empty string if
	 * the package lookup throws.
	 */
	public String getVersion() {  
	    try {  
	        PackageManager manager = this.getPackageManager();  
	        PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);  
	        String version = info.versionName;  
	        return "V" + version;  
	    } catch (Exception e) {  
	        e.printStackTrace();  
	        return "";  
	    }  
	}  
	
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			// Consumes the back key so the user cannot leave the splash before it moves on.
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				return true;
			}			
			return super.onKeyDown(keyCode, event);
		}
}
