/*
 * Loads banner images from the server and shows them in a ViewPager that turns its own pages. The
 * handler is given to HttpSendUtil, and adSend starts the request. The handler treats any message
 * other than AutoChange as a response: it parses the list, sets the adapter and, for more than one
 * image, adds tip dots and starts a Timer. The Timer only posts AutoChange back, so page changes
 * happen on the handler's thread.
 */
package com.evlavik.banma.Util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.evlavik.banma.Adapter.ActivityentityImage;
import com.evlavik.banma.Adapter.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class AdvertiseUtil {

	private ArrayList<ActivityentityImage> listimage;
	private ViewPager viewpage;
	private Context context;
	private ViewGroup viewgroup;
	private HttpSendUtil httpSendUtil;
	InitTipsUtil util;

	Timer timer;
	/**
	 * Message code for a timer tick; every other message code is treated as a server response.
	 */
	int AutoChange=1;
	int nextItem;
	
	/**
	 * 定时器
	 */
	TimerTask task = new TimerTask() {
		
		@Override
		public void run() {
			// Runs on the Timer's own thread, so it only works out the next index and leaves the
			// view change to the handler.
			nextItem=viewpage.getCurrentItem()+1;
			handler.sendEmptyMessage(AutoChange);
		}
	};
	
	/**
	 * A Handler made with no Looper argument binds to the thread that builds this object, so
	 * construct it on a thread with a Looper.
	 */
	private Handler handler=new Handler(){

		@Override
		public void handleMessage(Message msg) {
			if(msg.what==AutoChange){
				viewpage.setCurrentItem(nextItem);
			}else{
				listimage = JSONTOJAVA.Activityimg(httpSendUtil.getListobject());
				viewpage.setAdapter(new ViewPagerAdapter(context, listimage));
				// With one image or none, the page is set but gets no dots, no listener and no
				// timer.
				if(listimage.size()>1){
					viewpage.setCurrentItem(99);//第一次初始化很小的话当前位置为99
					inittips();
					changeimage();
					
					
					timer=new Timer();
					timer.schedule(task, 1000, 3000);//定时器设置，1秒后开始，3秒切换一页
				}
			}
		}
		
		
	};
	
	
	public AdvertiseUtil(ViewGroup viewgroup,ViewPager viewpage, Context context) {
		httpSendUtil=new HttpSendUtil(handler,context);
		this.viewgroup = viewgroup;
		this.viewpage = viewpage;
		this.context = context;
	}
	
	
	/**
	 * 获取广告图服务器信息
	 * @param url
	 */
	public void adSend(String url){
		// 3409 要求 cityId：没带的请求补上所选城市
		if (url.contains("/3409.do") && !url.contains("cityId=")) {
			// The "&" assumes the URL already has a query string, e.g. ".../3409.do?page=1"
			// becomes ".../3409.do?page=1&cityId=" plus the stored value, or nothing when no city
			// was saved.
			url += "&cityId=" + context.getSharedPreferences("cityId", Context.MODE_PRIVATE).getString("cityId", "");
		}
		httpSendUtil.sendrequest(url);
	}

	/**
	 * 为轮播加点
	 */
	private void inittips() {

		util = new InitTipsUtil(context,viewgroup, 3);
		util.init();

	}

	/**
	 * 监听改变时头的变化
	 */
	private void changeimage() {
		viewpage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			public void onPageSelected(int position) {
				util.changetips(position);
			}

			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			public void onPageScrollStateChanged(int state) {

			}
		});
	}
	
	/**
	 * 销毁定时器，在ondestory里面调用
	 */
	public void ondestoryTime(){
		// The null check lets this run before any response or more than once.
		if(timer!=null){
		timer.cancel();
		timer=null;
		}
		task=null;
	}
}
