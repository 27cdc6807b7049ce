/*
 * Merchant application form with three inputs: contact name, phone and residential community.
 * Tapping the address field stores selectcell 2 in the "config" preferences and opens
 * SelectVillageActivity. On return, onRestart copies the static celltitleRuZhu into the field.
 * Tapping the "完成" title text checks the fields in order and sends the request with cellidRuZhu.
 * The handler toasts the reply and closes the screen.
 */
package com.evlavik.banma.UI.Discount;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlavik.banma.R;
import com.evlavik.banma.UI.More.SelectVillageActivity;
import com.evlavik.banma.Util.HttpSendUtil;
import com.evlavik.banma.Util.UTil;
import com.evlavik.banma.application.MyApplication;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 入驻商家申请页面
 * 
 */
public class RuZhuActivity extends Activity {
	@ViewInject(R.id.Title)private TextView titleName;
	@ViewInject(R.id.title2image1)private ImageView iv_back;
	@ViewInject(R.id.title2text2)private TextView title;
	@ViewInject(R.id.et_person)private EditText et_person;
	@ViewInject(R.id.et_phone)private EditText et_phone;
	@ViewInject(R.id.et_address)private TextView et_address;

	/**
	 * Static, so these values outlive this activity; they start empty and are read in onRestart
	 * and in the request URL.
	 */
	public  static String celltitleRuZhu="";
	public  static String cellidRuZhu="";
    private HttpSendUtil httpSendUtil;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.ruzhu);
		ViewUtils.inject(this);
		title.setVisibility(View.VISIBLE);
		title.setText("完成");
		titleName.setText("入驻商家");
		httpSendUtil=new HttpSendUtil(handler, this);
		iv_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		title.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				String person= et_person.getText().toString();
				String phone= et_phone.getText().toString();
				String cellName=et_address.getText().toString();
				// The first empty field gets its own toast and stops the submit; the text is not
				// trimmed, so a field holding only spaces passes.
				if("".equals(person)){
					UTil.ShowToast(RuZhuActivity.this, "请输入联系人");
				}else if("".equals(phone)){
					UTil.ShowToast(RuZhuActivity.this, "请输入联系电话");
				}else if("".equals(cellName)){
					UTil.ShowToast(RuZhuActivity.this, "请输入所在小区");
				}else{
					// Name and phone are URI-encoded; cellId is appended as it stands.
					String Url=MyApplication.BaseUrl+"/banma_interface/3459.do?applyer="+Uri.encode(person)+"&linkPhone="+Uri.encode(phone)+"&cellId="+cellidRuZhu;
					httpSendUtil.sendrequest(Url);
				}
			}
		});
		et_address.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(RuZhuActivity.this, SelectVillageActivity.class);
				// commit writes the preference synchronously, before the selection screen starts.
				getSharedPreferences("config", MODE_PRIVATE).edit().putInt("selectcell", 2).commit();
				startActivity(intent);
			}
		});
	}
	@Override
	protected void onRestart() {
		super.onRestart();
		// onRestart runs only when returning to this stopped screen, not on first creation, so the
		// field starts as laid out.
		et_address.setText(celltitleRuZhu);
	}
	private Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// Every reply, success or failure, is toasted and then closes the form.
			String message=httpSendUtil.getMessage();
			UTil.ShowToast(RuZhuActivity.this, message);
			finish();
		}
	};
}
