/*
 * Shows one discount, received as a serialized Favourable under the "object" extra: its price, its
 * HTML content in a WebView, and an ad pager for that discount. Flag mirrors the collection state.
 * It starts at 1 when the status is "1", is flipped on each collect tap, and is sent to the server
 * as flag. The handler then toasts the server's message and sets the button text from Flag. A tap
 * while logged out opens login and closes this screen.
 */
package com.evlavik.banma.UI.Discount;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evlavik.banma.R;
import com.evlavik.banma.UI.Login.LoginActivity;
import com.evlavik.banma.Util.AdvertiseUtil;
import com.evlavik.banma.Util.HttpSendUtil;
import com.evlavik.banma.Util.UTil;
import com.evlavik.banma.application.MyApplication;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import evlavik.entity.favourable.Favourable;

public class OfferDetailsActivity extends Activity {
	@ViewInject(R.id.ln_back)private LinearLayout ln_back;
	@ViewInject(R.id.viewpage)ViewPager viewpage;
	@ViewInject(R.id.viewGroup)ViewGroup viewGroup;
	@ViewInject(R.id.offerweb)WebView web;
	@ViewInject(R.id.offerprice)TextView tv;
	@ViewInject(R.id.addlike)TextView addlike;
	@ViewInject(R.id.offerprice)TextView offerprice;
	Favourable favourable;
	HttpSendUtil httpSendUtil;
	/**
	 * 1 means collected, 0 not collected.
	 */
	private int Flag=0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.offerdetails);
		ViewUtils.inject(this);
		
		httpSendUtil=new HttpSendUtil(handler, this);
		// initdata and initadImage both read this object, so it must be set before they run.
		favourable=(Favourable) getIntent().getSerializableExtra("object");
		initdata();
		initadImage();
	}

	private void initdata() {
		tv.setText(""+favourable.getPrice());
		// Status "1" marks the discount as already collected; equals is called on getStatus, so
		// the status must be non-null.
		if (favourable.getStatus().equals("1")) {
			Flag=1;
			addlike.setText("取消收藏");
		}
		// A null or empty price hides the label with INVISIBLE, which keeps its space in the
		// layout.
		if (favourable.getPrice()!=null&&!favourable.getPrice().equals("")) {
			offerprice.setText("￥"+favourable.getPrice());	
		}else {
			offerprice.setVisibility(View.INVISIBLE);
		}
		// With a null base URL, the content string is rendered as inline HTML.
		web.loadDataWithBaseURL(null, favourable.getContent(), "text/html", "UTF-8", null);
	}

	@OnClick(R.id.ln_back)
	public void onClick(View view) {
		finish();
	}
	@OnClick(R.id.addlike)
	public void addlike(View view){
		if (UTil.getPersonSumbit(this)) {
			// Flag is flipped before the request, so the new value is the one sent: a collected
			// item (Flag 1) sends flag=0.
			if (Flag==0) {
				Flag=1;
			} else {
				Flag=0;
			}
			httpSendUtil.sendrequest(MyApplication.BaseUrl+"/banma_interface/3424.do?shopId="+favourable.getId()+"&memberId="+UTil.getPersonid(this)+"&flag="+Flag);
		}else {
			startActivity(new Intent(this,LoginActivity.class));
			finish();
		}
	}
	private Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// Every message is treated the same way: the server's text is toasted, and the label
			// follows the Flag value set at tap time.
			Toast.makeText(OfferDetailsActivity.this, httpSendUtil.getMessage(), Toast.LENGTH_LONG).show();
			if (Flag==0) {
				addlike.setText("加入收藏");
			}else {
				addlike.setText("取消收藏");
			}
		};
	};
	private void initadImage() {
		AdvertiseUtil advertiseUtil = new AdvertiseUtil(viewGroup, viewpage,
				OfferDetailsActivity.this);
		// The ad request is keyed by this discount's id.
		advertiseUtil.adSend(MyApplication.BaseUrl
				+ "/banma_interface/3423.do?id="+favourable.getId());
	}
}
