/*
 * Loads the current member's complaint letters in a single request (page 1, up to 100 rows) and
 * lists them through `MySirAdapter`. xUtils injects the annotated views and binds the back
 * button's click to `onClick`, which closes the screen. The handler shows the server message as a
 * toast when one is present; otherwise it parses the letters and sets a new adapter.
 */
package com.evlavik.banma.UI.More;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.evlavik.banma.Adapter.MySirAdapter;
import com.evlavik.banma.R;
import com.evlavik.banma.Util.HttpSendUtil;
import com.evlavik.banma.Util.JSONTOJAVA;
import com.evlavik.banma.Util.UTil;
import com.evlavik.banma.application.MyApplication;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;

import evlavik.entity.complaintletters.Complaintletters;

import java.util.ArrayList;

public class MyComplaintActivity extends Activity {

	@ViewInject(R.id.ln_back)
	private LinearLayout ln_back; // 返回
	
	@ViewInject(R.id.lv_list)
	private ListView lv_list; //布局
	
	HttpSendUtil httpSendUtil;
	
	ArrayList<Complaintletters> arrayList;
	ImageLoader imageLoader;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置无标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.mycomplaint);
		// Must run after setContentView so the injected ids can be found in the layout.
		ViewUtils.inject(this);
		imageLoader=ImageLoader.getInstance();
		initdata();
	}

	private void initdata() {
		// Built here with the handler, before sendrequest, so the response is delivered to
		// `handler`.
		httpSendUtil = new HttpSendUtil(handler, MyComplaintActivity.this);
		httpSendUtil
				.sendrequest(MyApplication.BaseUrl
						+ "/banma_interface/3416.do?page=1&rows=100&memberId="
						+ UTil.getPersonid(MyComplaintActivity.this ));
	}

	private Handler handler = new android.os.Handler() {
		public void handleMessage(Message msg) {
			// A non-null message is shown instead of the list, and the current adapter is left in
			// place.
			if (httpSendUtil.getMessage() != null) {
				// 提示信息

				Toast.makeText(MyComplaintActivity.this,
						httpSendUtil.getMessage(), Toast.LENGTH_LONG).show();
			} else {
				// 建议列表
				arrayList = JSONTOJAVA.Complaintletters(httpSendUtil
						.getListobject());

				// Each successful response replaces the adapter with one over the newly parsed
				// list.
				lv_list.setAdapter(new MySirAdapter(MyComplaintActivity.this,arrayList));

			}

		};
	};

	@OnClick(R.id.ln_back)
	public void onClick(View v) {
		finish();
	}

}
