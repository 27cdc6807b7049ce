/*
 * Registration screen for a phone or email account; the user can switch the type at any time
 * through ismobile, which picks flag 0 or 1 in every request. Leaving the account field checks its
 * format and asks the server whether the account already exists. The code button checks the format
 * and that both passwords match, starts a 60-second resend countdown and requests a code. Register
 * sends the account, flag, cell id and code in the query and the password in the body, then a
 * second request loads the new member, which is saved before the home screen opens. All requests
 * share one HttpSendUtil, whose handler reads state to tell the replies apart.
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
import android.widget.LinearLayout;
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
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import evlavik.entity.member.Member;

public class RegisterActivity extends Activity {
	@ViewInject(R.id.checknumber_edit)
	EditText checknumber_edit;
	@ViewInject(R.id.chiocexiaoqu)
	TextView chiocexiaoqu;
	@ViewInject(R.id.registerback)
	LinearLayout registerback;
	@ViewInject(R.id.registertypeboolean)
	TextView registertypeboolean;
	@ViewInject(R.id.takecheck)
	Button takecheck;
	@ViewInject(R.id.Account)
	EditText Account;
	@ViewInject(R.id.password)
	EditText password;
	@ViewInject(R.id.repeatpassword)
	EditText repeatpassword;
	@ViewInject(R.id.regitertype)
	TextView regitertype;
	@ViewInject(R.id.register)
	Button register;
	HttpSendUtil httpSendUtil;
	Mycount count;
	/**
	 * Static fields read in onStart and clickregister; this class never assigns them, so their
	 * values come from outside it.
	 */
	public static String celltitle = "选择小区";
	public static String cellid = "";

	// 是否使用手机注册
	private boolean ismobile = true;
	// 定义一个参数用于判断目前状态
	private String state = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rigister);
		ViewUtils.inject(this);
		httpSendUtil = new HttpSendUtil(handler, this);
		// ismobile starts true, so creation always shows the phone labels.
		if (ismobile) {
			regitertype.setText("手机号");
			registertypeboolean.setText("使用邮箱注册");
		}
		Account.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// On losing focus, a non-empty account that passes UTil.checkmobile for the
				// current type is sent to 3407.do, and its reply is handled under checkaccount. An
				// account that fails the check keeps its text and gets its hint reset.
				if (!hasFocus) {
					// 失去焦点时验证账户
					if (!("" + ((TextView) v).getText()).equals("") && "" + ((TextView) v).getText() != null) {
						// 验证账户格式是否正确
						if (UTil.checkmobile(RegisterActivity.this, Account, ismobile)) {
							// 通过验证 去后台验证账户是否存在
							String Flag;
							// flag=0 checks a phone account and flag=1 checks an email account.
							if (ismobile) {
								Flag = "0";
							} else {
								Flag = "1";
							}
							httpSendUtil.sendrequest(MyApplication.BaseUrl + "/banma_interface/3407.do?name="
									+ Uri.encode(Account.getText().toString()) + "&flag=" + Flag);
							state = "checkaccount";
						} else {
							Account.setHint("作为登陆时的账号");
							v.setFocusable(true);
						}
					}
				}
			}

		});
	}

	@Override
	protected void onStart() {
		// Runs each time the screen becomes visible, so returning from the cell picker shows
		// whatever celltitle holds at that moment.
		chiocexiaoqu.setText(celltitle);
		super.onStart();
	}

	@OnClick(2131165672)
	public void back(View v) {
		finish();
	}

	/**
	 * 获取验证码
	 * 
	 * @param v
	 */
	@OnClick(R.id.takecheck)
	public void takecheck(View v) {
		// 验证密码是否同样 点击时验证手机
		if (UTil.checkmobile(this, Account, ismobile)) {
			// The fields are compared as strings, so two empty fields count as matching. The code
			// is requested only when both the format check and the password check pass.
			if ((password.getText() + "").equals(repeatpassword.getText() + "")) {
				// 60秒重发按钮
				count = new Mycount(60000, 1000);
				count.start();
				if (ismobile) {
					// 获取手机验证码
					httpSendUtil.sendrequest(MyApplication.BaseUrl + "/banma_interface/3406.do?phone="
							+ Uri.encode(Account.getText().toString()) + "&flag=0");
				} else {
					// 发送邮箱验证码
					httpSendUtil.sendrequest(MyApplication.BaseUrl + "/banma_interface/3406.do?phone="
							+ Uri.encode(Account.getText().toString()) + "&flag=1");
				}
				// For this reply, the handler only shows the server message as a toast.
				state = "checkphone";
			} else {
				UTil.ShowToast(this, "两次密码输入不一致");
			}
		}
	}

	/**
	 * 选择小区
	 * 
	 * @param v
	 */
	@OnClick(R.id.chiocexiaoqu)
	public void chiocexiaoqu(View v) {
		Intent intent = new Intent(this, SelectVillageActivity.class);
		// Stores selectcell=2 in the config preferences before the cell picker opens.
		getSharedPreferences("config", MODE_PRIVATE).edit().putInt("selectcell", 2).commit();
		startActivity(intent);

	}

	/**
	 * 注册
	 * 
	 * @param v
	 */
	@OnClick(R.id.register)
	public void clickregister(View v) {
		// 注册 flag=0/1(手机/邮箱)
		String flag = "";
		if (ismobile) {
			flag = "0";
		} else {
			flag = "1";
		}
		// 验证码由后台核对
		if (!(checknumber_edit.getText() + "").equals("")) {
			httpSendUtil.setBody("pwd=" + Uri.encode(password.getText().toString()));
			// The password travels in the body via setBody and everything else in the query;
			// cellid is appended as stored, without encoding.
			httpSendUtil.sendrequest(MyApplication.BaseUrl + "/banma_interface/3402.do?name=" + Uri.encode(Account.getText().toString())
					+ "&flag=" + flag + "&cellId=" + cellid
					+ "&code=" + Uri.encode(checknumber_edit.getText().toString()));
			 state = "register";
		} else {
			UTil.ShowToast(this, "验证码输入错误");
			checknumber_edit.setText("");
		}
	}

	/**
	 * 改变注册类型
	 * 
	 * @param v
	 */
	@OnClick(R.id.registertype)
	public void changetype(View v) {
		// Only the labels and ismobile change; an account already checked on blur is not checked
		// again for the new type.
		if (ismobile) {
			regitertype.setText("邮箱");
			registertypeboolean.setText("使用手机注册");
			ismobile = false;
		} else {
			regitertype.setText("手机号");
			registertypeboolean.setText("使用邮箱注册");
			ismobile = true;
		}
	}

	/**
	 * 用户守则
	 * 
	 * @param v
	 */
	@OnClick(R.id.ysxy)
	public void yonghusz(View v) {
		Intent intent = new Intent(this, ContactUsActivity.class);
		intent.putExtra("type", 3);
		startActivity(intent);
	}

	/**
	 * 注册时查找用户信息
	 */
	private void findperson() {
		// 返回用户id实体类
		httpSendUtil
				.sendrequest(MyApplication.BaseUrl + "/banma_interface/3439.do?id=" + httpSendUtil.getMessage());
		// Unlike login, the member id comes from the register reply's message text rather than
		// from a JSON object. Switching state makes the next reply be read as the member record.
		state = "findperson";
	}

	private Handler handler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			// The register reply triggers the member lookup, and the lookup reply saves the member
			// and opens the home screen.
			if (state.equals("register")) {
				findperson();
			} else if (state.equals("findperson")) {
				Member member = JSONTOJAVA.Member(httpSendUtil.getListobject().get(0));
				UTil.BaoCunPerson(RegisterActivity.this, member);
				UTil.baocuncell(RegisterActivity.this, member.getCellTitle(), member.getCellid());
				Toast.makeText(RegisterActivity.this, "注册成功", Toast.LENGTH_LONG).show();
				// finish is called before startActivity; the home screen is still launched from
				// this context.
				RegisterActivity.this.finish();
				RegisterActivity.this.startActivity(new Intent(RegisterActivity.this, JinCaiZhiHomeActivity.class));
			} else if (state.equals("checkphone")) {
				// 验证码已发出
				UTil.ShowToast(RegisterActivity.this, httpSendUtil.getMessage());
			} else if (state.equals("checkaccount")) {
				//0 未注册 1 已注册
				if (httpSendUtil.getMessage().equals("1")) {
					Account.setError("账户已存在");
					Account.setText("");
					Account.setFocusable(true);
				}
			}
		}

	};

	private class Mycount extends CountDownTimer {

		/**
		 * @param millisInFuture
		 *            表示以毫秒为单位 倒计时的总数
		 * @param countDownInterval
		 *            表示 间隔 多少毫秒 调用一次 onTick
		 */
		public Mycount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// 倒计时计数
			takecheck.setText(millisUntilFinished / 1000 + "秒后重试");
			// Set on every tick, so the button stays unclickable until onFinish re-enables it; for
			// example, 59300 ms left shows "59秒后重试".
			takecheck.setClickable(false);
		}

		@Override
		public void onFinish() {
			takecheck.setText("重新发送");
			takecheck.setClickable(true);
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stopping the timer keeps its callbacks from updating the button after the activity is
		// destroyed.
		if (count != null) {
			count.cancel();
			count = null;
		}
	}
}
