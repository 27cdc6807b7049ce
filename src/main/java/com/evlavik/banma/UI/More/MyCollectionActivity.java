/*
 * Shows the current member's collected shops as a paged list. It requests 10 rows per page and
 * lets the user open a shop or remove it from the collection. Every response goes to the single
 * `handler`, which uses the shared `state` string to choose a branch. The "initData" branch parses
 * shops into `listData` and then creates or refreshes the adapter. The "cancle" branch empties the
 * list and reloads from page 1. Row taps open `FoodDeatils` with the row's fields as extras, and
 * reaching the list footer requests the next page.
 */
package com.evlavik.banma.UI.More;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlavik.banma.R;
import com.evlavik.banma.UI.price.FoodDeatils;
import com.evlavik.banma.Util.FootListView;
import com.evlavik.banma.Util.HttpSendUtil;
import com.evlavik.banma.Util.JSONTOJAVA;
import com.evlavik.banma.Util.UTil;
import com.evlavik.banma.Util.imageloader.ImageLoader;
import com.evlavik.banma.application.MyApplication;

import evlavik.entity.shop.Shop;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCollectionActivity extends Activity implements View.OnClickListener {

	private LinearLayout backCollect; // 返回
	private FootListView lv_list; // 布局

	HttpSendUtil httpSendUtil;
	/**
	 * One map per shop, filled in the handler; list positions index straight into it, so click,
	 * getView and cancel all read it by `position`.
	 */
	List<Map<String, Object>> listData;
	/**
	 * Page number sent with the next request: incremented by footer loading, reset to 1 after a
	 * removal.
	 */
	private int page = 1;
	/**
	 * Tells the handler which request the next message answers; initdata sets it to "initData", a
	 * row's cancel button to "cancle".
	 */
	private String state = "";
	private ImageLoader imageLoader = new ImageLoader(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置无标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.mycollection);

		// Must exist before initdata so the first response has a list to append to.
		listData = new ArrayList<Map<String, Object>>();
		initView();
		// Created before initdata, which sends through it; responses come back to `handler`.
		httpSendUtil = new HttpSendUtil(handler, MyCollectionActivity.this);
		initdata();
	}

	private void initView() {

		backCollect = (LinearLayout) findViewById(R.id.backCollect);
		lv_list = (FootListView) findViewById(R.id.lv_list);

		backCollect.setOnClickListener(this);

		lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(MyCollectionActivity.this,
						FoodDeatils.class);
				// Reads keys written in the handler's initData branch, so renaming a key there
				// means changing it here too.
				intent.putExtra("shopId",
						listData.get(position).get("id").toString());
				intent.putExtra("name",
						listData.get(position).get("name").toString());
				intent.putExtra("price",
						listData.get(position).get("lowPrice").toString());
				intent.putExtra("deliverTime",
						listData.get(position).get("deliverTime").toString());
				intent.putExtra("status",
						listData.get(position).get("status").toString());

				startActivity(intent);
			}
		});

	}

	private Handler handler = new android.os.Handler() {
		public void handleMessage(Message msg) {
			// `state` is read when the message arrives, so the branch depends on which request
			// last set it.
			if (state.equals("initData")) {
				ArrayList<Shop> shop = JSONTOJAVA.Shopjia(httpSendUtil
						.getListobject());

				for (int i = 0; i < shop.size(); i++) {
					Map<String, Object> maps = new HashMap<String, Object>();
					maps.put("id", shop.get(i).getId());
					maps.put("name", shop.get(i).getName());
					// The "scorce" spelling is the key getView reads back; both must stay the
					// same.
					maps.put("scorce", shop.get(i).getScore());
					maps.put("info", shop.get(i).getInfo());
					maps.put("shopImg", shop.get(i).getShopImg());
					maps.put("lowPrice", shop.get(i).getLowPrice());
					maps.put("orderNum", shop.get(i).getOrderNum());
					maps.put("clickNum", shop.get(i).getClickNum());
					maps.put("deliverTime", shop.get(i).getDeliverTime());
					maps.put("status", shop.get(i).getStatus());
					listData.add(maps);
				}

				// The adapter and footer listener are set up only on the first response; later
				// pages and reloads only notify, since the adapter reads `listData` directly.
				if (adapter == null) {
					adapter = new MyAdapter();
					lv_list.setAdapter(adapter);
					footview();
				} else {
					adapter.notifyDataSetChanged();

				}

			} else if (state.equals("cancle")) {
				// After a removal, the list is emptied and requested again from page 1. The existing
				// adapter is then notified from the "initData" branch.
				listData.clear();
				page = 1;
				initdata();
			}

		};

	};

	private void initdata() {
		// Requests one page of 10 rows with flag=1. `page` starts at 1.
		httpSendUtil
				.sendrequest(MyApplication.BaseUrl
						+ "/banma_interface/3454.do?rows=10&memberId="
						+ UTil.getPersonid(MyCollectionActivity.this) + "&page="
						+ page + "&flag=" + "1");
		// Overwrites any earlier state, so footer pages and post-removal reloads are all handled
		// by the initData branch.
		state = "initData";
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backCollect:
			finish();
			break;

		default:
			break;
		}
	}

	MyAdapter adapter;

	private class MyAdapter extends BaseAdapter {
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

		private View view;

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder;
			// A null convertView means a fresh row: inflate it and cache its child views in a
			// ViewHolder tag; otherwise reuse the cached holder.
			if (convertView == null) {
				holder = new ViewHolder();
				view = LayoutInflater.from(MyCollectionActivity.this).inflate(
						R.layout.collect_list_item, null);
				holder.collectImage = (ImageView) view
						.findViewById(R.id.collectImage);
				holder.collectName = (TextView) view
						.findViewById(R.id.collectName);
				holder.collectInfo = (TextView) view
						.findViewById(R.id.collectInfo);
				holder.lowPrice = (TextView) view.findViewById(R.id.lowPrice);
				holder.collectXingXing = (ImageView) view
						.findViewById(R.id.collectXingXing);
				holder.person = (TextView) view.findViewById(R.id.person);
				holder.collectCancle = (ImageView) view
						.findViewById(R.id.collectCancle);
				view.setTag(holder);
			} else {
				view = convertView;
				holder = (ViewHolder) view.getTag();
			}

			holder.collectName.setText(listData.get(position).get("name")
					.toString());

			holder.collectInfo.setText(listData.get(position).get("info")
					.toString());

			
			// The price is parsed as a double, so "0" and "0.0" both show the free-delivery text,
			// while "15" shows "15元起送".
			if (Double.parseDouble(listData.get(position).get("lowPrice")
					.toString()) == 0) {
				holder.lowPrice.setText("免费配送");
			} else {
				holder.lowPrice
						.setText(listData.get(position).get("lowPrice")
								.toString() + "元起送");
			}
			Log.e("collection-->","info: "+listData.get(position).get("info")
					.toString()+"配送 : "+listData.get(position).get("lowPrice")
					.toString());


			// For example clickNum 12 and orderNum 3 produce "12人来过,3人消费过".
			holder.person.setText(listData.get(position).get("clickNum")
					.toString()
					+ "人来过,"
					+ listData.get(position).get("orderNum").toString()
					+ "人消费过");

			// The image shows only for a non-null, non-empty shopImg; INVISIBLE hides it but keeps
			// its layout space.
			if (listData.get(position).get("shopImg") != null
					&& !"".equals(listData.get(position).get("shopImg"))) {
				holder.collectImage.setVisibility(View.VISIBLE);
				imageLoader.DisplayImage(listData.get(position).get("shopImg")
						.toString(), holder.collectImage, R.drawable.moren);
			} else {
				holder.collectImage.setVisibility(View.INVISIBLE);
			}

			// Each check compares the score value with a string "0" to "5"; a value that matches
			// none leaves whatever background a recycled row already had.
			if ("0".equals(listData.get(position).get("scorce"))) {
				holder.collectXingXing
						.setBackgroundResource(R.drawable.score0);
			} else if ("1".equals(listData.get(position).get("scorce"))) {
				holder.collectXingXing
						.setBackgroundResource(R.drawable.score1);
			} else if ("2".equals(listData.get(position).get("scorce"))) {
				holder.collectXingXing
						.setBackgroundResource(R.drawable.score2);
			} else if ("3".equals(listData.get(position).get("scorce"))) {
				holder.collectXingXing
						.setBackgroundResource(R.drawable.score3);
			} else if ("4".equals(listData.get(position).get("scorce"))) {
				holder.collectXingXing
						.setBackgroundResource(R.drawable.score4);
			} else if ("5".equals(listData.get(position).get("scorce"))) {
				holder.collectXingXing
						.setBackgroundResource(R.drawable.score5);
			}

			// A new listener on each bind captures this row's `position`, so the removal targets
			// the shop now shown in the row.
			holder.collectCancle.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					httpSendUtil
							.sendrequest(MyApplication.BaseUrl
									+ "/banma_interface/3424.do?memberId="
									+ UTil.getPersonid(MyCollectionActivity.this)
									+ "&shopId="
									+ listData.get(position).get("id") + "&flag="
									+ "0");
					// Makes the handler clear the list and reload page 1 once the removal response
					// arrives.
					state = "cancle";
				}
			});

			return view;
		}

	}

	/**
	 * Holds one row's child views so recycled rows skip findViewById.
	 */
	public class ViewHolder {
		ImageView collectImage,collectXingXing,collectCancle; //logo,星星,取消
		TextView collectName,collectInfo,lowPrice,person; //名称,描述,配送,人气
	}

	private void footview() {

		// Attached once from the handler after the first page loads.
		lv_list.setOnFootLoadingListener(new FootListView.OnFootLoadingListener() {

			@Override
			public void onFootLoading() {
				// initdata overwrites this with "initData" right away, so the next page's response
				// is appended like the first.
				state = "footloading";
				page++;
				initdata();
			}
		});
	}

}
