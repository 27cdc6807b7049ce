/*
 * Shows price entries grouped by category: a horizontal strip of categories on top and a paged,
 * searchable list of prices below. onCreate asks the 3414 endpoint for the categories, and every
 * later request goes to 3415 with the selected category's id, plus a name when searching. All
 * replies arrive in one handler, and the state field, set after each send, tells it what the reply
 * is. "init" fills the strip and asks for the first category's prices, "clicklist", "search" and
 * "headrefresh" replace the price list, and "footloading" appends the next page. clickposition
 * marks the selected category, which the strip's adapter highlights.
 */
package com.evlavik.banma.UI.price;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlavik.banma.Adapter.MyListView;
import com.evlavik.banma.Adapter.MyhorizaonListView;
import com.evlavik.banma.R;
import com.evlavik.banma.Util.HttpSendUtil;
import com.evlavik.banma.Util.JSONTOJAVA;
import com.evlavik.banma.Util.UTil;
import com.evlavik.banma.application.MyApplication;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnItemClick;

import evlavik.entity.price.Price;
import evlavik.entity.pricecategory.Pricecategory;

import java.util.ArrayList;

//价格分类列表界面
public class Pricemore extends Activity {

	@ViewInject(R.id.pricemore_serach)
	EditText pricemore_serach;
	@ViewInject(R.id.pricemore_serachiv)
	ImageView pricemore_serachiv;
	@ViewInject(R.id.horizaonlist)
	MyhorizaonListView horizaonlist;
	@ViewInject(R.id.listView)
	MyListView list;
	HttpSendUtil httpSendUtil;

	private int page = 1;
	private int row = MyApplication.row;
	/**
	 * Index into arrayList of the selected category; it starts at 0, the first category.
	 */
	private int clickposition = 0; // 点击位置

	private String state = ""; // 加载类型
	private boolean searching; // 按名称查找中：刷新、翻页带上名称

	/**
	 * This handler is created on the main thread, so replies are handled there only after the code
	 * that sent the request has set state.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {

			if (state.equals("init")) {
				arrayList = JSONTOJAVA.Pricecategory(httpSendUtil.getListobject());
				adpter = new MyhoriablelistAdpter();
				horizaonlist.setAdapter(adpter);
				// Runs while state is still "init", so it asks for a page of the first category.
				// State then becomes "clicklist" so that reply fills the price list. With no
				// category there are no prices to ask for.
				if (!arrayList.isEmpty()) {
					initdata();
					state = "clicklist";
				}
			} else if (state.equals("clicklist") || state.equals("search")) {
				// arraypriceList is replaced as a whole object, which works because both adapters
				// read the fields on each call rather than keeping a list.
				arraypriceList = JSONTOJAVA.Price(httpSendUtil.getListobject());
				// The first price or search reply installs the adapter and the refresh and
				// load-more listeners. Later replies only redraw.
				if (myadpter == null) {
					myadpter = new MyAdpter();
					list.setAdapter(myadpter);
					headview();
					footview();
				} else 
					myadpter.notifyDataSetChanged();
			}

			else {
				// Reached for "headrefresh" and "footloading", which come only from listeners
				// installed after myadpter exists, so myadpter is set by then.
				if (state.equals("footloading"))
					arraypriceList.addAll(JSONTOJAVA.Price(httpSendUtil.getListobject()));
				else {
					if (arraypriceList != null)
						arraypriceList.clear();
					arraypriceList = JSONTOJAVA.Price(httpSendUtil.getListobject());
				}
				myadpter.notifyDataSetChanged();
				// Both indicators are ended after every paging reply, whichever one started it.
				if (list != null) {
					list.onRefreshComplete();
					list.onFootLoadingComplete();
				}
			}
		}
	};

	ArrayList<Pricecategory> arrayList;
	ArrayList<Price> arraypriceList = new ArrayList<>();

	MyhoriablelistAdpter adpter;

	MyAdpter myadpter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pricemore);
		ViewUtils.inject(this);
		httpSendUtil = new HttpSendUtil(handler, this);
		httpSendUtil.setListView(list);
		initlistdata();
		// An adapter over the still-empty price list. It is not stored in myadpter, so the first
		// price reply still installs a new adapter together with the listeners.
		list.setAdapter(new MyAdpter());

		pricemore_serachiv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Without a category there is nothing to search in.
				if (arrayList == null || arrayList.isEmpty())
					return;
				page = 1;
				searching = true;
				// Search always asks for page 1 with 10 rows, and Uri.encode escapes the typed
				// name for the query string. searching stays true, so later refresh and load-more
				// requests keep sending the name.
				httpSendUtil.sendrequest(MyApplication.BaseUrl + "/banma_interface/3415.do?page=1&rows=10&priceCategoryId=" + arrayList.get(clickposition).getId() + "&name="+ Uri.encode(pricemore_serach.getText().toString()));
				// state is set after the send, and the reply is handled later on this thread, so
				// the handler sees "search".
				state = "search";
			}
		});
	}

	private void initlistdata() {
		httpSendUtil.sendrequest(MyApplication.BaseUrl + "/banma_interface/3414.do");
		state = "init";
	}

	private void initdata() {
		// The two requests differ only in whether the typed name is sent; both use page, row and
		// the selected category.
		if (searching)
			httpSendUtil.sendrequest(MyApplication.BaseUrl + "/banma_interface/3415.do?page=" + page + "&rows=" + row + "&priceCategoryId=" + arrayList.get(clickposition).getId()+"&name="+ Uri.encode(pricemore_serach.getText().toString()));
		else
			httpSendUtil.sendrequest(MyApplication.BaseUrl + "/banma_interface/3415.do?page=" + page + "&rows=" + row + "&name=&priceCategoryId=" + arrayList.get(clickposition).getId());
	}

	@OnItemClick({ R.id.horizaonlist })
	public void horizaonlist(AdapterView<?> parent, View view, int position, long id) {
		// Choosing a category ends any search and starts again at page 1 of that category.
		page = 1;
		searching = false;
		clickposition = position;
		arraypriceList.clear();
		// Before the first price reply there is no myadpter yet, and no prices to clear.
		if (myadpter != null)
			myadpter.notifyDataSetChanged();
		// Redraws the strip so the highlight moves to the new clickposition.
		adpter.notifyDataSetChanged();

		httpSendUtil.sendrequest(MyApplication.BaseUrl + "/banma_interface/3415.do?page=" + page + "&rows=" + row + "&name=" +  "&priceCategoryId=" + arrayList.get(position).getId());
		state = "clicklist";

	}

	private void headview() {
		list.setOnRefreshListner(new MyListView.OnRefreshListner() {
			@Override
			public void onRefresh() {
				state = "headrefresh";
				// Refresh reloads page 1 of the current category, or of the current search while
				// searching is true.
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
				// page advances before initdata, so the request asks for the next page and the
				// "footloading" reply appends it.
				page++;
				initdata();
			}
		});
	}

	private long firstTime = 0;

	@Override
	public void onBackPressed() {
		firstTime = UTil.TwiceBack(this, firstTime);
	}

	private class MyhoriablelistAdpter extends BaseAdapter {

		@Override
		public int getCount() {
			return arrayList.size();
		}

		@Override
		public Object getItem(int position) {
			return arrayList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewholder;
			// A row is inflated only when none is recycled, and the holder keeps its TextView so
			// that findViewById runs once per row view.
			if (null == convertView) {
				viewholder = new ViewHolder();
				convertView = LayoutInflater.from(Pricemore.this).inflate(android.R.layout.simple_list_item_1, null);
				viewholder.titleText = (TextView) convertView.findViewById(android.R.id.text1);
				convertView.setTag(viewholder);
			} else
				viewholder = (ViewHolder) convertView.getTag();
			viewholder.titleText.setText(arrayList.get(position).getTitle());
			// Only the row at clickposition gets the highlight colour; every other row is set back
			// to black, because recycled rows may still carry it.
			if (position == clickposition)
				viewholder.titleText.setTextColor(getResources().getColor(R.color.showdiv1));
			else
				viewholder.titleText.setTextColor(Color.BLACK);
			return convertView;
		}

		private class ViewHolder {
			TextView titleText;
		}
	}

	private class MyAdpter extends BaseAdapter {

		@Override
		public int getCount() {
			return arraypriceList.size();
		}

		@Override
		public Object getItem(int position) {
			return arraypriceList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewholder;
			if (null == convertView) {
				viewholder = new ViewHolder();
				// Each price row is built the same way as the strip's rows, with a holder keeping
				// its four TextViews.
				convertView = LayoutInflater.from(Pricemore.this).inflate(R.layout.pricemorelistitem, null);
				viewholder.titleText = (TextView) convertView.findViewById(R.id.title);
				viewholder.dateText = (TextView) convertView.findViewById(R.id.pricemore_date);
				viewholder.priceText = (TextView) convertView.findViewById(R.id.pricemore_price);
				viewholder.addressText = (TextView) convertView.findViewById(R.id.pricemore_itemaddress);
				convertView.setTag(viewholder);
			} else
				viewholder = (ViewHolder) convertView.getTag();
			viewholder.titleText.setText(arraypriceList.get(position).getName());
			// Shows the text before the first space of the creation time, so "a b" shows "a".
			viewholder.dateText.setText(arraypriceList.get(position).getCreatedate().split(" ")[0] + "");
			// Appending "" passes the price to setText as text, whatever type getPrice returns.
			viewholder.priceText.setText(arraypriceList.get(position).getPrice() + "");
			viewholder.addressText.setText(arraypriceList.get(position).getPlace());

			return convertView;
		}

		private class ViewHolder {
			TextView titleText;
			TextView dateText;
			TextView priceText;
			TextView addressText;
		}

	}
}
