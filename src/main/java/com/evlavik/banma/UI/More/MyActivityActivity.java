/*
 * Shows a paged list of activities, requested with the current user's id as both memberId and
 * creator and with the saved cell id. onCreate builds the views, sets state to "initData" and
 * requests page 1. handler calls initList to append the reply to listData. On the first load it
 * creates LinliAdapter and registers the footer listener; on later pages the footer listener sets
 * state to "footloading", increments page and re-requests, and the adapter is notified. Tapping a
 * row copies that row's map into extras for linliDetailActivity.
 */
package com.evlavik.banma.UI.More;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.evlavik.banma.Adapter.LinliAdapter;
import com.evlavik.banma.R;
import com.evlavik.banma.UI.home.linliDetailActivity;
import com.evlavik.banma.Util.FootListView;
import com.evlavik.banma.Util.HttpSendUtil;
import com.evlavik.banma.Util.JSONTOJAVA;
import com.evlavik.banma.Util.UTil;
import com.evlavik.banma.application.MyApplication;

import evlavik.entity.activitypublish.Activityimg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyActivityActivity extends Activity implements View.OnClickListener,AdapterView.OnItemClickListener {
	private ImageView activityBack;
	private FootListView activityList;
	private LinliAdapter adapter;
	
	/**
	 * One map per activity, appended across pages and never cleared, so list positions index
	 * straight into it.
	 */
	private List<Map<String,Object>> listData;
	private ArrayList<evlavik.entity.activity.Activity> listactivity;
	HttpSendUtil httpSendUtil; 
	private String state = "";
	/**
	 * Starts at 1 and is incremented before each footer request, giving page=2, then page=3, and
	 * so on.
	 */
	private int page=1;
	
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myactivity_activity);
		// The request helper is given the application context rather than the activity.
		httpSendUtil = new HttpSendUtil(handler, getApplicationContext()); // 实例化请求类
		listData=new ArrayList<Map<String,Object>>();
		initView();
		state = "initData";
		initData();
	}

	private void initData() {
		// Ten rows per page, with category 0 and sortFlag 0 fixed.
		httpSendUtil.sendrequest(MyApplication.BaseUrl+"/banma_interface/3434.do?rows=10"+"&page="+page+"&memberId="+UTil.getPersonid(this)+"&cellId="+UTil.getcellid(this)+"&activityCategoryId="+ "0" +"&sortFlag="+"0"+"&creator="+UTil.getPersonid(this));
	}
	
	/**
	 * Appends one map per parsed activity, in order. When an image list exists, the picture URLs
	 * are stored both as a list and joined with commas: pictures a, b and c give "a,b,c", and an
	 * empty list gives "".
	 */
	private void initList() {
		listactivity=JSONTOJAVA.Activity(httpSendUtil.getListobject());
		for(int i=0;i<listactivity.size();i++){
			Map<String,Object> map=new HashMap<String, Object>();
			map.put("id", listactivity.get(i).getId());
			map.put("creatorName", listactivity.get(i).getCreatorName());
			map.put("title", listactivity.get(i).getTitle());
			map.put("content", listactivity.get(i).getContent());
			map.put("createdate", listactivity.get(i).getCreatedate());
			map.put("creator", listactivity.get(i).getCreator());
			map.put("creatorPhoto", listactivity.get(i).getCreatorPhoto());
			map.put("replyNum", listactivity.get(i).getReplyNum());
			map.put("praiseStatus", listactivity.get(i).getPraiseStatus());
			// Activities with no image list get neither the listImageUrl key nor the imageUrlStr
			// key.
			if(listactivity.get(i).getLstImg()!=null){   //判断是否有图片
				List<Activityimg> lstImg=listactivity.get(i).getLstImg();
				List<String> listImageUrl=new ArrayList<String>();
				String imageUrlStr = "";
				for(int j=0;j<lstImg.size();j++){
					listImageUrl.add(lstImg.get(j).getPicurl());
					if (j == lstImg.size()-1) {
						imageUrlStr = imageUrlStr + lstImg.get(j).getPicurl();
					} else {
						imageUrlStr = imageUrlStr + lstImg.get(j).getPicurl() + ",";
					}
				}
				map.put("listImageUrl", listImageUrl);
				map.put("imageUrlStr", imageUrlStr);
			}
			map.put("praiseNum", listactivity.get(i).getPraiseNum());
			listData.add(map);
		}
	}
	
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) { 
			// The adapter is created and footer paging is enabled only after the first page
			// arrives, so the footer cannot request page 2 before page 1 is shown.
			if(state.equals("initData")){	
				initList();
				adapter = new LinliAdapter(MyActivityActivity.this, listData);
				activityList.setAdapter(adapter);
				footview();
			}else if(state.equals("footloading")){
				// initList appends to the same listData the adapter holds, so notifying the
				// adapter is enough to show the new rows.
				initList();
				adapter.notifyDataSetChanged();
			}
		};
	};

	private void initView() {
		activityBack = (ImageView) findViewById(R.id.activityBack);
		activityBack.setOnClickListener(this);
		activityList = (FootListView) findViewById(R.id.activityList);
		activityList.setOnItemClickListener(this);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activityBack:
			finish();
			break;
		}
	}
	
	private void footview() {
		activityList.setOnFootLoadingListener(new FootListView.OnFootLoadingListener() { // 监听器
			public void onFootLoading() {
			    state = "footloading";
				page++;
				initData();
			}
		});
	}

	/**
	 * position indexes listData directly, and imageUrlStr is added as an extra only when initList
	 * stored it.
	 */
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent=new Intent(MyActivityActivity.this, linliDetailActivity.class);
		intent.putExtra("id", listData.get(position).get("id").toString());
		intent.putExtra("creatorName", listData.get(position).get("creatorName").toString());
		intent.putExtra("title", listData.get(position).get("title").toString());
		intent.putExtra("content", listData.get(position).get("content").toString());
		intent.putExtra("createdate", listData.get(position).get("createdate").toString());
		intent.putExtra("creatorPhoto", listData.get(position).get("creatorPhoto").toString());
		intent.putExtra("replyNum", listData.get(position).get("replyNum").toString());
		intent.putExtra("praiseStatus", listData.get(position).get("praiseStatus").toString());
		intent.putExtra("praiseNum", listData.get(position).get("praiseNum").toString());
		if(listData.get(position).get("imageUrlStr")!=null){
			intent.putExtra("imageUrlStr", listData.get(position).get("imageUrlStr").toString());
		}
		startActivity(intent);
	}
}
