/*
 * Shows the member's score history in two tabs, earned (flag 0) and spent (flag 1), loaded ten
 * records per page from the server. Every request goes through initData, and the state string
 * tells the handler whether a reply starts a fresh list or is another page from footer loading.
 * Replies are appended to listData, which the adapter reads directly, so switching tabs first
 * clears it and resets the page to 1.
 */
package com.evlavik.banma.UI.More;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlavik.banma.R;
import com.evlavik.banma.Util.FootListView;
import com.evlavik.banma.Util.HttpSendUtil;
import com.evlavik.banma.Util.JSONTOJAVA;
import com.evlavik.banma.Util.UTil;
import com.evlavik.banma.application.MyApplication;

import evlavik.entity.scoreRecord.Scorerecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecordOfIntegrationActivity extends Activity implements View.OnClickListener {

	private ImageView recordBack; // 返回按钮
	private TextView xiaofei,getjilu,canuseRecord,tv_null;//消费记录，获得记录
	private FootListView lv_list;
	
	private LinearLayout ln_left,ln_right,ln_top;
	/**
	 * Page number sent with each request; it starts at 1 and goes up by one per footer load.
	 */
	private int pages=1;
	private int rows = 10;
	private String state = "";
	private String flag = "0";//0为获取记录，1为消费记录
	private MyAdapter adapter;
	HttpSendUtil httpSendUtil;
	private List<Map<String, Object>> listData; //存储当前积分的所有记录
	
	/**
	 * Both branches append the reply through initList. initData rebuilds the adapter and shows the
	 * empty text when no records came back, while footloading only refreshes the existing adapter.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if(state.equals("initData")){
				initList();
				if (listData.size() == 0) {
					ln_top.setVisibility(View.GONE);
					lv_list.setVisibility(View.GONE);
					tv_null.setVisibility(View.VISIBLE);
				}else{
					ln_top.setVisibility(View.VISIBLE);
					lv_list.setVisibility(View.VISIBLE);
					tv_null.setVisibility(View.GONE);
					adapter = new MyAdapter();
					lv_list.setAdapter(adapter);
					// The footer listener is registered here, only once a first page with records
					// is shown.
					footview();
				}
				
			}else if (state.equals("footloading")) {
				initList();
				adapter.notifyDataSetChanged();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The no-title feature must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.record_itegration_activity);
		httpSendUtil = new HttpSendUtil(handler, getApplicationContext());
		// listData must exist before the first reply reaches the handler; the earned tab is shown
		// first, matching flag "0".
		listData = new ArrayList<Map<String, Object>>();
		initView();
		ln_right.setVisibility(View.GONE);
		getjilu.setTextColor(Color.rgb(222, 90, 3));
		state = "initData";
		initData();
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		// The first earned page, for example, sends page=1&rows=10&flag=0 with the member id.
		httpSendUtil.sendrequest(MyApplication.BaseUrl
				+ "/banma_interface/3465.do?"
				+ "page="+pages+"&rows="+rows+"&memberId="+UTil.getPersonid(this)+"&flag="+flag);
	}
	
	/**
	 * Each record from the last reply becomes a map keyed id, createDate, info and point; records
	 * are only added, so the list grows page by page.
	 */
	private void initList(){
		ArrayList<Scorerecord> scorerecords = JSONTOJAVA.scorerecords(httpSendUtil.getListobject());
		for (int i = 0; i < scorerecords.size(); i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("id", scorerecords.get(i).getId());
			map.put("createDate", scorerecords.get(i).getCreateDate());
			map.put("info", scorerecords.get(i).getInfo());
			map.put("point", scorerecords.get(i).getPoint());
			listData.add(map);
		}
	}

	/**
	 * 初始化界面
	 */
	private void initView() {
		ln_top = (LinearLayout) findViewById(R.id.ln_top);
		ln_left = (LinearLayout) findViewById(R.id.ln_left);
		ln_right = (LinearLayout) findViewById(R.id.ln_right);
		recordBack = (ImageView) this.findViewById(R.id.recordBack);
		tv_null = (TextView) findViewById(R.id.tv_null);
		// 初始化控件
		recordBack.setOnClickListener(this);
		lv_list = (FootListView) findViewById(R.id.lv_jilu);
		lv_list.setDividerHeight(0);
		getjilu = (TextView) findViewById(R.id.getjilu);
		xiaofei = (TextView) findViewById(R.id.xiaofei);
		canuseRecord = (TextView) findViewById(R.id.canuseRecord);
		// Shows the available points held in MyApplication.lastPoint; the requests here do not
		// refresh it.
		canuseRecord.setText(MyApplication.lastPoint+"");
		getjilu.setOnClickListener(this);
		xiaofei.setOnClickListener(this);
		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.recordBack: // 返回
			this.finish();
			break;
		case R.id.getjilu:
			getjilu.setTextColor(Color.rgb(222, 90, 3));
			xiaofei.setTextColor(Color.BLACK);
			ln_left.setVisibility(View.VISIBLE);
			ln_right.setVisibility(View.GONE);
			flag = "0";
			switchTab();
			break;
		case R.id.xiaofei:
			getjilu.setTextColor(Color.BLACK);
			xiaofei.setTextColor(Color.rgb(222, 90, 3));
			ln_left.setVisibility(View.GONE);
			ln_right.setVisibility(View.VISIBLE);
			flag = "1";
			switchTab();
			break;
		}
	}
	
	/** 切换获得/消费记录：从第一页重新取 */
	private void switchTab() {
		// Resetting the page and state before the request makes the reply rebuild the list from
		// the first page of the chosen tab.
		pages = 1;
		state = "initData";
		listData.clear();
		initData();
	}

	private void footview(){
		lv_list.setOnFootLoadingListener(new FootListView.OnFootLoadingListener() {

			@Override
			public void onFootLoading() {
				state = "footloading";
				// The page is increased before the request, so the first footer load asks for page
				// 2.
				++pages;
				initData();
			}
		});
	}
	
	class MyAdapter extends BaseAdapter{
		private View view;

		@Override
		public int getCount() {
			return listData.size();
		}

		@Override
		public Object getItem(int position) {
			return listData.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Each call inflates a new row and fills info, createDate and point for that position
			// through toString.
			ViewHolder holder = new ViewHolder();
			view = LayoutInflater.from(getApplicationContext()).inflate(
					R.layout.integration_jilu_listitem, null);
			holder.activity = (TextView) view.findViewById(R.id.activity);
			holder.time = (TextView) view.findViewById(R.id.time);
			holder.point = (TextView) view.findViewById(R.id.point);
			view.setTag(holder);

			holder.activity.setText(listData.get(position).get("info")
					.toString());
			holder.time.setText(listData.get(position).get("createDate")
					.toString());
			holder.point.setText(listData.get(position).get("point")
					.toString());
			return view;
		}
	}
	
	class ViewHolder {
		TextView activity;
		TextView time;
		TextView point;
	}
}
