/*
 * Confirms a submitted order, shows the id from the "dingdanId" extra, and offers ways to leave.
 * The back image, the "完成" text and the first press of the back key all clear
 * MyApplication.changeList and open JinCaiZhiHomeActivity with FLAG_ACTIVITY_CLEAR_TOP and
 * "single" set to "1". btn_lookdd instead opens DingdanDeatilsActivity for this order and finishes
 * this screen.
 */
package com.evlavik.banma.UI.price;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlavik.banma.R;
import com.evlavik.banma.UI.JinCaiZhiHomeActivity;
import com.evlavik.banma.application.MyApplication;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 *	提交订单
 */
public class DingDanSuccessActivity extends Activity {
	/**标题*/
    @ViewInject(R.id.Title)
	private TextView title;
    @ViewInject(R.id.btn_lookdd)
	private Button btn_lookdd;
    /**标题头左side*/
    @ViewInject(R.id.title2image1)
 	private ImageView iv_back;
	@ViewInject(R.id.tv_id)
	private TextView tv_id;
	private String dingdanId;
    /**标题头右side*/
    @ViewInject(R.id.title2text2)
	private TextView tv_finish;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏
		setContentView(R.layout.dingdansuccess);
		ViewUtils.inject(this);
		title.setText("订单结果");
		// The right-hand title text is hidden by default in the shared title bar and is shown here
		// as a finish button.
		tv_finish.setVisibility(View.VISIBLE);
		tv_finish.setText("完成");
		
		Intent intent = getIntent();
		dingdanId = intent.getStringExtra("dingdanId");
		
		iv_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				MyApplication application = (MyApplication) getApplication();
				// Clearing changeList before going home drops whatever this order flow left in the
				// shared application state.
				application.changeList.clear();
				Intent intent = new Intent(DingDanSuccessActivity.this, JinCaiZhiHomeActivity.class);
				// CLEAR_TOP finishes any activities above an existing JinCaiZhiHomeActivity in the
				// task, and this screen is one of them.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("single", "1");
				startActivity(intent);
			}
		});
		
		tv_finish.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				MyApplication application = (MyApplication) getApplication();
				application.changeList.clear();
				Intent intent = new Intent(DingDanSuccessActivity.this, JinCaiZhiHomeActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("single", "1");
				startActivity(intent);
			}
		});
		
		// If the extra was missing, the text shows "null" where the id should be.
		tv_id.setText("您的订单(" + dingdanId +")已提交成功,请等待确认");
		
		
		btn_lookdd.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
					Intent intent = new Intent(DingDanSuccessActivity.this, DingdanDeatilsActivity.class);
					// The receiving screen expects the id under the key "orderId", not
					// "dingdanId".
					intent.putExtra("orderId", dingdanId);
					startActivity(intent);
					finish();
			}
		});
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event counts, so holding the key does not start the home screen over
		// and over.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			MyApplication application = (MyApplication) getApplication();
			application.changeList.clear();
			Intent intent = new Intent(DingDanSuccessActivity.this, JinCaiZhiHomeActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("single", "1");
			startActivity(intent);

		}
		// Returns true for every key, which consumes all key presses, including the default back
		// action that would otherwise finish this screen.
		return true;
	}

}
