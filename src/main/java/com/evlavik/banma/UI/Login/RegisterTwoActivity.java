/*
 * Second registration step: collects a password, a residential cell and agreement to the terms,
 * then registers the phone number passed on from the first step. On success it sends a second
 * request that loads the new member's profile, stores it locally and opens the home screen. The
 * state field tells the single handler which request answered, so register always runs before
 * findperson.
 */
package com.evlavik.banma.UI.Login;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evlavik.banma.R;
import com.evlavik.banma.UI.JinCaiZhiHomeActivity;
import com.evlavik.banma.UI.More.ContactUsActivity;
import com.evlavik.banma.UI.More.SelectVillageActivity;
import com.evlavik.banma.Util.HttpSendUtil;
import com.evlavik.banma.Util.JSONTOJAVA;
import com.evlavik.banma.Util.UTil;
import com.evlavik.banma.application.MyApplication;

import evlavik.entity.member.Member;

/**
 * 第二次注册界面
 *
 * 
 */
public class RegisterTwoActivity extends Activity implements View.OnClickListener {
	private ImageView back , add;
	private EditText password;
	private EditText repeatpassword;
	private Button register;
	private CheckBox agree;
	private TextView commName;
	private TextView tv_two;

	private String phoneNum;
	private String state = "";
	// 选中小区的标题和ID
	public static String celltitle = "选择小区";
	/**
	 * Static so that the cell picker screen can set both values; onStart copies celltitle into the
	 * view, and cellid goes into the registration URL.
	 */
	public static String cellid = "";
	
	//网络框架
	HttpSendUtil httpSendUtil;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.register_two_activity);
		// Needs the phoneNum extra; if it is missing, toString on null throws.
		phoneNum = getIntent().getStringExtra("phoneNum").toString();
		httpSendUtil = new HttpSendUtil(handler,this);

		init();
	}

	private void init() {
		back = (ImageView) findViewById(R.id.back);
		password = (EditText) findViewById(R.id.et_paw);
		repeatpassword = (EditText) findViewById(R.id.et_pawtwo);
		commName = (TextView) findViewById(R.id.commName);
		add = (ImageView) findViewById(R.id.iv_jiahao);
		agree = (CheckBox) findViewById(R.id.iv_agree);
		register = (Button) findViewById(R.id.btn_register);
		tv_two = (TextView) findViewById(R.id.tv_two);
		
		back.setOnClickListener(this);
		register.setOnClickListener(this);
		add.setOnClickListener(this);
		agree.setOnClickListener(this);
		tv_two.setOnClickListener(this);
	}
	
	@Override
	protected void onStart() {
		// Runs each time the screen becomes visible, so a title changed while the picker was on
		// top shows on return.
		commName.setText(celltitle);
		super.onStart();
	}

	
	//注册成功之后，用服务器返回的id调用查询个人信息接口
	private void findperson(){
		//请求服务器
		httpSendUtil.sendrequest(
                 MyApplication.BaseUrl +"/banma_interface/3439.do?id="+httpSendUtil.getMessage());
		state = "findperson";
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.iv_jiahao:
			MyApplication.saveCityId = true;
			intent.setClass(this, SelectVillageActivity.class);
			SharedPreferences sp = getSharedPreferences("config", MODE_PRIVATE);
			// commit writes synchronously, so the value 2 is stored before SelectVillageActivity
			// starts.
			sp.edit().putInt("selectcell", 2).commit();
			startActivity(intent);
			break;
		//用户协议
		case R.id.tv_two://用户协议和隐私条例公有同一个类，type=3，显示隐私条例
			intent.setClass(this, ContactUsActivity.class);
			intent.putExtra("type", 3);
			startActivity(intent);
			break;
		case R.id.btn_register:
			// Appending an empty string turns each Editable into a String so equals compares the
			// text; two empty fields count as matching.
			if ((password.getText() + "").equals(repeatpassword.getText() + "")) {
				if (agree.isChecked()) {
					//请求服务器注册, 密码放在请求体里
					httpSendUtil.setBody("pwd=" + Uri.encode(password.getText().toString()));
					// The password goes in the request body, while name, flag, cellId and the SMS
					// code from the first step go in the URL.
					httpSendUtil
							.sendrequest( MyApplication.BaseUrl +
									"/banma_interface/3402.do?name=" + Uri.encode(phoneNum)
											+ "&flag="
											+ "0" + "&cellId=" + cellid
											+ "&code=" + Uri.encode(getIntent().getStringExtra("code")));
					// The logged URL leaves out both the code and the password.
					System.out.println( MyApplication.BaseUrl  +
							"/banma_interface/3402.do?name=" + phoneNum
							+ "&flag=" + "0" + "&cellId="
							+ cellid);
					state = "register";
				} else {
					Toast.makeText(getApplicationContext(), "您还没有同意本协议",
							Toast.LENGTH_SHORT).show();
				}
			} else {
				UTil.ShowToast(this, "两次密码输入不一致");
			}
			break;

		default:
			break;
		}
	}
	
	
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
            if(state.equals("register")){
            	//注册成功后调用发送查询接口
            	findperson();
            }else if(state.equals("findperson")){
            	// Only the first object of the returned list is used as the member; its profile
            	// and cell are saved before the home screen opens.
            	Member member = JSONTOJAVA.Member(httpSendUtil.getListobject().get(0));
            	//将member保存到本地
            	UTil.BaoCunPerson(RegisterTwoActivity.this, member);
				//保存所在小区
				UTil.baocuncell(RegisterTwoActivity.this, member.getCellTitle(), member.getCellid());
				Toast.makeText(RegisterTwoActivity.this, "注册成功", Toast.LENGTH_LONG).show();
				// 前往金彩之首页面
				finish();
				// This screen is finished and the home screen is started in the same call.
				startActivity(new Intent(RegisterTwoActivity.this,JinCaiZhiHomeActivity.class));
            }
		}
	};
}
