/*
 * Shows the HTML content of a property notice, passed as the Serializable "object" extra, in a
 * WebView under a fixed header, with title2image1 closing the screen.
 */
package com.evlavik.banma.UI.home;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlavik.banma.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import evlavik.entity.wuguan.Wuguan;

/**
 * 物管公告详情
 * 
 */
public class WuGuanGongGaoDetail extends Activity {
	@ViewInject(R.id.wgcommentweb)
	WebView web;
	@ViewInject(R.id.Title)
	TextView bigtitle;
	@ViewInject(R.id.title2image1)
	ImageView iv1;
	Wuguan wuguan;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.wuguangonggaodetail);
		// Injection must run before bigtitle and web are used, since it is what assigns them.
		ViewUtils.inject(this);
		bigtitle.setText("物管详情");
		// The "object" extra and its content are required; if either is null, the load below
		// throws.
		wuguan = (Wuguan) getIntent().getSerializableExtra("object");
		web.loadDataWithBaseURL(null, wuguan.getContent().toString(),
				"text/html", "UTF-8", null);

	}

	@OnClick(R.id.title2image1)
	public void clickback(View v) {
		this.finish();
	}

	}
