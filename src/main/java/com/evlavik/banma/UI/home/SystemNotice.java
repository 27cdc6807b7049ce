/*
 * Shows an HTML page in a WebView: an ad's info when the Intent carries an "adobject" extra,
 * otherwise a system notice's content from the "object" extra. The header text changes to match,
 * and the title2image1 image closes the screen.
 */
package com.evlavik.banma.UI.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlavik.banma.Adapter.ActivityentityImage;
import com.evlavik.banma.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import evlavik.entity.sysNotice.SysNotice;

public class SystemNotice extends Activity {
	@ViewInject(R.id.webView)
	WebView web;
	@ViewInject(R.id.Title)
	TextView bigtitle;
	@ViewInject(R.id.title2image2)
	ImageView iv2;
	@ViewInject(R.id.title2image1)
	ImageView iv1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.systemnotice);
		// Fills the @ViewInject fields and binds @OnClick; the fields stay null until this call.
		ViewUtils.inject(this);
		Intent intent=this.getIntent();
		if(intent.getSerializableExtra("adobject")!=null){
			ActivityentityImage adimage=(ActivityentityImage) intent.getSerializableExtra("adobject");
			bigtitle.setText("广告详情");
			// A null base URL loads the HTML string directly as text/html in UTF-8.
			web.loadDataWithBaseURL(null, adimage.getInfo(), "text/html", "UTF-8", null);
		}else{
			bigtitle.setText("系统公告");
			SysNotice sysNotice = (SysNotice) intent.getSerializableExtra("object");
			// Without a notice, the WebView stays blank under the notice header.
			if (sysNotice != null) {
				web.loadDataWithBaseURL(null, sysNotice.getContent(), "text/html", "UTF-8", null);
			}
		}
	}

	@OnClick(R.id.title2image1)
	public void clickback(View v){
		this.finish();
	}
}
