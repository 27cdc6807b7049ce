/*
 * Sets a new password in one of two modes, chosen by the isfind extra. In recovery mode the phone
 * number and SMS code come from the intent. In normal mode the logged-in member changes the
 * password using the old one. Fields are bound by xUtils injection, so ViewUtils.inject must run
 * before any field is used. Whatever the server answers, the handler shows the message, clears the
 * stored login and opens LoginActivity.
 */
package com.evlavik.banma.UI.More;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evlavik.banma.R;
import com.evlavik.banma.UI.Login.LoginActivity;
import com.evlavik.banma.Util.HttpSendUtil;
import com.evlavik.banma.Util.UTil;
import com.evlavik.banma.application.MyApplication;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 *修改密码
 * 
 *  
 *
 */
public class ChangePassword extends Activity {
	
	@ViewInject(R.id.title2image1)
	ImageView iv1;
	@ViewInject(R.id.Title)
	TextView title;
	@ViewInject(R.id.tv_newpaw)
	TextView tv_newpaw;
	@ViewInject(R.id.oldpawd_line)
	RelativeLayout oldpawd_line;
	@ViewInject(R.id.ln_firstline)
	LinearLayout ln_firstline;
	@ViewInject(R.id.newpw)
	EditText newpw;
	@ViewInject(R.id.repw)
	EditText repw;
	@ViewInject(R.id.oldpw)
	EditText oldpw;
	@ViewInject(R.id.changepw)
	Button change;
	
	HttpSendUtil httpSendUtil;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.changepassword);
		// Binds the annotated view fields and the OnClick methods; before this call every view
		// field is null.
		ViewUtils.inject(this);
		httpSendUtil = new HttpSendUtil(handler,this);
		if(getIntent().getBooleanExtra("isfind", false)){
			// Recovery mode has no old password, so its row and the first line are hidden.
			oldpawd_line.setVisibility(View.GONE);
			ln_firstline.setVisibility(View.GONE);
			title.setText("找回密码2/2");
			change.setText("完成");
			tv_newpaw.setText("设置密码：");
			newpw.setHint("6-16位数字和字母的组合");
		}else{
			title.setText("修改密码");
		}
	}
	
	@OnClick(R.id.changepw)
	public void clickchange(View view){
		// The mismatch check runs in both modes and returns before any request is sent.
		if (!(newpw.getText() + "").equals(repw.getText() + "")) {
			UTil.ShowToast(this, "两次密码输入不一致");
			return;
		}
		if(getIntent().getBooleanExtra("isfind", false)){
			httpSendUtil.setBody("pwd=" + Uri.encode(newpw.getText().toString()));
			// In recovery the phone number is sent as memberId together with the code, and the new
			// password goes in the body.
			httpSendUtil.sendrequest( MyApplication.BaseUrl + "/banma_interface/3446.do?memberId="
					+ Uri.encode(getIntent().getStringExtra("phoneNum").toString())
					+"&flag=0"
					+ "&code=" + Uri.encode(getIntent().getStringExtra("code")));
		}else{
			// A normal change sends the old password as pwd and the new one as rpwd, with the
			// member id from UTil.getPersonid.
			httpSendUtil.setBody("pwd=" + Uri.encode(oldpw.getText().toString()) + "&rpwd="
					+ Uri.encode(newpw.getText().toString()));
			httpSendUtil.sendrequest( MyApplication.BaseUrl + "/banma_interface/3441.do?memberId="
					+ UTil.getPersonid(this));
		}
		
	}
	@OnClick(R.id.back)
	public void click(View view){
		finish();
	}
	
	private Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			Toast.makeText(ChangePassword.this, httpSendUtil.getMessage(), Toast.LENGTH_LONG).show();
			//退出登录，清除数据
			getSharedPreferences("person", MODE_PRIVATE).edit().clear().commit();
			Intent intent2 = new Intent(ChangePassword.this,LoginActivity.class);
	    	intent2.putExtra("ismore", true);
	    	intent2.putExtra("igMain", true);
			ChangePassword.this.startActivity(intent2);
			ChangePassword.this.finish();
		};
	};
}
