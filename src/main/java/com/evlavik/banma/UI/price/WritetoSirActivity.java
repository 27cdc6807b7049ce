/*
 * Letter form with name, phone, title and content. A submit click sends them with the member id as
 * a GET to interface 3418 through HttpSendUtil. The handler reads HttpSendUtil's parsed result,
 * then either confirms and closes or shows the server's message.
 */
package com.evlavik.banma.UI.price;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.evlavik.banma.R;
import com.evlavik.banma.Util.HttpSendUtil;
import com.evlavik.banma.Util.UTil;
import com.evlavik.banma.application.MyApplication;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 我要写信（给书记写信）：姓名、联系电话、标题、内容，提交到 3418
 */
public class WritetoSirActivity extends Activity {
	@ViewInject(R.id.writename)
	EditText writename;
	@ViewInject(R.id.writelink)
	EditText writelink;
	@ViewInject(R.id.writetitle)
	EditText writetitle;
	@ViewInject(R.id.writecontent)
	EditText writecontent;
	@ViewInject(R.id.writesumbit)
	Button writesumbit;

	HttpSendUtil httpSendUtil;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.writesir);
		ViewUtils.inject(this);
		// Runs after injection; the handler field already exists because field initializers run at
		// construction.
		httpSendUtil = new HttpSendUtil(handler, this);
	}

	/**
	 * Each field is URL-encoded, so spaces, "&" and Chinese text survive in the query string; the
	 * member id is appended as it is.
	 */
	@OnClick(R.id.writesumbit)
	public void clicksumbit(View v) {
		// A blank field is refused by the server, whose message HttpSendUtil shows.
		httpSendUtil.sendrequest(MyApplication.BaseUrl + "/banma_interface/3418.do?name="
				+ encodeParam(writename.getText().toString()) + "&phone="
				+ encodeParam(writelink.getText().toString()) + "&title="
				+ encodeParam(writetitle.getText().toString()) + "&content="
				+ encodeParam(writecontent.getText().toString()) + "&memberId="
				+ UTil.getPersonid(this));
	}

	/**
	 * Reads the outcome from httpSendUtil instead of from msg.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// The saved letter comes back as one object; a text reply is the server's notice.
			if (httpSendUtil.getListobject() != null) {
				UTil.ShowToast(WritetoSirActivity.this, "提交成功");
				// Closes the form only after a successful submission, so a rejected entry stays
				// editable.
				finish();
			} else {
				UTil.ShowToast(WritetoSirActivity.this, httpSendUtil.getMessage());
			}
		};
	};

	private static String encodeParam(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is always supported, so this is not expected to happen.
			throw new IllegalStateException(e);
		}
	}
}
