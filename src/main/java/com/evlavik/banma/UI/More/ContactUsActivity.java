/*
 * Shows one of three HTML texts from the server, picked by the type extra: 0 is the prize notice,
 * 1 is contact details with an ad banner, and any other value is the privacy terms. onCreate maps
 * type to a request flag, initdata fetches the text, and the handler loads the returned HTML into
 * the WebView.
 */
package com.evlavik.banma.UI.More;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlavik.banma.R;
import com.evlavik.banma.Util.AdvertiseUtil;
import com.evlavik.banma.Util.HttpSendUtil;
import com.evlavik.banma.application.MyApplication;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 	我们联系type 0-兑奖须知、 1-联系我们、其他-隐私条例
 * 
 *  
 *
 */
public class ContactUsActivity extends Activity {

	@ViewInject(R.id.title2image1)
	ImageView iv1;
	@ViewInject(R.id.Title)
	TextView title;
	@ViewInject(R.id.contactweb)
	WebView web;

	// 广告条
	@ViewInject(R.id.contactad)
	View v;
	@ViewInject(R.id.viewpage)
	ViewPager viewpage;
	@ViewInject(R.id.viewGroup)
	ViewGroup viewGroup;
	AdvertiseUtil advertiseUtil;
	HttpSendUtil httpSendUtil;

	private int type = 0;
	/**
	 * Flag sent to 3432.do: type 0 maps to 0, type 1 to 1 and any other value to 3, so type 3 from
	 * RegisterTwoActivity sends flag 3.
	 */
	private int Flag = 1;

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// With a null base URL, relative links in the HTML are not resolved against any site;
			// the text is read as UTF-8.
			web.loadDataWithBaseURL(null, httpSendUtil.getMessage(),
					"text/html", "UTF-8", null);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.contactus);
		ViewUtils.inject(this);
		// 获取传入的类型
		type = getIntent().getIntExtra("type", 0);
		if (type == 0) {
			Flag = 0;
			title.setText("兑奖须知");
		} else if (type == 1) {
			Flag = 1;
			title.setText("联系我们");
			// Only the contact page shows the banner and requests ads for position 3.
			v.setVisibility(View.VISIBLE);
			initadImage();
		} else {
			Flag = 3;
			title.setText("隐私条例");
		}
		// Runs after Flag is set, because the flag is built into the request URL.
		initdata();
	}

	// 初始化广告
	private void initadImage() {
		advertiseUtil = new AdvertiseUtil(viewGroup, viewpage, this);
		advertiseUtil.adSend( MyApplication.BaseUrl
				+ "/banma_interface/3409.do?adPositionId=" + "3");
	}

	private void initdata() {
		httpSendUtil = new HttpSendUtil(handler, this);
		httpSendUtil.sendrequest( MyApplication.BaseUrl
				 + "/banma_interface/3432.do?flag=" + Flag);
	}

	@OnClick(R.id.back)
	public void click(View view) {
		finish();
	}
}
