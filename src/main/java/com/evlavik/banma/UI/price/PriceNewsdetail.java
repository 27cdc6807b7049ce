/*
 * Renders price content in a WebView in one of two ways, chosen by the "isnews" extra. With the
 * extra set, the passed Pricenew already carries the HTML and is shown at once under a fixed
 * title. Otherwise the passed Pricenewcategory's id is sent to the 3413 endpoint, and
 * handleMessage shows the "rows" string of the JSON reply, with the caller's "title" extra as the
 * header.
 */
package com.evlavik.banma.UI.price;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlavik.banma.R;
import com.evlavik.banma.Util.HttpSendUtil;
import com.evlavik.banma.application.MyApplication;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import evlavik.entity.pricenew.Pricenew;
import evlavik.entity.pricenewcategory.Pricenewcategory;

import org.json.JSONException;
import org.json.JSONObject;

//价格一级新闻/二级新闻界面
public class PriceNewsdetail extends Activity {

	@ViewInject(R.id.title2image1)
	ImageView back;
	@ViewInject(R.id.Title)
	TextView titleText;

	@ViewInject(R.id.webView1)
	WebView web;

	Pricenew pricenew;
	Pricenewcategory pricenewcategory;

	HttpSendUtil httpSendUtil;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pricenewsdetail);
		ViewUtils.inject(this);

		// The flag defaults to false, so callers that omit it, such as PriceMessage and
		// PriceMesSecond, take the fetch path.
		if (getIntent().getBooleanExtra("isnews", false)) {
			pricenew = (Pricenew) getIntent().getSerializableExtra("object");
			// The item's HTML string is loaded directly with UTF-8 as its encoding, with no
			// request made.
			web.loadDataWithBaseURL(null, pricenew.getContent(), "text/html", "UTF-8", null);
			titleText.setText("价格新闻");
		} else {
			pricenewcategory = (Pricenewcategory) getIntent().getSerializableExtra("object");
			// Appending "" turns a missing title into the text "null" rather than passing null.
			titleText.setText(getIntent().getStringExtra("title") + "");
			Initcontent();
		}
	}

	private void Initcontent() {
		httpSendUtil = new HttpSendUtil(handler, this);
		httpSendUtil.sendrequest(MyApplication.BaseUrl + "/banma_interface/3413.do?id=" + pricenewcategory.getId());
	}

	private Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			try {
				JSONObject json = new JSONObject(httpSendUtil.getMessage().toString());
				// optString gives "" when the reply has no "rows", so the page comes out empty
				// instead of throwing.
				web.loadDataWithBaseURL(null, json.optString("rows"), "text/html", "UTF-8", null);
			} catch (JSONException e) {
				// Malformed JSON is only logged, and the page stays blank.
				e.printStackTrace();
			}
		}
	};

	@OnClick({ R.id.title2image1 })
	public void clickback(View v) {
		finish();
	}
}
