/*
 * Lists the discounts of one category, whose id arrives in the "id" extra, fetching them page by
 * page from the server. Each onStart reloads page 1. Pull-to-refresh resets to page 1, and foot
 * loading moves to the next page. The shared state string tells the handler whether to append the
 * rows or replace them. The adapter and both list listeners are created on the first data
 * response. Tapping a row opens OfferDetailsActivity with that Favourable.
 */
package com.evlavik.banma.UI.Discount;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlavik.banma.Adapter.MyListView;
import com.evlavik.banma.Adapter.MyListView.OnFootLoadingListener;
import com.evlavik.banma.Adapter.MyListView.OnRefreshListner;
import com.evlavik.banma.R;
import com.evlavik.banma.UI.Login.LoginActivity;
import com.evlavik.banma.UI.More.MyCollectionActivity;
import com.evlavik.banma.Util.HttpSendUtil;
import com.evlavik.banma.Util.JSONTOJAVA;
import com.evlavik.banma.Util.UTil;
import com.evlavik.banma.application.MyApplication;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;
import com.nostra13.universalimageloader.core.ImageLoader;

import evlavik.entity.favourable.Favourable;

import java.util.ArrayList;

public class RestaurantfoodActivity extends Activity {
	@ViewInject(R.id.listView)private MyListView lv_list;
	@ViewInject(R.id.ln_back)private LinearLayout ln_back;
	@ViewInject(R.id.discountlist_title)private TextView discountlist_title;
	@ViewInject(R.id.tv_wdsc)private TextView tv_wdsc;
	MyAdapter adapter;
	ArrayList<Favourable> arrayList;
	HttpSendUtil httpSendUtil;
	ImageLoader imageLoader;
	/**
	 * page starts at 1; row, the page size, comes from MyApplication.row.
	 */
	private int page=1,row=MyApplication.row;
	/**
	 * Takes "", "headrefresh" or "footloading"; only "footloading" makes the handler append rather
	 * than replace.
	 */
	private String state="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.restaurantfood);
		ViewUtils.inject(this);
		// The category id indexes MyApplication.text2; a missing extra gives 0, the first title.
		discountlist_title.setText(MyApplication.text2[getIntent().getIntExtra("id", 0)]);
		imageLoader = ImageLoader.getInstance();
		httpSendUtil=new HttpSendUtil(handler, this);
		// Responses come back to the handler below; the list is also handed to the helper.
		httpSendUtil.setListView(lv_list);
	}
	
	@Override
	protected void onStart() {
		// Back from a discount the list loads again from its first page, in place of the rows shown.
		state="";
		page=1;
		initdata();
		super.onStart();
	}
	@OnClick(R.id.tv_wdsc)
	public void clickcoll(View view){
	
		if (UTil.getPersonSumbit(this)) {
			startActivity(new Intent(RestaurantfoodActivity.this,MyCollectionActivity.class));
		} else {
			startActivity(new Intent(this,LoginActivity.class));
		}
	}
	@OnItemClick(R.id.listView)
	public void clicklist(AdapterView<?> parent, View view,
			int position, long id) {
		// the list has a header view, so item positions are shifted by one
		Intent intent =new Intent(this,OfferDetailsActivity.class);
		// Relies on arrayList already being loaded; tapping position 1 sends index 0.
		intent.putExtra("object", arrayList.get(position-1));
		startActivity(intent);
	}
	private void initdata() {
		// A logged-in user's request also carries memberId; otherwise the same request goes out
		// without it.
		if (UTil.getPersonSumbit(this)) {
		httpSendUtil.sendrequest(MyApplication.BaseUrl+"/banma_interface/3422.do?page="+page+"&rows="+row+"&favourableCategoryId="+getIntent().getIntExtra("id",0)+"&memberId="+UTil.getPersonid(this));
		} else {
			httpSendUtil.sendrequest(MyApplication.BaseUrl+"/banma_interface/3422.do?page="+page+"&rows="+row+"&favourableCategoryId="+getIntent().getIntExtra("id",0));
		}
	}
	@OnClick(R.id.ln_back)
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ln_back:finish();break;
		default:
			break;
		}
	}
	private Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// A what of 300 shows the no-data view, except after a foot load, so the rows already
			// shown stay when a later page comes back empty.
			if (msg.what==300) {
				if (!state.equals("footloading")) UTil.showlistnodata(RestaurantfoodActivity.this, lv_list);
			}else {
				if (state.equals("footloading")) {
					// arrayList is non-null here, because the foot-loading listener is only
					// registered after the first successful response has set it.
					arrayList.addAll(JSONTOJAVA.Favourable(httpSendUtil.getListobject()));
				} else {
					// Refresh and first load clear the old list, then replace it with the parsed
					// page.
					if (arrayList!=null) {
						arrayList.clear();
					}
					arrayList=JSONTOJAVA.Favourable(httpSendUtil.getListobject());
				}
				// The first response creates the adapter and registers the refresh and foot
				// listeners once; later responses only notify the adapter.
				if (adapter==null) {
					adapter=new MyAdapter();
					lv_list.setAdapter(adapter);
					headview();
					footview();
				}else {
					adapter.notifyDataSetChanged();
				}
			}
		}
	};
	private void headview() {
		lv_list.setOnRefreshListner(new OnRefreshListner() {
			@Override
			public void onRefresh() {
				state="headrefresh";
				page=1;
				initdata();
			}
		});
	}

	private void footview() {
		lv_list.setOnFootLoadingListener(new OnFootLoadingListener() {
			@Override
			public void onFootLoading() {
				state="footloading";
				// E.g. after page 1, the next request asks for page=2 with the same rows.
				page+=1;
				initdata();
			}
		});
	}

	private class MyAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			// arrayList is always set before the adapter exists, since the adapter is created only
			// after the list is assigned.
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

		@SuppressLint("NewApi")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Viewholder viewholder;
			// A recycled row reuses the holder stored in its tag, which skips the findViewById
			// calls.
			if(convertView!=null){
				viewholder=(Viewholder) convertView.getTag();
			}else{
				viewholder=new Viewholder();
				convertView=LayoutInflater.from(RestaurantfoodActivity.this).inflate(R.layout.restaurantfood_listitem, null);
				viewholder.title=(TextView) convertView.findViewById(R.id.tv_helpname);
				viewholder.intro=(TextView) convertView.findViewById(R.id.tv_helpinstru);
				viewholder.collect=(TextView) convertView.findViewById(R.id.helplike);
				viewholder.image=(ImageView) convertView.findViewById(R.id.help_iv);
				viewholder.layout=(LinearLayout) convertView.findViewById(R.id.tvbg);
				convertView.setTag(viewholder);
			}
			imageLoader.displayImage(MyApplication.ImageURL+arrayList.get(position).getListimg(), viewholder.image, MyApplication.options);
			viewholder.title.setText(arrayList.get(position).getTitle());
			viewholder.intro.setText(arrayList.get(position).getIntro());
			// Status "1" shows the collected label and background; any other value shows the
			// collect pair. Both branches set both, so recycled rows carry nothing over.
			if (arrayList.get(position).getStatus().equals("1")) {
				viewholder.collect.setText("已收藏");
				viewholder.layout.setBackgroundResource(R.drawable.yh_ysc);
			}else {
				viewholder.layout.setBackgroundResource(R.drawable.yh_sc);
				viewholder.collect.setText("收藏");
			}
			return convertView;
		}
		private class Viewholder{
			TextView title;
			TextView intro;
			TextView collect;
			ImageView image;
			LinearLayout layout;
		}
	}	
}
