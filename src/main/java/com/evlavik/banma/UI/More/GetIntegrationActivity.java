/*
 * Shows a page about earning points with a back button, and on creation calls show on the DAOW
 * instance for this activity.
 */
package com.evlavik.banma.UI.More;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import cn.aow.android.DAOW;

import com.evlavik.banma.R;

/**
 * 如何获取积分
 *
 */
public class GetIntegrationActivity extends Activity implements View.OnClickListener{

	private ImageView getBack;//返回
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		super.onCreate(savedInstanceState);
		setContentView(R.layout.getintegration_activity);
		initView();

		// Runs after initView, so the back button is already wired when DAOW.show is called.
		DAOW.getInstance(this).show(this);
	}

	private void initView() {
		getBack = (ImageView) findViewById(R.id.getBack);
		getBack.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.getBack:
			finish();
			break;
		default:
			break;
		}
	}


}
