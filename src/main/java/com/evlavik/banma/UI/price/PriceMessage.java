/*
 * Lists the top-level price-filing categories in pages from the 3412 endpoint and sends a tap
 * either to the sub-list or to the detail screen. initdata sends the request through HttpSendUtil.
 * handleMessage turns the reply into Pricenewcategory objects kept in arrayList, with their titles
 * in array, which backs the adapter. The pull-to-refresh and load-more listeners set page and
 * state before calling initdata, and the handler reads state to decide whether to append a page or
 * replace the list.
 */
package com.evlavik.banma.UI.price;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.evlavik.banma.Adapter.MyListView;
import com.evlavik.banma.R;
import com.evlavik.banma.Util.HttpSendUtil;
import com.evlavik.banma.Util.JSONTOJAVA;
import com.evlavik.banma.Util.UTil;
import com.evlavik.banma.application.MyApplication;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;

import evlavik.entity.pricenewcategory.Pricenewcategory;

import java.util.ArrayList;

//房价备案一级界面
public class PriceMessage extends Activity {

	@ViewInject(R.id.listitemtext)
	TextView listitemtext;
	@ViewInject(R.id.listView)
	MyListView list;

	HttpSendUtil httpSendUtil;
	private int page = 1;
	/**
	 * Page size, taken from the application and used for every request.
	 */
	private int row = MyApplication.row;

	/**
	 * "footloading" makes the reply append the next page; any other value, including the initial
	 * "", makes it replace the list.
	 */
	private String state = ""; // 加载类型

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {

			// array is rebuilt from the whole of arrayList on each reply, so clearing it first
			// keeps titles from being added twice.
			if (array != null)
				array.clear();

			if (state.equals("footloading"))
				arrayList.addAll(JSONTOJAVA.Pricenewcategory(httpSendUtil.getListobject()));
			else
				arrayList = JSONTOJAVA.Pricenewcategory(httpSendUtil.getListobject());

			for (int i = 0; i < arrayList.size(); i++) {
				array.add(arrayList.get(i).getTitle());
			}

			// Only the first reply creates the adapter and attaches the listeners, so refresh and
			// load-more exist only once data has arrived; later replies just redraw.
			if (adapter == null) {
				adapter = new ArrayAdapter<String>(PriceMessage.this, R.layout.listitem, R.id.listitemtext, array);
				list.setAdapter(adapter);
				headview();
				footview();
			} else
				adapter.notifyDataSetChanged();

		}
	};
	ArrayAdapter adapter;
	ArrayList<Pricenewcategory> arrayList;
	ArrayList<String> array = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pricemessage);
		ViewUtils.inject(this);
		// This text is both a header and a click target that opens HouseRedayLActivity.
		listitemtext.setText("房价备案");
		initdata();
	}

	private void initdata() {
		// Each request builds a new HttpSendUtil tied to this activity's handler and list.
		httpSendUtil = new HttpSendUtil(handler, this);
		httpSendUtil.setListView(list);
		httpSendUtil.sendrequest(
				MyApplication.BaseUrl + "/banma_interface/3412.do?page=" + page + "&rows=" + row);
	}

	@OnClick({ R.id.listitemtext })
	private void onClicklistitem(View v) {
		startActivity(new Intent(PriceMessage.this, HouseRedayLActivity.class));
	}

	@OnItemClick({ R.id.listView })
	public void clickItem(AdapterView<?> parent, View view, int position, long id) {
		// Index position - 1 maps the tapped row to its entry, so row 1 is arrayList.get(0). A
		// category with children opens PriceMesSecond; one with a null or empty child list opens
		// PriceNewsdetail, which loads its content by id.
		if (arrayList.get(position - 1).getList() != null && arrayList.get(position - 1).getList().size() > 0) {
			Intent intent = new Intent(PriceMessage.this, PriceMesSecond.class);
			intent.putExtra("object", arrayList.get(position - 1));
			
			startActivity(intent);
		}
		else
		{
			Intent intent = new Intent(PriceMessage.this, PriceNewsdetail.class);
			intent.putExtra("object", arrayList.get(position - 1));
			intent.putExtra("title", arrayList.get(position - 1).getTitle());
			startActivity(intent);
		}
	}

	private void headview() {
		list.setOnRefreshListner(new MyListView.OnRefreshListner() {
			@Override
			public void onRefresh() {
				state = "headrefresh";
				// Refresh restarts at page 1, and because state is not "footloading" the reply
				// replaces the list.
				page = 1;
				initdata();
			}
		});
	}

	private void footview() {
		list.setOnFootLoadingListener(new MyListView.OnFootLoadingListener() {
			@Override
			public void onFootLoading() {
				state = "footloading";
				// page advances before the request, so after the first page the next call asks for
				// page=2 and its rows are appended.
				page++;
				initdata();
			}
		});
	}

	private long firstTime = 0;
	
	@Override
	public void onBackPressed() {
		// UTil.TwiceBack receives the stored value and returns the one to keep for the next back
		// press.
		firstTime = UTil.TwiceBack(this, firstTime);
	}
}
