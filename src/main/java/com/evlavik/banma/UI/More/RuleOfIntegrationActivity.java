/*
 * Loads the score rules as HTML from one server endpoint and shows them in a WebView, with a back
 * button that closes the screen.
 */
package com.evlavik.banma.UI.More;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;

import com.evlavik.banma.R;
import com.evlavik.banma.Util.HttpSendUtil;
import com.evlavik.banma.application.MyApplication;

/**
 * 我的   积分规则类
 *
 */
public class RuleOfIntegrationActivity extends Activity implements View.OnClickListener{

	/*UI控件方面*/
	private ImageView rulesBack;
	private WebView wView;
	
	/*http方面*/
	private HttpSendUtil httpSendUtil;
	private Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			// The reply text is shown as an HTML page with no base URL, so relative links in it
			// have nothing to resolve against.
			String message = httpSendUtil.getMessage();
			wView.loadDataWithBaseURL(null, message, "text/html", "UTF-8", null);
		}
		
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rule_integration_activity);
		initView();
		// The helper is created after initView because its handler writes into wView; the request
		// starts right away in onCreate.
		httpSendUtil = new HttpSendUtil(handler, this);
		initData();
	}

	/**
	 * 初始化数据
	 */
	private void initData(){
		String url = MyApplication.BaseUrl+"/banma_interface/3432.do?flag=4";
		httpSendUtil.sendrequest(url);
	}
	/**
	 * 初始化界面
	 */
	private void initView(){
		rulesBack = (ImageView) this.findViewById(R.id.rulesBack);
		rulesBack.setOnClickListener(this);
		wView = (WebView) this.findViewById(R.id.wv);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rulesBack:	//返回
			this.finish();
			break;
		}
	}
}
