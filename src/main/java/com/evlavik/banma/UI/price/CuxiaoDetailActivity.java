/*
 * Shows promotion details that come as HTML in the "info" intent extra inside a WebView, under a
 * title bar whose back image closes the screen. ViewUtils.inject fills the @ViewInject fields, so
 * it has to run after setContentView and before any of those fields is used.
 */
package com.evlavik.banma.UI.price;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlavik.banma.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class CuxiaoDetailActivity extends Activity {

	@ViewInject(R.id.title2image1)
	private ImageView iv_back;
	// 标题
	@ViewInject(R.id.Title)
	private TextView title;
	// webview
	@ViewInject(R.id.web_wv)
	private WebView web_wv;

	private String info;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
		setContentView(R.layout.cuxiao_activity);
		ViewUtils.inject(this);
		title.setText("促销详情");
		Intent intent = getIntent();
		info = intent.getStringExtra("info");
		iv_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		// A missing or empty info hides the WebView. Calling equals on the literal first cannot
		// fail, even when info is null.
		if (!"".equals(info) && info != null) {
			web_wv.setVisibility(View.VISIBLE);
			// The default text encoding is set before loadData, and the HTML is then loaded with
			// an explicit UTF-8 MIME type.
			web_wv.getSettings().setDefaultTextEncodingName("UTF-8");
			// HTML的代码就是内容这个变量的值
			web_wv.loadData(info, "text/html; charset=UTF-8", null);
		} else {
			web_wv.setVisibility(View.GONE);
		}

	}

}
