/*
 * Hosts the four price sections as tabs, each backed by its own activity, below a title bar and an
 * advert pager. onCreate sets the title and hides the title image, then starts loading adverts
 * into viewpage and viewgroup through AdvertiseUtil. It then adds the tabs, taking each tab's tag
 * and label from text in order. onDestroy calls the ad helper's ondestoryTime before the activity
 * itself is destroyed.
 */
package com.evlavik.banma.UI.price;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.evlavik.banma.R;
import com.evlavik.banma.Util.AdvertiseUtil;
import com.evlavik.banma.Util.InitTipsUtil;
import com.evlavik.banma.application.MyApplication;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class Price extends TabActivity {
	TabHost tab;
	@ViewInject(R.id.Title)
	TextView title;
	@ViewInject(R.id.title2image1)
	ImageView iv2;
	@ViewInject(R.id.viewGroup)
	ViewGroup viewgroup;
	@ViewInject(R.id.viewpage)
	ViewPager viewpage;
	InitTipsUtil util;
	AdvertiseUtil advertiseUtil;
	/**
	 * Each entry is both the tag and the label of one tab, and the array order is the tab order.
	 */
	String text[] = { "价格新闻", "价格信息", "价比三家", "局长信箱" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The no-title feature must be requested before setContentView, or Android throws an
		// AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.price);
		ViewUtils.inject(this);
		title.setText("物价");
		iv2.setVisibility(View.GONE);
		tab = getTabHost();
		// Initad needs viewgroup and viewpage, so it has to run after ViewUtils.inject.
		Initad();
		tab.addTab(tab
				.newTabSpec(text[0])
				.setIndicator(text[0])
				.setContent(new Intent(this,
						PriceNews.class)));
		tab.addTab(tab
				.newTabSpec(text[1])
				.setIndicator(text[1])
				.setContent(
						new Intent(this,
								PriceMessage.class)));
		tab.addTab(tab
				.newTabSpec(text[2])
				.setIndicator(text[2])
				.setContent(
						new Intent(this,
								Pricemore.class)));
		tab.addTab(tab
				.newTabSpec(text[3])
				.setIndicator(text[3])
				.setContent(
						new Intent(this,
								SirMessage.class)));
	}

	private void Initad() {
		advertiseUtil = new AdvertiseUtil(viewgroup, viewpage,
				this);
		StringBuilder sb = new StringBuilder(String.valueOf(MyApplication.BaseUrl));
		sb.append("/banma_interface/3409.do?");
		sb.append("adPositionId=1");
		// cityId is read from the preferences file named cityId. If no city has been saved, the
		// parameter is sent with no value.
		sb.append("&cityId=" + getSharedPreferences("cityId", MODE_PRIVATE).getString("cityId", ""));
		advertiseUtil.adSend(sb + "");
	}

	@Override
	protected void onDestroy() {
		// advertiseUtil is assigned in onCreate through Initad, so it is set by the time onDestroy
		// runs after a completed onCreate.
		advertiseUtil.ondestoryTime();
		super.onDestroy();
	}

	private void inittips() {
		util = new InitTipsUtil(this, viewgroup, 3);
		util.init();
	}
}
