/*
 * Works the same way as the banner helper, but for article images. HttpSendUtil posts to the
 * handler, which fills an ArticleViewPagerAdapter. When there is more than one item, a Timer posts
 * AutoChange so the pager moves on one page at a time. A message code of 300 collapses the pager.
 */
package com.evlavik.banma.Util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.evlavik.banma.Adapter.ArticleViewPagerAdapter;

import evlavik.entity.articleimg.Articleimg;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class ArticleViewPagerUtil {

	private ViewPager viewpage;
	private Context context;
	private ViewGroup viewgroup;
	private HttpSendUtil httpSendUtil;
	InitTipsUtil util;

	Timer timer;
	/**
	 * Timer tick code; any other code, 300 included, reaches the parsing branch.
	 */
	int AutoChange=1;
	int nextItem;
	
	/**
	 * 定时器
	 */
	TimerTask task = new TimerTask() {
		
		@Override
		public void run() {
			// Called on the Timer thread, so the page change is handed to the UI-thread handler.
			nextItem=viewpage.getCurrentItem()+1;
			handler.sendEmptyMessage(AutoChange);
		}
	};
	
	private Handler handler=new Handler(){

		@Override
		public void handleMessage(Message msg) {
			// Sets the pager's height to 0 to hide it. Because 300 is not AutoChange, the else
			// branch below then parses the list as well.
			if(msg.what==300){
				ViewGroup.LayoutParams params = viewpage.getLayoutParams();
				params.height = 0;
				viewpage.setLayoutParams(params);
			}
			
			if(msg.what==AutoChange){
				viewpage.setCurrentItem(nextItem);
			}else{
				ArrayList<Articleimg> articleimgs = JSONTOJAVA.articleimgs(httpSendUtil.getListobject());
				viewpage.setAdapter(new ArticleViewPagerAdapter(context, articleimgs));
				// Dots, the listener and the timer are set up only when there are at least two
				// items.
				if(articleimgs.size()>1){
					viewpage.setCurrentItem(99);//第一次初始化很小的话当前位置为99
					inittips();
					changeimage();
					
					
					timer=new Timer();
					timer.schedule(task, 1000, 3000);//定时器设置，1秒后开始，3秒切换一页
				}
			}
		}
		
		
	};
	
	
	public ArticleViewPagerUtil(ViewGroup viewgroup,ViewPager viewpage, Context context) {
		httpSendUtil=new HttpSendUtil(handler,context);
		this.viewgroup = viewgroup;
		this.viewpage = viewpage;
		this.context = context;
	}
	
	
	/**
	 * 获取信息
	 * @param url
	 */
	public void adSend(String url){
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
		// Cancels and drops the timer; the null check covers the case where it never started.
		if(timer!=null){
		timer.cancel();
		timer=null;
		}
		task=null;
	}
}
