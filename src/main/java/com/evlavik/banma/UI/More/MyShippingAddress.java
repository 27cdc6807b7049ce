/*
 * Lists the member's shipping addresses in an XListView that supports pull-to-refresh and
 * load-more, ten rows per page. Tapping a row opens EditAddressActivity filled with that address,
 * the new button opens it empty, and a confirmed long press deletes the address. Every request
 * goes through one HttpSendUtil and one handler, so the state string must be set to describe each
 * request. The handler appends rows for "initData" and "footloading", only toasts for "delete",
 * and clears and replaces the list for anything else. Returning from another screen reloads page
 * 1.
 */
package com.evlavik.banma.UI.More;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlavik.banma.R;
import com.evlavik.banma.Util.HttpSendUtil;
import com.evlavik.banma.Util.JSONTOJAVA;
import com.evlavik.banma.Util.UTil;
import com.evlavik.banma.Util.XListView;
import com.evlavik.banma.application.MyApplication;

import evlavik.entity.addresses.Addresses;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyShippingAddress extends Activity implements View.OnClickListener,XListView.IXListViewListener{
	private ImageView backAddress;
	private TextView newAdd;
	private XListView lv_address;
	private List<Map<String, Object>> listData;
	private MyAddressesAdapter adapter;
	HttpSendUtil httpSendUtil;
	private String url = "/banma_interface/3467.do?";
	private int pages =1;
	private int rows = 10;
	/**
	 * Set before or just after each request to tell the shared handler how to apply its response;
	 * the handler never resets it.
	 */
	private String state = "";


	/**
	 * Each address becomes a map keyed by field name; the item click and the adapter read those
	 * same keys, so the names must stay in step. The adapter is rebuilt after every response,
	 * including a delete.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (state.equals("initData")||state.equals("footloading")) {
				ArrayList<Addresses> Addresses = JSONTOJAVA.addresses(httpSendUtil.getListobject());
				for(int i=0;i<Addresses.size();i++){
					Map<String , Object> map = new HashMap<String, Object>();
					map.put("id", Addresses.get(i).getId());
					map.put("addr", Addresses.get(i).getAddr());
					map.put("linkName", Addresses.get(i).getLinkname());
					map.put("linkPhone", Addresses.get(i).getLinkphone());
					map.put("provinceName", Addresses.get(i).getProvinceName());
					map.put("cityName", Addresses.get(i).getCityName());
					map.put("areaName", Addresses.get(i).getAreaName());
					map.put("provinceId", Addresses.get(i).getProvinceid());
					map.put("cityId", Addresses.get(i).getCityid());
					map.put("areaId", Addresses.get(i).getAreaid());
					listData.add(map);
				}
			}else if(state.equals("delete")){
				UTil.ShowToast(MyShippingAddress.this, "删除成功");
			}else{
				// The refresh branch replaces the whole list with the new page instead of
				// appending.
				ArrayList<Addresses> Addresses = JSONTOJAVA.addresses(httpSendUtil.getListobject());
				if(listData!=null){
					listData.clear();
					for(int i=0;i<Addresses.size();i++){
						Map<String , Object> map = new HashMap<String, Object>();
						map.put("id", Addresses.get(i).getId());
						map.put("addr", Addresses.get(i).getAddr());
						map.put("linkName", Addresses.get(i).getLinkname());
						map.put("linkPhone", Addresses.get(i).getLinkphone());
						map.put("provinceName", Addresses.get(i).getProvinceName());
						map.put("cityName", Addresses.get(i).getCityName());
						map.put("areaName", Addresses.get(i).getAreaName());
						map.put("provinceId", Addresses.get(i).getProvinceid());
						map.put("cityId", Addresses.get(i).getCityid());
						map.put("areaId", Addresses.get(i).getAreaid());
						listData.add(map);
					}
				}
			}
			if(adapter==null){
				adapter = new MyAddressesAdapter();
				lv_address.setAdapter(adapter);
			}else{
				adapter = new MyAddressesAdapter();
				lv_address.setAdapter(adapter);
			}
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The window feature must be requested before setContentView, or the platform rejects it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myshipping_adress_activity);
		// Created before initData because initData sends its request through this object, and the
		// handler parses the response from it.
		httpSendUtil = new HttpSendUtil(handler, MyShippingAddress.this);
		listData = new ArrayList<Map<String,Object>>();
		initView();
		state = "initData";
		initData();
	
		lv_address.setPullLoadEnable(true);
		lv_address.setXListViewListener(this);
		
		
		
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	

	
	/**
	 * The URL is built from the current pages and rows. For example, after one load-more, pages is
	 * 2 and the query asks for page=2&rows=10.
	 */
	private void initData(){
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append(MyApplication.BaseUrl);
		stringBuilder.append(url);
		stringBuilder.append("page="+pages);
		stringBuilder.append("&rows="+rows);
		stringBuilder.append("&memberId="+UTil.getPersonid(this));
		httpSendUtil.sendrequest(stringBuilder.toString());
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		// Coming back from the edit screen reloads page 1 from scratch so changes appear.
		listData.clear();
		// listData is cleared first because the "initData" state appends. Without the clear, the
		// reloaded page would be added after the old rows.
		state = "initData";
		pages=1;
		rows =10;
		initData();
	}
	
	private void initView(){
		backAddress = (ImageView) findViewById(R.id.backadress);
		newAdd = (TextView) findViewById(R.id.newadd);
		lv_address = (XListView) findViewById(R.id.lv_address);
		backAddress.setOnClickListener(MyShippingAddress.this);
		newAdd.setOnClickListener(MyShippingAddress.this);
		lv_address.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			
				Intent intent = new Intent(MyShippingAddress.this, EditAddressActivity.class);
				// The list position is offset by one against listData, so position 1 reads
				// listData index 0.
				intent.putExtra("id", listData.get(position-1).get("id").toString());
				intent.putExtra("linkName", listData.get(position-1).get("linkName").toString());
				intent.putExtra("linkPhone", listData.get(position-1).get("linkPhone").toString());
				intent.putExtra("addr", listData.get(position-1).get("addr").toString());
				intent.putExtra("provinceName", listData.get(position-1).get("provinceName").toString());
				intent.putExtra("cityName", listData.get(position-1).get("cityName").toString());
				intent.putExtra("areaName", listData.get(position-1).get("areaName").toString());
				intent.putExtra("provinceId",listData.get(position-1).get("provinceId").toString());
				intent.putExtra("cityId",listData.get(position-1).get("cityId").toString());
				intent.putExtra("areaId",listData.get(position-1).get("areaId").toString());
				// Tells the edit screen it is changing an existing address; the new-address button
				// sends false with an empty id.
				intent.putExtra("isChange", true);
				startActivity(intent);
			}
			
		});
		
		lv_address.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					final int position, long id) {
				AlertDialog.Builder builder = new AlertDialog.Builder(MyShippingAddress.this);
				builder.setMessage("删除");
				builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
							// Sends the delete request, then removes the row locally and redraws
							// right away, without waiting for the response. The "delete" state
							// then makes the handler only show the success toast.
							StringBuilder stringBuilder = new StringBuilder();
							stringBuilder.append(MyApplication.BaseUrl);
							stringBuilder.append("/banma_interface/3469.do?");
							stringBuilder.append("id="+listData.get(position-1).get("id").toString());
							stringBuilder.append("&memberId="+UTil.getPersonid(MyShippingAddress.this));
							httpSendUtil.sendrequest(stringBuilder.toString());
							listData.remove(position-1);
							adapter.notifyDataSetChanged();
							state = "delete";
					}
				});
				builder.setNegativeButton("取消", null);
				builder.create();
				builder.show();
				// The long press is consumed, so releasing the finger does not also fire the item
				// click that opens the edit screen.
				return true;
			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backadress:
			finish();
			break;
		case R.id.newadd:
			Intent intent = new Intent(this,EditAddressActivity.class);
			intent.putExtra("isChange", false);
			intent.putExtra("id", "");
			startActivity(intent);
			break;
		default:
			break;
		}
	}
	
	
	//xlistview回调
	@Override
	public void onRefresh() {
		// Stops both loading indicators right away, before the request is sent. Resetting to page
		// 1 with "headrefresh" makes the handler replace the list.
		onLoad();
		pages = 1;
		state = "headrefresh";
		initData();
	}

	@Override
	public void onLoadMore() {
		// Advances to the next page and marks the response to be appended. For example, from page
		// 1 this requests page 2.
		onLoad();
		state = "footloading";
		pages++;
		initData();
		
	}
	/**
	 * Ends any running refresh or load-more animation and stamps the header with the current time
	 * formatted to the second.
	 */
	private void onLoad() {
		lv_address.stopRefresh();
		lv_address.stopLoadMore();
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = new Date();
		String today = df.format(date);
		lv_address.setRefreshTime(today);
	}
	
	
	
	
	
	//自定义listview适配器
	class MyAddressesAdapter extends BaseAdapter {
		/**
		 * Holds only the row most recently built by getView.
		 */
		private View view;
		@Override
		public int getCount() {
			return listData.size();
		}

		@Override
		public Object getItem(int position) {
			return listData.get(position);//返回集合中的一个数
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Every call inflates a fresh row and ignores convertView, so rows are never recycled.
			// The checkbox is hidden because this screen only lists addresses.
			ViewHolder mHolder = new ViewHolder();

			view = LayoutInflater.from(MyShippingAddress.this).inflate(R.layout.address_list_item, null);
			mHolder.linkName = (TextView) view.findViewById(R.id.linkName);
			mHolder.linkPhone = (TextView) view.findViewById(R.id.linkPhone);
			mHolder.addr = (TextView) view.findViewById(R.id.addr);
			mHolder.checkBox = (CheckBox) view.findViewById(R.id.checkBox);
			view.setTag(mHolder);
			mHolder.checkBox.setVisibility(View.GONE);
			mHolder.linkName.setText(listData.get(position).get("linkName").toString());
			mHolder.linkPhone.setText(listData.get(position).get("linkPhone").toString());
			mHolder.addr.setText(listData.get(position).get("addr").toString());
		
			return view;
		}
		
	}
	class ViewHolder{
		TextView linkName;
		TextView linkPhone;
		TextView addr;
		CheckBox checkBox;
	}
	
	
	
	
	
}
