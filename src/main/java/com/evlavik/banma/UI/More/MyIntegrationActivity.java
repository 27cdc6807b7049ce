/*
 * Shows the user's points and sends taps on four rows to the exchange, record and rule screens or
 * to DAOW's show call. The count comes from the ownPoint intent extra, is parsed into
 * MyApplication.lastPoint, and is written to the text view in each onResume, so a change to
 * lastPoint made elsewhere appears on return.
 */
package com.evlavik.banma.UI.More;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.aow.android.DAOW;

import com.evlavik.banma.R;
import com.evlavik.banma.application.MyApplication;

public class MyIntegrationActivity extends Activity implements
		View.OnClickListener {

	private ImageView integrationBack;
	private TextView canUse;
	private RelativeLayout rl_jfdh, rl_hqjf, rl_jfjl, rl_jfgz;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView adds content.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myintegration_activity);
		initView();
	}

	
	@Override
	protected void onResume() {
		super.onResume();
		// The + "" turns the int into text; passing the int alone to setText would treat it as a
		// resource id.
		canUse.setText(MyApplication.lastPoint + "");
	}


	private void initView() {
		integrationBack = (ImageView) findViewById(R.id.integrationBack);
		integrationBack.setOnClickListener(this);
		canUse = (TextView) findViewById(R.id.canuse);
		// The extra must be present and a base-10 integer string; a missing extra or a non-numeric
		// one throws here and the activity fails to start.
		String point = getIntent().getStringExtra("ownPoint").toString();
		MyApplication.lastPoint = Integer.parseInt(point);
		rl_jfdh = (RelativeLayout) findViewById(R.id.rl_jfdh);
		rl_hqjf = (RelativeLayout) findViewById(R.id.rl_hqjf);
		rl_jfjl = (RelativeLayout) findViewById(R.id.rl_jfjl);
		rl_jfgz = (RelativeLayout) findViewById(R.id.rl_jfgz);
		rl_jfdh.setOnClickListener(this);
		rl_hqjf.setOnClickListener(this);
		rl_jfjl.setOnClickListener(this);
		rl_jfgz.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.integrationBack:
			this.finish();
			break;
		case R.id.rl_jfdh:
			Intent intent = new Intent(MyIntegrationActivity.this,
					ExchangeIntegrationActivity.class);
			startActivity(intent);
			break;
		case R.id.rl_hqjf:
			openOfferWall();
			
			break;
		case R.id.rl_jfjl:
			Intent intent2 = new Intent(MyIntegrationActivity.this,
					RecordOfIntegrationActivity.class);
			startActivity(intent2);
			break;
		case R.id.rl_jfgz:
			Intent intent3 = new Intent(MyIntegrationActivity.this, RuleOfIntegrationActivity.class);
			startActivity(intent3);
			break;
		default:
			break;
		}
	}

	/**
	 * 打开积分墙获取积分
	 */
	private void openOfferWall() {
		// Passes this activity to DAOW's show method.
		DAOW.getInstance(MyIntegrationActivity.this).show(MyIntegrationActivity.this);
	}
	

}
