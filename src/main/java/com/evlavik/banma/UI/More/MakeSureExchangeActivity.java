/*
 * Lets the user pick a delivery address for a gift and confirm its exchange for points. Address
 * pages come from the server through HttpSendUtil, whose replies reach the handler field; the
 * handler branches on the state field to append a page, replace the list, or treat the reply as
 * the exchange result. The adapter turns listData into rows with a checkbox, and checking one
 * records addressId and cityId, which exchange() sends along with giftId. Coming back from the
 * address editor reloads the first page.
 */
package com.evlavik.banma.UI.More;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.aow.android.DAOW;
import cn.aow.android.DListener;

import com.evlavik.banma.R;
import com.evlavik.banma.Util.HttpSendUtil;
import com.evlavik.banma.Util.JSONTOJAVA;
import com.evlavik.banma.Util.UTil;
import com.evlavik.banma.Util.XListView;
import com.evlavik.banma.Util.XListView.IXListViewListener;
import com.evlavik.banma.application.MyApplication;

import evlavik.entity.addresses.Addresses;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MakeSureExchangeActivity extends Activity implements
		OnClickListener, OnItemClickListener, IXListViewListener {

	private ImageView makeSureBack;
	private Button makeSureAdd;
	private XListView makesure_List;
	HttpSendUtil httpSendUtil;
	private List<Map<String, Object>> listData;
	/**
	 * Address page endpoint; initData appends the page, rows and memberId query values after the
	 * trailing "?".
	 */
	private String url = "/banma_interface/3467.do?";
	/**
	 * Together with cityId, holds the selected row; both are empty when no row is checked, and
	 * exchange() refuses to send while both are empty.
	 */
	private String addressId = "";
	private String cityId = "";
	/**
	 * One-based page number sent to the server, with rows as the page size, so page 2 asks for
	 * addresses 11 to 20.
	 */
	private int pages = 1;
	private int rows = 10;
	/**
	 * Tells the handler how to read the next reply: "initData" and "footloading" append,
	 * "exchange" finishes the exchange, and any other value, such as "headrefresh", replaces the
	 * list.
	 */
	private String state = "";
	private Button exchange;
	private String giftId;
	private int pointInt;

	/**
	 * Replies from HttpSendUtil arrive here; the parsed result is read back from
	 * httpSendUtil.getListobject() rather than from the message.
	 */
	private Handler handler = new Handler() {
		// Created on the first reply and attached to the list; later replies only notify it, since
		// it reads listData directly.
		private MyAddressesAdapter adapter;

		@Override
		public void handleMessage(Message msg) {
			if (state.equals("initData") || state.equals("footloading")) {
				ArrayList<Addresses> addressesList = JSONTOJAVA
						.addresses(httpSendUtil.getListobject());
				for (int i = 0; i < addressesList.size(); i++) {
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("id", addressesList.get(i).getId());
					map.put("addr", addressesList.get(i).getAddr());
					map.put("linkName", addressesList.get(i).getLinkname());
					map.put("linkPhone", addressesList.get(i).getLinkphone());
					map.put("provinceName", addressesList.get(i)
							.getProvinceName());
					map.put("cityName", addressesList.get(i).getCityName());
					map.put("areaName", addressesList.get(i).getAreaName());
					map.put("provinceId", addressesList.get(i).getProvinceid());
					map.put("cityId", addressesList.get(i).getCityid());
					map.put("areaId", addressesList.get(i).getAreaid());
					listData.add(map);
				}
			} else if(state.equals("exchange")){
				// The points are consumed only once the server has accepted the exchange; a
				// rejection comes as a failure, which HttpSendUtil shows without calling here.
				DAOW.getInstance(MakeSureExchangeActivity.this).consumePoints(pointInt, new DListener() {
					
					@Override
					public void onResponse(Object... point) {
						int status = (Integer) point[0];
						Integer totalPoint = (Integer) point[2];  //当前总积分
						Integer consumPoint = (Integer) point[1]; //消耗的积分
						// Worked example: a total of 500 with 100 consumed leaves
						// MyApplication.lastPoint at 400.
						MyApplication.lastPoint = totalPoint - consumPoint;
						switch (status) {
						default:
							break;
						}
					}
					
					@Override
					public void onError(String error) {
					}
				});
				// Shown and the screen closed right after consumePoints is called, without waiting
				// for its callback.
				Toast.makeText(MakeSureExchangeActivity.this, "兑换成功", 0).show();
				finish();
			}else {
				ArrayList<Addresses> addressesList = JSONTOJAVA
						.addresses(httpSendUtil.getListobject());
				// This branch serves a pull-to-refresh, so the list is cleared and refilled with
				// the first page rather than appended to.
				if (listData != null) {
					listData.clear();
					for (int i = 0; i < addressesList.size(); i++) {
						Map<String, Object> map = new HashMap<String, Object>();
						map.put("id", addressesList.get(i).getId());
						map.put("addr", addressesList.get(i).getAddr());
						map.put("linkName", addressesList.get(i).getLinkname());
						map.put("linkPhone", addressesList.get(i)
								.getLinkphone());
						map.put("provinceName", addressesList.get(i)
								.getProvinceName());
						map.put("cityName", addressesList.get(i).getCityName());
						map.put("areaName", addressesList.get(i).getAreaName());
						map.put("provinceId", addressesList.get(i)
								.getProvinceid());
						map.put("cityId", addressesList.get(i).getCityid());
						map.put("areaId", addressesList.get(i).getAreaid());
						listData.add(map);
					}
				}
			}
			if (adapter == null) {
				adapter = new MyAddressesAdapter();
				makesure_List.setAdapter(adapter);
			} else {
				adapter.notifyDataSetChanged();
			}
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must run before setContentView, because Android rejects window features requested after
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.makesure_exchange_activity);
		httpSendUtil = new HttpSendUtil(handler, this);
		listData = new ArrayList<Map<String, Object>>();
		// The giftId and point extras are required: a missing one throws on toString, and a
		// non-numeric point throws in parseInt.
		giftId = getIntent().getStringExtra("giftId").toString();
		String point = getIntent().getStringExtra("point").toString();
		pointInt = Integer.parseInt(point);
		initView();
		state = "initData";
		initData();
		makesure_List.setPullLoadEnable(true);
		makesure_List.setXListViewListener(this);

	}

	private void initData() {
		httpSendUtil.sendrequest(MyApplication.BaseUrl + url + "page=" + pages
				+ "&rows=" + rows + "&memberId=" + UTil.getPersonid(this));
	}

	private void initView() {
		makeSureBack = (ImageView) findViewById(R.id.makesureBack);
		makeSureAdd = (Button) findViewById(R.id.makesureAdd);
		exchange = (Button) findViewById(R.id.exchange);
		makesure_List = (XListView) findViewById(R.id.makesure_address);
		makeSureBack.setOnClickListener(this);
		exchange.setOnClickListener(this);
		makeSureAdd.setOnClickListener(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		pages = 1;
		rows = 10;
		listData.clear();
		initData();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.makesureBack:
			finish();
			break;
		case R.id.makesureAdd:
			Intent intent = new Intent(MakeSureExchangeActivity.this,
					EditAddressActivity.class);
			// Opens the editor in add mode; row clicks open it with isChange true and the row's
			// fields.
			intent.putExtra("isChange", false);
			intent.putExtra("id", "");
			startActivity(intent);
			break;
		case R.id.exchange:
			exchange();
			break;
		default:
			break;
		}
	}

	private void exchange() {
		if (cityId.equals("") && addressId.equals("")) {
			Toast.makeText(this, "请选择", 0).show();
		} else {
			// Sends the gift, the chosen address and city, and the member id; the reply is read by
			// the handler's exchange branch because state is changed below.
			httpSendUtil.sendrequest(MyApplication.BaseUrl
					+ "/banma_interface/3430.do?" + "giftId=" + giftId
					+ "&addressId=" + addressId + "&cityId=" + cityId
					+ "&memberId=" + UTil.getPersonid(this));
			state = "exchange";
		}

	}

	@Override
	public void onRefresh() {
		// Stops both list indicators at once and stamps the current time as the last refresh time.
		onLoad();
		pages = 1;
		state = "headrefresh";
		initData();
	}

	@Override
	public void onLoadMore() {
		onLoad();
		state = "footloading";
		// Page 1 becomes 2, so the request asks for the next ten rows, which the handler appends.
		pages++;
		initData();
	}

	private void onLoad() {
		makesure_List.stopRefresh();
		makesure_List.stopLoadMore();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = new Date();
		String today = format.format(date);
		makesure_List.setRefreshTime(today);
	}

	class MyAddressesAdapter extends BaseAdapter {

		private View view;
		/**
		 * Position of the checked row, which also serves as that row's checkbox id; -1 means
		 * nothing is checked.
		 */
		public int temp = -1;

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
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder mHolder = new ViewHolder();
			// A new row view is inflated on every call and convertView is not reused.
			view = LayoutInflater.from(MakeSureExchangeActivity.this).inflate(
					R.layout.address_list_item, null);
			mHolder.linkName = (TextView) view.findViewById(R.id.linkName);
			mHolder.linkPhone = (TextView) view.findViewById(R.id.linkPhone);
			mHolder.addr = (TextView) view.findViewById(R.id.addr);
			mHolder.checkBox = (CheckBox) view.findViewById(R.id.checkBox);
			mHolder.ln_duihuan = (LinearLayout) view
					.findViewById(R.id.ln_duihuan);
			view.setTag(mHolder);

			mHolder.linkName.setText(listData.get(position).get("linkName")
					.toString());
			mHolder.linkPhone.setText(listData.get(position).get("linkPhone")
					.toString());
			mHolder.addr.setText(listData.get(position).get("addr").toString());
			// the row position doubles as the checkbox id so the previously checked one can be found again
			mHolder.checkBox.setId(position);
			mHolder.checkBox
					.setOnCheckedChangeListener(new OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {
							// When row 5 is checked while row 2 was: unchecking row 2 first runs
							// its own listener, which clears addressId, cityId and temp; only then
							// are row 5's values and temp = 5 set, so the clearing cannot wipe the
							// new selection.
							if (isChecked) {
								if (temp != -1) {
									CheckBox tempButton = (CheckBox) MakeSureExchangeActivity.this
											.findViewById(temp);
									if (tempButton != null) {
										tempButton.setChecked(false);
									}
								}
								addressId = listData.get(position).get("id")
										.toString();
								cityId = listData.get(position).get("cityId")
										.toString();
								temp = buttonView.getId();
							} else {
								addressId = "";
								cityId = "";
								temp = -1;
							}
						}
					});
			// Rows are rebuilt on each redraw, so the checked state is restored here; the listener
			// is attached first, so this also reloads addressId and cityId for the row.
			if (temp == position)
				mHolder.checkBox.setChecked(true);
			// Tapping the row body opens EditAddressActivity in edit mode with every stored field
			// of this address.
			mHolder.ln_duihuan.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(MakeSureExchangeActivity.this,
							EditAddressActivity.class);
					intent.putExtra("id", listData.get(position).get("id")
							.toString());
					intent.putExtra("linkName",
							listData.get(position).get("linkName").toString());
					intent.putExtra("linkPhone",
							listData.get(position).get("linkPhone").toString());
					intent.putExtra("addr",
							listData.get(position).get("addr").toString());
					intent.putExtra("provinceName",
							listData.get(position).get("provinceName")
									.toString());
					intent.putExtra("cityName",
							listData.get(position).get("cityName").toString());
					intent.putExtra("areaName",
							listData.get(position).get("areaName").toString());
					intent.putExtra("provinceId",
							listData.get(position).get("provinceId").toString());
					intent.putExtra("cityId",
							listData.get(position).get("cityId").toString());
					intent.putExtra("areaId",
							listData.get(position).get("areaId").toString());
					intent.putExtra("isChange", true);
					startActivity(intent);
				}
			});
			return view;
		}

	}

	/**
	 * Holds the widgets looked up for one row in getView, which stores it as the row's tag.
	 */
	class ViewHolder {
		TextView linkName;
		TextView linkPhone;
		TextView addr;
		CheckBox checkBox;
		LinearLayout ln_duihuan;
	}

}
