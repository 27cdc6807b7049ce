/*
 * Lists house price records page by page. initdata builds a request from page, row and the filter
 * fragment url, and HttpSendUtil posts the reply to the handler. The handler either appends the
 * parsed Buildinfo entries (state footloading) or replaces them, then refills maps for a
 * SimpleAdapter. The pull-to-refresh and load-more listeners are attached when an adapter is first
 * created. The title text opens HouseFindActivity, and its result resets the paging and the
 * adapter before fetching again.
 */
package com.evlavik.banma.UI.price;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.evlavik.banma.Adapter.MyListView;
import com.evlavik.banma.R;
import com.evlavik.banma.Util.HttpSendUtil;
import com.evlavik.banma.Util.JSONTOJAVA;
import com.evlavik.banma.application.MyApplication;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import evlavik.entity.buildinfo.Buildinfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HouseRedayLActivity extends Activity {

	@ViewInject(R.id.Title)
	TextView tv;
	@ViewInject(R.id.title2image1)
	ImageView iv;
	@ViewInject(R.id.title2text2)
	TextView tv2;
	HttpSendUtil httpSendUtil;

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// state starts as "", so the first reply takes the replace branch.
			if (state.equals("footloading")) {
				// arrayList is already set here: the load-more listener is only attached after an
				// earlier reply has filled arrayList and created the adapter.
				arrayList
						.addAll(JSONTOJAVA.Buildinfo(httpSendUtil
								.getListobject()));

			} else {
				if (arrayList != null) {
					arrayList.clear();
				}
				arrayList = JSONTOJAVA.Buildinfo(httpSendUtil.getListobject());
			}
			initlistmap();
			if (adapter == null) {
				// The keys map in order onto the view ids; for example, price fills
				// R.id.houseprice.
				adapter = new SimpleAdapter(HouseRedayLActivity.this, maps,
						R.layout.houseitem, new String[] { "recordno",
								"cellname", "bulidarea", "price", "recordno",
								"bulidno" }, new int[] { R.id.recordno,
								R.id.cellname, R.id.bulidarea,
								R.id.houseprice, R.id.recordno, R.id.bulidno });
				list.setAdapter(adapter);
				// The listeners are attached alongside each new adapter. After a new filter sets
				// adapter to null, they are attached again.
				headview();
				footview();
			} else {
				// maps is the same instance the adapter holds, refilled in place, so a notify is
				// enough.
				adapter.notifyDataSetChanged();
			}
		};
	};
	ArrayList<Map<String, String>> maps;
	private SimpleAdapter adapter;
	private String state = "";
	private int page = 1, row = MyApplication.row;
	private ArrayList<Buildinfo> arrayList;
	@ViewInject(R.id.listView)
	MyListView list;
	private String url = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.housereday);
		ViewUtils.inject(this);
		tv.setText("房价备案");
		tv2.setVisibility(View.VISIBLE);
		httpSendUtil = new HttpSendUtil(handler, this);
		httpSendUtil.setListView(list);
		initdata();
	}

	/**
	 * Clearing and refilling the existing list, rather than replacing it, keeps the adapter's
	 * reference valid.
	 */
	private void initlistmap() {
		if (maps == null) {
			maps = new ArrayList<Map<String, String>>();
		} else {
			maps.clear();
		}
		for (int i = 0; i < arrayList.size(); i++) {
			Map<String, String> m = new HashMap<String, String>();
			m.put("recordno", arrayList.get(i).getRecordno());
			m.put("cellname", arrayList.get(i).getCellname());
			m.put("bulidarea", arrayList.get(i).getBuildarea());
			m.put("price", arrayList.get(i).getPrice());
			m.put("bulidno", arrayList.get(i).getBuildno());
			maps.add(m);
		}
	}

	private void initdata() {
		StringBuilder loadUrl = new StringBuilder(String.valueOf(MyApplication.BaseUrl));
		loadUrl.append("/banma_interface/3452.do?");
		// With page 2 and a filter, the URL becomes BaseUrl +
		// "/banma_interface/3452.do?page=2&rows=" + row + "&cellname=…".
		loadUrl.append("page=" + page + "");
		loadUrl.append("&rows=" + row + "");
		loadUrl.append(url);
		httpSendUtil.sendrequest(loadUrl + "");
	}

	/*
	 * 下拉刷新
	 */
	private void headview() {
		list.setOnRefreshListner(new MyListView.OnRefreshListner() {

			@Override
			public void onRefresh() {
				state = "headrefresh";
				page = 1;
				initdata();
			}
		});
	}

	/**
	 * 上拉加载下一页
	 */
	private void footview() {
		list.setOnFootLoadingListener(new MyListView.OnFootLoadingListener() {

			@Override
			public void onFootLoading() {
				state = "footloading";
				// page is raised before the request, so the first load-more after the initial load
				// asks for page 2.
				page++;
				initdata();
			}
		});
	}

	@OnClick(R.id.title2text2)
	public void clickfind(View v) {
		startActivityForResult(new Intent(this, HouseFindActivity.class), 0);
	}

	@OnClick(R.id.title2image1)
	public void clickback(View v) {
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// data is null when HouseFindActivity finishes without calling setResult, and then the
		// current list and filter stay as they are.
		if (data != null) {
			url = data.getStringExtra("url");
			// A new filter starts again from its first page.
			state = "";
			page = 1;
			// With adapter null, the next reply builds a new adapter and attaches the listeners
			// again.
			adapter = null;
			list.setAdapter(adapter);
			httpSendUtil.setListView(list);
			initdata();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
