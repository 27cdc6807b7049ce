/*
 * Lets the user enter or edit a delivery address and submit it to the server: contact name, phone,
 * detail text, and a province, city and area choice. onCreate connects the HTTP helper to a
 * handler. initData then binds the views and either prefills them from the launching intent or
 * clears the static ids. Province, city and area are picked on SelectVillageActivity, which is
 * opened with a "choose" extra. The ids and names live in public static fields, and onResume
 * copies any non-empty name into its label. Saving checks the fields in order and sends one GET
 * request; the reply closes the page.
 */
package com.evlavik.banma.UI.More;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evlavik.banma.R;
import com.evlavik.banma.Util.HttpSendUtil;
import com.evlavik.banma.Util.UTil;
import com.evlavik.banma.application.MyApplication;

/**
 * 编辑地址页面
 *
 */
public class EditAddressActivity extends Activity implements View.OnClickListener{

	private ImageView backEdit;//返回
	private TextView saveEdit;//保存

	/**
	 * Static, so the value outlives this activity instance and can be written from outside the
	 * class; save and the city and area pickers check it for emptiness.
	 */
	public static String provinceId="";//省份id
	public static String cityId="";//城市id
	public static String areaId="";//区域id
	private RelativeLayout rl_province;//选择省份
	private RelativeLayout rl_city;//选择城市
	private RelativeLayout rl_area;//选择区域
    /**
     * Set only from outside this class; onResume shows a non-empty value once and resets it to "".
     */
    public static String privinceName = "";//省份名
    public static String cityName = "";//城市名
    public static String areaName = "";//区名
    private TextView tv_provinceName;//选择省份
    private TextView tv_cityName;//选择城市
    private TextView tv_areaName;//选择区域
	private EditText et_linkName;//联系人
	private EditText et_linkPhone;//联系电话
	private EditText et_address;//详细地址

	HttpSendUtil httpSendUtil;
	/**
	 * Every message sent to this handler is taken as a completed save: it shows the success toast
	 * and closes the page.
	 */
	private Handler handler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			Toast.makeText(EditAddressActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
			finish();
		};
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);  
		super.onCreate(savedInstanceState);
		setContentView(R.layout.editaddress_activity);
		// The helper is given the handler, so replies to requests it sends arrive in handleMessage
		// above.
		httpSendUtil=new HttpSendUtil(handler,this);
		initData();
	}

	private void initData() {
		backEdit=(ImageView) findViewById(R.id.backedit);
		saveEdit=(TextView) findViewById(R.id.saveedit);
		et_linkName=(EditText) findViewById(R.id.et_linkName);
		et_linkPhone=(EditText) findViewById(R.id.et_linkPhone);
		et_address=(EditText) findViewById(R.id.et_address);
		
		rl_province=(RelativeLayout) findViewById(R.id.rl_province);
		rl_city=(RelativeLayout) findViewById(R.id.rl_city);
		rl_area=(RelativeLayout) findViewById(R.id.rl_area);
		tv_provinceName=(TextView) findViewById(R.id.tv_provinceName);
		tv_cityName=(TextView) findViewById(R.id.tv_cityName);
		tv_areaName=(TextView) findViewById(R.id.tv_areaName);
		
		backEdit.setOnClickListener(this);
		rl_province.setOnClickListener(this);
		rl_city.setOnClickListener(this);
		rl_area.setOnClickListener(this);
		saveEdit.setOnClickListener(this);
		Intent intent=getIntent();
		// Defaults to false when the extra is absent, so a plain launch opens an empty form.
		boolean isChange=intent.getBooleanExtra("isChange", false);
		if(isChange){
			// When isChange is true, all nine of these extras must be present, since toString() is
			// called on each value getStringExtra returns.
			et_linkName.setText(intent.getStringExtra("linkName").toString());
			et_linkPhone.setText(intent.getStringExtra("linkPhone").toString());
			et_address.setText(intent.getStringExtra("addr").toString());

			tv_provinceName.setText(intent.getStringExtra("provinceName").toString());
			tv_cityName.setText(intent.getStringExtra("cityName").toString());
			tv_areaName.setText(intent.getStringExtra("areaName").toString());
			// The ids go into the shared static fields, so save and the pickers see the existing
			// choice without the user picking again.
			provinceId=intent.getStringExtra("provinceId").toString();
			cityId=intent.getStringExtra("cityId").toString();
			areaId=intent.getStringExtra("areaId").toString();
		}else{
			// 新地址不带上次编辑留下的省市区
			provinceId="";cityId="";areaId="";
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.backedit:
			finish();
			break;
		// Free-text fields are URL-encoded with Uri.encode, while the ids are appended as stored;
		// the "id" extra must be present even for a new address, because toString() is called on
		// it.
		case R.id.saveedit:
			// Checks run in this order and only the first failure is shown; for example, an empty
			// name with no province shows only the name message and sends nothing.
			if(TextUtils.isEmpty(et_linkName.getText())){
				UTil.ShowToast(EditAddressActivity.this, "姓名不能为空");
			}else if(TextUtils.isEmpty(provinceId)){
				UTil.ShowToast(EditAddressActivity.this, "省份不能为空");
			}else if(TextUtils.isEmpty(cityId)){
				UTil.ShowToast(EditAddressActivity.this, "城市不能为空");
			}else if(TextUtils.isEmpty(areaId)){
				UTil.ShowToast(EditAddressActivity.this, "区域不能为空");
			}else if(TextUtils.isEmpty(et_linkPhone.getText())){
				UTil.ShowToast(EditAddressActivity.this, "联系电话不能为空");
			}else if(TextUtils.isEmpty(et_address.getText())){
				UTil.ShowToast(EditAddressActivity.this, "详细住址不能为空");
			}else
				httpSendUtil.sendrequest(MyApplication.BaseUrl+"/banma_interface/3466.do?"
						+ "memberId="+UTil.getPersonid(this)
						+"&addr="+Uri.encode(et_address.getText().toString())
						+"&linkName="+Uri.encode(et_linkName.getText().toString())
						+"&linkPhone="+Uri.encode(et_linkPhone.getText().toString())
						+"&provinceId="+provinceId
						+"&cityId="+cityId
						+"&areaId="+areaId
						+"&id="+getIntent().getStringExtra("id").toString());
			break;
		case R.id.rl_province://省份
			intent = new Intent(EditAddressActivity.this,SelectVillageActivity.class);
			intent.putExtra("choose", "province");
			startActivity(intent);
			break;
		case R.id.rl_city://城市
			// Returning here leaves onClick without starting the picker, so a city can be picked
			// only after a province id is set.
			if(provinceId.equals("")){
				Toast.makeText(EditAddressActivity.this, "请选择省份", Toast.LENGTH_SHORT).show();
				return;
			}
			intent = new Intent(EditAddressActivity.this,SelectVillageActivity.class);
			intent.putExtra("choose", "citys");
			startActivity(intent);
			break;
		case R.id.rl_area://区域
			// Same gate one level down: the area picker opens only once a city id is set.
			if(cityId.equals("")){
				Toast.makeText(EditAddressActivity.this, "请选择城市", Toast.LENGTH_SHORT).show();
				return;
			}
			intent = new Intent(EditAddressActivity.this,SelectVillageActivity.class);
			intent.putExtra("choose", "area");
			startActivity(intent);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each name is shown once and then reset, so a later resume without a new pick keeps the
		// label as it is.
		if (!privinceName.equals("")) {
            tv_provinceName.setText(privinceName);
            privinceName = "";
        }
        if (!cityName.equals("")) {
            tv_cityName.setText(cityName);
            cityName = "";
        }
        if (!areaName.equals("")) {
            tv_areaName.setText(areaName);
            areaName = "";
        }
	}


}
