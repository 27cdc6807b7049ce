/*
 * Lists letters page by page in a MyListView with pull-to-refresh and load-more. Every request
 * goes through one httpSendUtil, and handler reads its parsed result back, using state to decide
 * whether to append or replace. The adapter and both listeners are created only on the first
 * reply; later replies refill arrayList in place and notify the adapter. Tapping a letter opens
 * SirElectActivity with that letter, and the button opens WritetoSirActivity.
 */
package com.evlavik.banma.UI.price;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.evlavik.banma.Adapter.MyListView;
import com.evlavik.banma.Adapter.MySirAdapter;
import com.evlavik.banma.R;
import com.evlavik.banma.Util.HttpSendUtil;
import com.evlavik.banma.Util.JSONTOJAVA;
import com.evlavik.banma.Util.UTil;
import com.evlavik.banma.application.MyApplication;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;

import evlavik.entity.complaintletters.Complaintletters;

import java.util.ArrayList;

public class SirMessage extends Activity {
	@ViewInject(R.id.listView)
	MyListView list;

	HttpSendUtil httpSendUtil;

	ArrayList<Complaintletters> arrayList;
	MySirAdapter adapter;
	/**
	 * page starts at 1 and row is the page size; both are sent with every request.
	 */
	private int page = 1;
	private int row = MyApplication.row;
	/**
	 * Tells handler how to merge the next reply: "footloading" appends, and any other value
	 * replaces.
	 */
	private String state = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.sirmessage);
		ViewUtils.inject(this);
		httpSendUtil = new HttpSendUtil(handler, this);
		httpSendUtil.setListView(list);
	}

	@Override
	protected void onStart() {
		// Requests the first page again on every start, so a letter just written shows.
		state = "";
		page = 1;
		initdata();
		super.onStart();
	}

	private void initdata() {
		// For example, page 2 with a row of 10 requests "page=2&rows=10".
		httpSendUtil.sendrequest(MyApplication.BaseUrl
				+ "/banma_interface/3416.do?page=" + page + "&rows=" + row
				+ "&memberId=");

	}

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// A load-more reply is appended, so page 2 follows the letters of page 1.
			if (state.equals("footloading")) {
				arrayList.addAll(JSONTOJAVA.Complaintletters(httpSendUtil
						.getListobject()));
			} else if (arrayList != null) {
				// The adapter keeps this list, so it is refilled in place.
				arrayList.clear();
				arrayList.addAll(JSONTOJAVA.Complaintletters(httpSendUtil
						.getListobject()));
			} else {
				arrayList = JSONTOJAVA.Complaintletters(httpSendUtil
						.getListobject());
			}
			if (adapter == null) {
				adapter = new MySirAdapter(SirMessage.this, arrayList);
				list.setAdapter(adapter);
				// The refresh and load-more listeners are registered once, together with the first
				// adapter.
				headview();
				footview();
			} else {
				adapter.notifyDataSetChanged();
			}

		};
	};

	@OnItemClick(R.id.listView)
	public void clicklist(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(this, SirElectActivity.class);
		// The position is shifted by one: list row 1 opens arrayList.get(0).
		intent.putExtra("object", arrayList.get(position - 1));
		startActivity(intent);

	}

	@OnClick(R.id.button1)
	public void clickbutton(View v) {
		Intent intent = new Intent(this, WritetoSirActivity.class);
		startActivity(intent);
	}

	private void headview() {
		list.setOnRefreshListner(new MyListView.OnRefreshListner() {

			@Override
			public void onRefresh() {
				// A refresh goes back to page 1, and handler replaces the list.
				state = "headrefresh";
				page = 1;

				initdata();
			}
		});
	}

	private void footview() {
		list.setOnFootLoadingListener(new MyListView.OnFootLoadingListener() {

			@Override
			public void onFootLoading() {
				// Load-more asks for the next page. state stays "footloading" until a refresh or
				// onStart resets it.
				state = "footloading";
				page++;
				initdata();
			}
		});
	}

	private long firstTime = 0;

	@Override
	public void onBackPressed() {
		// firstTime carries the value returned by UTil.TwiceBack into the next back press.
		firstTime = UTil.TwiceBack(this, firstTime);
	}

}
