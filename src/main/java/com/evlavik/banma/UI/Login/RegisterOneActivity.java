/*
 * First step of registration or password recovery: the user enters a phone number, asks for an SMS
 * code and then moves on with both. The findPaw extra picks the mode, and the mode decides the
 * labels, the requests sent and the next screen. All requests go through httpSendUtil, and the
 * handler reads the state field to tell which request answered. In register mode the account check
 * answers first, and only then does the handler request the code. A Mycount timer locks the code
 * button for two minutes after a code request.
 */
package com.evlavik.banma.UI.Login;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlavik.banma.R;
import com.evlavik.banma.UI.More.ChangePassword;
import com.evlavik.banma.Util.HttpSendUtil;
import com.evlavik.banma.Util.UTil;
import com.evlavik.banma.application.MyApplication;

/**
 * 第一次注册界面
 *
 */
public class RegisterOneActivity extends Activity implements View.OnClickListener {
	private ImageView back;
	private TextView tv_findNum;
	private EditText phoneNum , testNum;
	private Button getNum;
	private TextView nextStep;
	/**
	 * Set once from the intent in onCreate; true means password recovery, false means a new
	 * registration.
	 */
	private boolean findPaw;
	private Mycount count;
	
	HttpSendUtil httpSendUtil;
	/**
	 * Holds the last request sent, either checkaccount or checkphone, so the handler can read the
	 * response the right way; it is empty until the first request.
	 */
	private String state = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.register_one_activity);
		findPaw = getIntent().getBooleanExtra("findPaw", false);
		httpSendUtil = new HttpSendUtil(handler,this);
		init();
	}

	// view初始化
	private void init() {
		back = (ImageView) findViewById(R.id.back);
		phoneNum = (EditText) findViewById(R.id.et_phonenum);
		testNum = (EditText) findViewById(R.id.et_notenum);
		getNum = (Button) findViewById(R.id.getnum);
		nextStep = (TextView) findViewById(R.id.btn_nextstep);
		tv_findNum = (TextView) findViewById(R.id.tv_findNum);
		
		//如果是找回密码进来则显示'找回密码1/2',反之显示'注册1/2'
		if (findPaw) {
			tv_findNum.setText("找回密码1/2");
			phoneNum.setHint("登录时的账号");
		} else {
			tv_findNum.setText("注册1/2");
			phoneNum.setHint("请输入正确的手机号");
		}
		
		back.setOnClickListener(this);
		getNum.setOnClickListener(this);
		nextStep.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		
		// 下一步把输入的号码和验证码带到后台,由后台核对验证码是否发给了这个号码
		case R.id.getnum:
			if (UTil.checkmobile(this, phoneNum, true)) {
				if (!findPaw) {
					// The code is not requested yet; the handler sends that request only after
					// this account check answers.
					httpSendUtil.sendrequest(MyApplication.BaseUrl + "/banma_interface/3407.do?name="
							+ Uri.encode(phoneNum.getText().toString()) + "&flag=" + "0");
					state = "checkaccount";
				}

			}
			
			// 如果是找回密码则直接调用发送验证码接口
			if (findPaw) {
				// 120000 ms counted in 1000 ms steps locks the code button for two minutes.
				count = new Mycount(120000, 1000);
				count.start();
				httpSendUtil.sendrequest(MyApplication.BaseUrl + "/banma_interface/3406.do?phone="
						+ Uri.encode(phoneNum.getText().toString()) + "&flag=" + "0");
				state = "checkphone";
			}
			break;
		case R.id.btn_nextstep:
			// Only emptiness is checked here; the code itself goes on as the code extra and
			// reaches the server from RegisterTwoActivity or ChangePassword.
			if (!TextUtils.isEmpty(phoneNum.getText()) && !TextUtils.isEmpty(testNum.getText())) {
				//找回密码
				if (findPaw) {
					Intent intent2 = new Intent(this, ChangePassword.class);
					intent2.putExtra("isfind", true);
					intent2.putExtra("phoneNum", phoneNum.getText().toString());
					intent2.putExtra("code", testNum.getText().toString());
					startActivity(intent2);
				} else {
					//注册
					Intent intent = new Intent(this, RegisterTwoActivity.class);
					intent.putExtra("phoneNum", phoneNum.getText().toString());
					intent.putExtra("code", testNum.getText().toString());
					startActivity(intent);
				}
			} else {
				if(TextUtils.isEmpty(phoneNum.getText())){
					UTil.ShowToast(this, "请验证");
				}else if(TextUtils.isEmpty(testNum.getText())){
					UTil.ShowToast(this, "请输入验证码");
				}else{
					UTil.ShowToast(this, "验证码输入错误");
					testNum.setText("");
				}
			}

			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling stops onTick and onFinish from changing getNum after the activity is
		// destroyed.
		if(count != null){
			count.cancel();
			count = null;
		}
		
	}
	
	// 验证码倒计时
	private class Mycount extends CountDownTimer {
		public Mycount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Integer division truncates, so with 119500 ms left the button shows 119s后重试.
			getNum.setText(millisUntilFinished / 1000 + "s后重试");
			// The button stays unclickable while the timer runs; onFinish makes it clickable
			// again.
			getNum.setClickable(false);
		}

		@Override
		public void onFinish() {
			getNum.setText("重新发送");
			getNum.setClickable(true);
		}
	}

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (state.equals("checkphone")) {
				UTil.ShowToast(RegisterOneActivity.this, httpSendUtil.getMessage());
			} else if (state.equals("checkaccount")) {
				// A reply of 1 means the number is already registered, so the field is cleared and
				// marked with an error and no code is sent.
				if (httpSendUtil.getMessage().equals("1")) {
					phoneNum.setError("账户已存在");
					phoneNum.setText("");
					phoneNum.setFocusable(true);
				} else {
					// Any other reply starts the countdown and requests the code, then switches
					// state so that the next reply is shown as a toast.
					count = new Mycount(120000, 1000);
					count.start();
					httpSendUtil.sendrequest(MyApplication.BaseUrl + "/banma_interface/3406.do?phone="
							+ Uri.encode(phoneNum.getText().toString()) + "&flag=" + "0");
					state = "checkphone";
				}
			}
		}
	};
}
