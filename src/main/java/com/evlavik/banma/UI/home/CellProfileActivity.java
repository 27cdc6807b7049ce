/*
 * Shows the profile of the user's cell. On create it requests the cell record for the id from
 * UTil.getcellid, and the handler parses the reply into the cell list and then calls initView.
 * View lookup and listener setup therefore happen only after the reply arrives. initView then
 * fills the name, address, property and community contacts, a picture, and HTML info from the
 * first record when the list is non-null.
 */
package com.evlavik.banma.UI.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlavik.banma.R;
import com.evlavik.banma.Util.HttpSendUtil;
import com.evlavik.banma.Util.JSONTOJAVA;
import com.evlavik.banma.Util.UTil;
import com.evlavik.banma.application.MyApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

import evlavik.entity.cell.Cell;

import java.util.ArrayList;

/**
 * 小区简介
 * 
 */
public class CellProfileActivity extends Activity implements View.OnClickListener {
	private ImageView cellprofileBack,iv_image;
	HttpSendUtil httpSendUtil;
	private ArrayList<Cell> cell;
	private TextView tv_cellName,tv_address,tv_wuyeName,tv_wuyePhone,tv_community,tv_communityPhone;
	private WebView webView;
	/**
	 * No views are looked up here; initView runs from the handler once the cell data has been
	 * parsed.
	 */
	protected void onCreate(android.os.Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cellprofile_activity);
		httpSendUtil = new HttpSendUtil(handler, this);
		initData();
	};
	private void initData() {
		httpSendUtil.sendrequest(MyApplication.BaseUrl
				+ "/banma_interface/3481.do?" + "cellId=" +UTil.getcellid(this));
	}
	private void initView() {
		ImageLoader imageLoader=ImageLoader.getInstance();
		cellprofileBack=(ImageView) findViewById(R.id.cellprofileBack);
		cellprofileBack.setOnClickListener(this);
		iv_image=(ImageView) findViewById(R.id.iv_image);
		tv_cellName=(TextView) findViewById(R.id.tv_cellName);
		tv_address=(TextView) findViewById(R.id.tv_address);
		tv_wuyeName=(TextView) findViewById(R.id.tv_wuyeName);
		tv_wuyePhone=(TextView) findViewById(R.id.tv_wuyePhone);
		tv_community=(TextView) findViewById(R.id.tv_community);
		tv_communityPhone=(TextView) findViewById(R.id.tv_communityPhone);
		webView=(WebView) findViewById(R.id.webview);
		if(cell!=null){
			tv_cellName.setText(cell.get(0).getName());
			tv_address.setText(cell.get(0).getAddr());
			tv_wuyeName.setText(cell.get(0).getPropertyname());
			tv_wuyePhone.setText(cell.get(0).getPropertyphone());
			tv_community.setText(cell.get(0).getCommunityname());
			tv_communityPhone.setText(cell.get(0).getCommunityphone());
			// The stored image path is appended to MyApplication.ImageURL, and the shared display
			// options from MyApplication apply.
			imageLoader.displayImage(MyApplication.ImageURL+cell.get(0).getImgurl(), iv_image,MyApplication.options);
			// With a null base URL, relative links in the cell HTML have no base to resolve
			// against.
			webView.loadDataWithBaseURL(null, cell.get(0).getCellinfo(), "text/html","UTF-8",null);
		}
	}
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Every message is treated as the cell reply, since this screen sends only that one
			// request.
			cell=JSONTOJAVA.Cell(httpSendUtil.getListobject());
			initView();
		}
		
	};
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cellprofileBack:
			finish();
			break;

		}
	}
	
}
