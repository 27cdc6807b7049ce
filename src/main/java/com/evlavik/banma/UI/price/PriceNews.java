/*
 * Shows a paged list of price news from the 3411 endpoint, each row giving a title and the date
 * part of its creation time, and opens the tapped item in PriceNewsdetail. onCreate builds one
 * HttpSendUtil tied to the handler and the list, and initdata asks for the current page.
 * handleMessage turns the reply into Pricenew objects, appending on load-more and replacing
 * otherwise. It then rebuilds the row maps in initlist, creates or redraws the adapter, and ends
 * the list's refresh and load-more indicators.
 */
package com.evlavik.banma.UI.price;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.SimpleAdapter;

import com.evlavik.banma.Adapter.MyListView;
import com.evlavik.banma.R;
import com.evlavik.banma.Util.HttpSendUtil;
import com.evlavik.banma.Util.JSONTOJAVA;
import com.evlavik.banma.Util.UTil;
import com.evlavik.banma.application.MyApplication;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnItemClick;

import evlavik.entity.pricenew.Pricenew;

import java.util.ArrayList;
import java.util.HashMap;

//价格新闻
public class PriceNews extends Activity {

	@ViewInject(R.id.listView)
	MyListView list;
	private HttpSendUtil httpSendUtil;
	SimpleAdapter adapter;

	ArrayList<Pricenew> arrayList;
	ArrayList<HashMap<String, String>> listmap = new ArrayList<HashMap<String, String>>();

	private int page = 1;
	private int row = MyApplication.row;

	/**
	 * Set by the listeners before each request; "footloading" makes the reply append.
	 */
	private String state = ""; // 加载类型

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (state.equals("footloading"))
				arrayList.addAll(JSONTOJAVA.Pricenew(httpSendUtil.getListobject()));
			else {
				if (arrayList != null)
					arrayList.clear();
				arrayList = JSONTOJAVA.Pricenew(httpSendUtil.getListobject());
			}

			// listmap is the SimpleAdapter's data, so it has to be refreshed from arrayList before
			// the adapter is created or notified.
			initlist();

			// The first reply builds the adapter and attaches the listeners; later replies only
			// redraw.
			if (adapter == null) {
				adapter = new SimpleAdapter(PriceNews.this, listmap, R.layout.listitem2, new String[] { "title", "date" }, new int[] { R.id.listitem2text1, R.id.listitem2text2 });
				list.setAdapter(adapter);
				headview();
				footview();
			} else
				adapter.notifyDataSetChanged();
			
			// Both indicators are ended after every reply, whichever one started the request.
			if(list!=null)
			{
				list.onRefreshComplete();
				list.onFootLoadingComplete();
			}

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listview);
		ViewUtils.inject(this);
		httpSendUtil = new HttpSendUtil(handler, this);
		httpSendUtil.setListView(list);
		initdata();
	}

	private void initdata() {
		httpSendUtil.sendrequest(
				MyApplication.BaseUrl + "/banma_interface/3411.do?page=" + page +"&rows=" + row );
	}

	private void initlist() {
		// listmap stays the same object, because the adapter holds that reference; it is emptied
		// and then refilled from all of arrayList.
		if (listmap != null)
			listmap.clear();

		for (int i = 0; i < arrayList.size(); i++) {
			HashMap<String, String> m = new HashMap<String, String>();
			m.put("title", arrayList.get(i).getTitle());
			// Keeps the text before the first space, so "a b" becomes "a", and a value with no
			// space is kept whole.
			m.put("date", arrayList.get(i).getCreatedate().split(" ")[0]);
			listmap.add(m);
		}
	}

	@OnItemClick({ R.id.listView })
	public void clickItem(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(PriceNews.this, PriceNewsdetail.class);
		// position - 1 maps a row to arrayList, so row 1 is the first news item. isnews makes the
		// detail screen render this item's own content instead of fetching it.
		intent.putExtra("object", arrayList.get(position - 1));
		intent.putExtra("isnews", true);
		startActivity(intent);
	}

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

	private void footview() {
		list.setOnFootLoadingListener(new MyListView.OnFootLoadingListener() {
			@Override
			public void onFootLoading() {
				state = "footloading";
				// state is set before page moves on, so the reply for page 2 and later pages is
				// appended.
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
}
