/*
 * Screen that either recovers a password or binds a phone number or email to the signed-in member;
 * the mode is chosen once in onCreate from intent extras and kept in type. The user first requests
 * a verification code, which starts a 120-second resend countdown and sends the account to the
 * code endpoint. The submit button then either forwards the account and code to ChangePassword or
 * sends a bind request. Each request goes through the shared HttpSendUtil, whose handler reads
 * state to decide what to do with the reply: code replies only show the server message, while
 * other replies show it and close the screen.
 */
package com.evlavik.banma.UI.Login;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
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
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.regex.Pattern;

public class FindORBindActivity extends Activity {

	@ViewInject(R.id.findtakecheck)
	Button findtakecheck;
	@ViewInject(R.id.fbsumbit)
	Button fbsumbit;
	@ViewInject(R.id.fbphonecheck)
	EditText fbphonecheck;
	@ViewInject(R.id.fbphone)
	EditText fbphone;
	@ViewInject(R.id.Accounttext)
	TextView Accounttext;
	@ViewInject(R.id.title2image1)
	ImageView iv1;
	@ViewInject(R.id.Title)
	TextView title;
	HttpSendUtil httpSendUtil;
	/**
	 * Names the last request sent, so the handler knows how to treat its reply: "checknumber" for
	 * code requests, "bindmobile" or "bindemail" for bind requests.
	 */
	private String state = "";
	/**
	 * 0 means password recovery, 1 means bind phone and 2 means bind email; set in onCreate and
	 * used to pick the branch in both click handlers.
	 */
	private int type = 0;
	/**
	 * Records whether the last code request went to a phone (flag=0) or an email (flag=1). In
	 * recovery mode it is forwarded to ChangePassword, and it stays true if no code was ever
	 * requested.
	 */
	private boolean ismobile = true;
	Mycount mycount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.findpassword);
		ViewUtils.inject(this);
		httpSendUtil = new HttpSendUtil(handler, this);
		// isbind selects binding, and isbindyx then picks email over phone. Without isbind, the
		// account is prefilled from the account extra and made non-focusable so it cannot be
		// edited.
		if (getIntent().getBooleanExtra("isbind", false)) {
			if (getIntent().getBooleanExtra("isbindyx", false)) {
				title.setText("绑定邮箱");
				fbphone.setHint("请输入邮箱");
				fbsumbit.setText("绑定");
				Accounttext.setText("邮箱");
				type = 2;
			} else {
				Accounttext.setText("手机");
				title.setText("绑定手机号");
				fbphone.setHint("请输入手机号");
				fbsumbit.setText("绑定");
				type = 1;
			}
		} else {
			fbphone.setText(getIntent().getStringExtra("account"));
			fbphone.setFocusable(false);
			type = 0;
			title.setText("找回密码");
			fbsumbit.setText("确定");
		}

	}

	@OnClick(R.id.fbsumbit)
	public void clicksumbit(View v) {
		// 验证码交给后台与账号一起核对
		if (fbphonecheck.getText() != null && !(fbphonecheck.getText() + "").equals("")) {
			// Rebuilt on the same handler, so the reply is still dispatched by state below.
			httpSendUtil = new HttpSendUtil(handler, this);
			switch (type) {
			// Recovery makes no request here: the account from the intent and the typed code are
			// handed to ChangePassword as extras, and state is left unchanged.
			case 0:
				Intent intent = new Intent(this, ChangePassword.class);
				intent.putExtra("isfind", true);
				intent.putExtra("ismobile", ismobile);
				intent.putExtra("phoneNum", getIntent().getStringExtra("account"));
				intent.putExtra("code", fbphonecheck.getText().toString());
				startActivity(intent);
				break;
			case 1:
				// flag=0 binds a phone and flag=1 binds an email; account and code are
				// URL-encoded, and memberId comes from UTil.getPersonid.
				httpSendUtil.sendrequest(MyApplication.BaseUrl + "/banma_interface/3442.do?memberId=" + UTil.getPersonid(this)
						+ "&account=" + Uri.encode(fbphone.getText().toString()) + "&flag=0"
						+ "&code=" + Uri.encode(fbphonecheck.getText().toString()));
				state = "bindmobile";
				break;
			case 2:
				httpSendUtil.sendrequest(MyApplication.BaseUrl + "/banma_interface/3442.do?memberId=" + UTil.getPersonid(this)
						+ "&account=" + Uri.encode(fbphone.getText().toString()) + "&flag=1"
						+ "&code=" + Uri.encode(fbphonecheck.getText().toString()));
				state = "bindemail";
				break;
			default:
				break;
			}
		} else {
			UTil.ShowToast(this, "请输入验证码");
		}

	}

	@OnClick(R.id.findtakecheck)
	public void findtakecheck(View v) {
		// 判断类型
		// 发送验证码
		if ((fbphone.getText() + "").equals("")) {
			UTil.ShowToast(this, "请输入账户");
			return;
		}
		// Bind modes already know the account type, while recovery mode infers it from the text.
		if (type == 2) {// 绑定是否为邮箱
			ismobile = false;
			checknumber(ismobile);
		} else if (type == 1) {// 绑定是否为手机
			ismobile = true;
			checknumber(ismobile);
		} else {
			String rule = ("\\w+@\\w+\\.com");
			Pattern pattern = Pattern.compile(rule);
			// 判断是否为邮箱
			if (pattern.matches(rule, fbphone.getText())) {// 若不是邮箱是当作手机号码
				ismobile = false;
				checknumber(ismobile);
			} else {
				state = "checknumber";
				ismobile = true;
				checknumber(ismobile);
			}
		}
	}

	/**
	 * 获取验证码
	 */
	private void checknumber(boolean ismobile) {
		
		// Counts down 120 seconds in one-second steps; the timer keeps the button unclickable
		// until it finishes, so a new code cannot be requested meanwhile.
		mycount=new Mycount(120000, 1000);
		mycount.start();
		if (ismobile) {
			httpSendUtil.sendrequest(MyApplication.BaseUrl + "/banma_interface/3406.do?phone=" + Uri.encode(fbphone.getText().toString())
					+ "&flag=0");
		} else {
			httpSendUtil.sendrequest(MyApplication.BaseUrl + "/banma_interface/3406.do?phone=" + Uri.encode(fbphone.getText().toString())
					+ "&flag=1");
		}
		// With this state, the handler only shows the server message and keeps the screen open for
		// entering the code.
		state = "checknumber";
	}

	@OnClick(2131165440)
	public void click(View v) {
		finish();
	}

	/**
	 * Runs for each HttpSendUtil reply. Under "checknumber" it only shows a toast; under any other
	 * state, such as a bind reply, it shows the toast and closes the screen.
	 */
	private Handler handler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			if (state.equals("checknumber")) {
				UTil.ShowToast(FindORBindActivity.this, httpSendUtil.getMessage());
			}else {
				UTil.ShowToast(FindORBindActivity.this, httpSendUtil.getMessage());
				finish();
			}
		}
	};
	private class Mycount extends CountDownTimer{
		public Mycount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// millisUntilFinished is truncated to whole seconds, so 119400 ms shows "119秒后重试".
			findtakecheck.setText(millisUntilFinished/1000+"秒后重试");
			findtakecheck.setClickable(false);
		}

		@Override
		public void onFinish() {
			findtakecheck.setText("重新发送");
			findtakecheck.setClickable(true);
		}
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling the timer stops onTick and onFinish from touching the button after the
		// activity is destroyed.
		if (mycount!=null) {
			mycount.cancel();
			mycount=null;
		}
	}
}
