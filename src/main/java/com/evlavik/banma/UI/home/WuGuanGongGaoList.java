/*
 * Shows property notices for the user's cell as a paged list of ten rows per request and opens
 * WuGuanGongGaoDetail for a tapped row. handler appends each reply to listWuguan, and filllist
 * turns only the entries not yet shown into title and date rows for a SimpleAdapter. state tells
 * handler whether a reply is the first page, which builds the adapter and turns on foot loading,
 * or a later page, which only refreshes the adapter.
 */
package com.evlavik.banma.UI.home;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import com.evlavik.banma.R;
import com.evlavik.banma.Util.AdvertiseUtil;
import com.evlavik.banma.Util.FootListView;
import com.evlavik.banma.Util.HttpSendUtil;
import com.evlavik.banma.Util.JSONTOJAVA;
import com.evlavik.banma.Util.UTil;
import com.evlavik.banma.application.MyApplication;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;

import evlavik.entity.wuguan.Wuguan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 物管公告
 * 
 */
public class WuGuanGongGaoList extends Activity {
	@ViewInject(R.id.wuguanList)
	FootListView list;
	/**
	 * Rows for the SimpleAdapter, one per shown entry; its size marks how many entries of
	 * listWuguan are already displayed.
	 */
	ArrayList<Map<String, String>> maplist;
	private ArrayList<Wuguan> listWuguan = new ArrayList<Wuguan>();
	HttpSendUtil httpSendUtil;
	ViewGroup viewGroup;
	@ViewInject(R.id.viewpage)
	ViewPager viewpage;
	
	@ViewInject(R.id.title2image2)
	ImageView iv2;
	@ViewInject(R.id.title2image1)

	ImageView iv1;
	private SharedPreferences sharedPreferences;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.wuguangonggaolist);
		ViewUtils.inject(this);
		sharedPreferences=getSharedPreferences("cityId", MODE_PRIVATE);
		httpSendUtil = new HttpSendUtil(handler, this);
		viewGroup = (ViewGroup) findViewById(R.id.viewGroup);
		list.setDividerHeight(0);
		// Set before the first request so that its reply builds the adapter.
		state = "initList";
		initlist();
		
	}

	private void initadImage() {
		AdvertiseUtil advertiseUtil=new AdvertiseUtil(viewGroup,viewpage,this);
		//传递一个adPositionId 和一个cityId
		advertiseUtil.adSend(MyApplication.BaseUrl+"/banma_interface/3409.do?adPositionId=5"+"&cityId="+sharedPreferences.getString("cityId", ""));
	}
	private String state = "";
	/**
	 * Page number sent with each request; it starts at 1 and only grows.
	 */
	private int page = 1;

	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			// Every reply is appended whatever the state, so listWuguan holds all loaded pages in
			// order.
			listWuguan.addAll(JSONTOJAVA
					.Wuguan(httpSendUtil.getListobject()));
			if(state.equals("initList")){
				maplist = new ArrayList<Map<String, String>>();
				filllist();
				adapter = new SimpleAdapter(WuGuanGongGaoList.this,
						maplist, R.layout.listitem2,
						new String[] { "title",
								"date" }, new int[] { R.id.listitem2text1,
								R.id.listitem2text2 });
				list.setAdapter(adapter);
				// Foot loading is turned on only after the adapter exists, so a later-page reply
				// always has one to refresh.
				footview();
			}else if(state.equals("footloading")){
				filllist();
				adapter.notifyDataSetChanged();
			}
		}
	};
	private SimpleAdapter adapter;

	private void initlist() {
		String url = MyApplication.BaseUrl
				+ "/banma_interface/3443.do?rows=10"+"&cellId="+UTil.getcellid(WuGuanGongGaoList.this)
				+ "&page=" + page;
		httpSendUtil.sendrequest(url);
	}

	/**
	 * 填充list
	 */
	private void filllist() {
		// Starts at the count of rows already built: with 10 shown and 20 entries after page 2,
		// only i = 10 to 19 are added.
		for (int i = maplist.size(); i < listWuguan.size(); i++) {
			Map<String, String> m = new HashMap<String, String>();
			m.put("title", listWuguan.get(i).getTitle());
			// Keeps only the text before the first space of the creation value.
			m.put("date", listWuguan.get(i).getCreatedate().split(" ")[0]);
			maplist.add(m);
		}
	}

	@OnClick(R.id.title2image1)
	public void clickback(View v) {
		this.finish();
	}

	@OnItemClick(R.id.wuguanList)
	public void clicklist(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(WuGuanGongGaoList.this,
				WuGuanGongGaoDetail.class);	
		// The list position indexes listWuguan directly, because rows are built from it in the
		// same order.
		intent.putExtra("object", listWuguan.get(position));
		startActivity(intent);
	}

	/**
	 * 上拉获取数据
	 */
	private void footview() {
		list.setOnFootLoadingListener(new FootListView.OnFootLoadingListener(){

			@Override
			public void onFootLoading() {
				state = "footloading";
				// The page number is advanced before the request, so the first foot load asks for
				// page 2.
				page=page+1;
				initlist() ;
					
			}
		});
	}

}
