/*
 * Login screen that checks both fields and sends the account name in the query and the password in
 * the request body. A second request then loads the member record by the id returned from login,
 * and when it arrives the member is saved through UTil together with its cell before the home
 * screen opens. Both requests share one HttpSendUtil and its handler, and the state field tells
 * the handler which reply it is receiving. Other buttons toggle the remember flag in the config
 * preferences and open registration or password recovery.
 */
package com.evlavik.banma.UI.Login;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evlavik.banma.R;
import com.evlavik.banma.UI.JinCaiZhiHomeActivity;
import com.evlavik.banma.Util.HttpSendUtil;
import com.evlavik.banma.Util.JSONTOJAVA;
import com.evlavik.banma.Util.UTil;
import com.evlavik.banma.application.MyApplication;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import evlavik.entity.member.Member;

public class LoginActivity extends Activity {

	@ViewInject(R.id.loginname)
	EditText loginname;
	@ViewInject(R.id.loginpassword)
	EditText password;
	@ViewInject(R.id.login)
	Button bt;
	@ViewInject(R.id.lgtoregister)
	TextView register;
	@ViewInject(R.id.loginstate)
	ImageView iv;
	private Member member;
	HttpSendUtil httpSendUtil;
	// 用于判断是否记住用户密码
	SharedPreferences share;
	/**
	 * Holds "login" after the login request and "findperson" after the member lookup; the handler
	 * advances the two-step chain from it.
	 */
	String state = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		ViewUtils.inject(this);
		httpSendUtil = new HttpSendUtil(handler, this);
		share = getSharedPreferences("config", MODE_PRIVATE);
		// The remember flag is reset to true on every launch, so the toggle always starts from on.
		share.edit().putBoolean("isRember", true).commit();
	}

	@OnClick(R.id.login)
	public void clicklogin(View v) {
		// The combined prompt appears only when both fields are empty; otherwise each field is
		// checked on its own, account first.
		if (!TextUtils.isEmpty(loginname.getText()) || !TextUtils.isEmpty(password.getText())) {
			if (TextUtils.isEmpty(loginname.getText())) {
				UTil.ShowToast(this, "请输入账号");
			} else {
				if (TextUtils.isEmpty(password.getText())) {
					UTil.ShowToast(this, "请输入密码");
				} else {
					//发送登录请求, 密码放在请求体里
					httpSendUtil.setBody("pwd=" + Uri.encode(password.getText().toString()));
					httpSendUtil.sendrequest(MyApplication.BaseUrl + "/banma_interface/3401.do?name="
							+ Uri.encode(loginname.getText().toString()));
					state = "login";
				}

			}
		} else {
			UTil.ShowToast(this, "请输入账号和密码");
		}
	}

	private Handler handler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			//判断运行第几个
			if (state.equals("login")) {
				findperson();
			}else if (state.equals("findperson")) {
				// The first JSON object of the lookup reply becomes the Member, which is stored
				// along with its cell title and cell id.
				member=JSONTOJAVA.Member(httpSendUtil.getListobject().get(0));
				UTil.BaoCunPerson(LoginActivity.this, member);
				UTil.baocuncell(LoginActivity.this, member.getCellTitle(), member.getCellid());
				Toast.makeText(LoginActivity.this, "登陆成功", Toast.LENGTH_LONG).show();
				Intent intent = new Intent(LoginActivity.this, JinCaiZhiHomeActivity.class);
				// CLEAR_TOP closes the activities above an existing home screen in the task
				// instead of stacking another copy on top.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				LoginActivity.this.startActivity(intent);
			}
		};
	};

	@OnClick(R.id.lgtoregister)
	public void clicktoregister(View v) {
		Intent intent = new Intent(this, RegisterOneActivity.class);
		intent.putExtra("findPaw", false);
		startActivity(intent);
	}

	@OnClick(R.id.loginstate)
	public void loginstate(View v) {
		// Reads true if the key is unset; each click flips the stored value and swaps the icon to
		// match.
		if (share.getBoolean("isRember", true)) {
			// 是
			share.edit().putBoolean("isRember", false).commit();
			iv.setBackgroundResource(R.drawable.loginoff);
		} else {
			// 否
			share.edit().putBoolean("isRember", true).commit();
			iv.setBackgroundResource(R.drawable.loginon);
		}
	}

	/**
	 * 登录后查找人员信息
	 */
	private void findperson() {
		// The id is read from the first object of the login reply still held by httpSendUtil, so
		// this must run before any other request replaces that result.
		httpSendUtil.sendrequest(MyApplication.BaseUrl + "/banma_interface/3439.do?id="
				+ httpSendUtil.getListobject().get(0).optString("id"));
		state = "findperson";
	}
	@OnClick(2131165538)
	public void back(View v){
		onBackPressed();
	}
	
	@OnClick(R.id.loginfindpassword)
	public void findpassword(View v){
		Intent intent=new Intent(this,RegisterOneActivity.class);
		intent.putExtra("findPaw", true);
		startActivity(intent);
	}

	@Override
	public void onBackPressed() {
		
			// When the screen was opened with ismore, going back brings up the home screen first;
			// in either case this screen then closes. The back view also routes here through
			// back().
			if (getIntent().getBooleanExtra("ismore", false)) {
				Intent i=new Intent(this,JinCaiZhiHomeActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
			}
			finish();
		}
}
