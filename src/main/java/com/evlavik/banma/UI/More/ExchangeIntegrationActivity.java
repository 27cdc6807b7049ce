/*
 * Shows a paged list of gifts that can be bought with points, with the user's available points at
 * the top. Each request asks the server for one page, sending page and rows. The reply reaches the
 * handler, which uses the current state to build the adapter, replace the list or append to it
 * through initList. Pull-to-refresh resets to page 1 and load-more moves to the next page, both
 * through the XListView listener. listData is the one store the adapter reads from, and a row's
 * button checks the user's points before opening MakeSureExchangeActivity.
 */
package com.evlavik.banma.UI.More;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evlavik.banma.R;
import com.evlavik.banma.Util.HttpSendUtil;
import com.evlavik.banma.Util.JSONTOJAVA;
import com.evlavik.banma.Util.XListView;
import com.evlavik.banma.Util.imageloader.ImageLoader;
import com.evlavik.banma.application.MyApplication;

import evlavik.entity.gift.Gift;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 积分兑换商品
 *
 */
public class ExchangeIntegrationActivity extends Activity implements View.OnClickListener,XListView.IXListViewListener{

	private ImageView exchangeBack;
	private XListView exchangeList;//兑换展示列表
	private List<Map<String, Object>> listData;//商品数据
	private ExchangeAdapter adapter;
	private TextView canuse; //可用积分
	/**
	 * Page number sent to the server, starting at 1; onRefresh sets it back to 1 and onLoadMore
	 * adds 1 before each request, so two load-mores from the start request pages 2 and 3.
	 */
	private int pages=1;
	/**
	 * Page size sent as rows in every request.
	 */
	private int rows=10;
	HttpSendUtil httpSendUtil;
	/**
	 * Set just before each request so the handler knows how to apply the reply; it keeps its last
	 * value until the next request sets it.
	 */
	private String state="";
	private ImageLoader imageLoader=new ImageLoader(ExchangeIntegrationActivity.this);
	/**
	 * 异步处理数据请求信息
	 */
	private Handler handler = new Handler(){
		// "initData", or any reply while there is no adapter yet, creates the adapter;
		// "headrefresh" replaces the list contents, and "footloading" appends a page. Any other
		// state leaves the list untouched.
		public void handleMessage(android.os.Message msg) {
			if(state.equals("initData") || adapter == null) { 
				initList();
				adapter = new ExchangeAdapter();
				exchangeList.setAdapter(adapter);
			}else if(state.equals("headrefresh")){
				if(listData!=null){
					listData.clear();
					initList();
				}
				adapter.notifyDataSetChanged();
			}else if(state.equals("footloading")){
				initList();
				adapter.notifyDataSetChanged();
			}
		};
	};


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exchange_integration_activity);
		httpSendUtil=new HttpSendUtil(handler,ExchangeIntegrationActivity.this);
		// Created before the first request so that initList always has a list to append to.
		listData=new ArrayList<Map<String, Object>>();
		initView();
		// Must be set before initData, because the reply is handled by whatever state holds when
		// it arrives.
		state="initData";
		initData();
		exchangeList.setPullLoadEnable(true);
		exchangeList.setXListViewListener(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Re-read every time the page returns to the foreground, so a value changed in
		// MyApplication while the page was hidden is shown.
		canuse.setText(MyApplication.lastPoint+"");
	}

	private void initData() {
		// Only page and rows are sent; the state field, not the request, decides how the reply is
		// merged.
		httpSendUtil.sendrequest(MyApplication.BaseUrl+"/banma_interface/3463.do?"
				+ "page="+pages
				+ "&rows="+rows);
	}

	private void initView() {
		exchangeBack = (ImageView) findViewById(R.id.exchangeBack);
		exchangeList = (XListView) findViewById(R.id.lv_exchange);
		canuse = (TextView) findViewById(R.id.canuse);
		exchangeBack.setOnClickListener(this);
	}

	private void initList() {
		// Converts the helper's latest reply into gifts and appends one map per gift with keys
		// imgUrl, name, point and id; it never clears listData, so a caller that wants a
		// replacement clears it first.
		ArrayList<Gift> gifts=JSONTOJAVA.gifts(httpSendUtil.getListobject());
		for(int i=0;i<gifts.size();i++){
			  Map<String, Object> m = new HashMap<String, Object>();
			  m.put("imgUrl", gifts.get(i).getImgurl());
		      m.put("name", gifts.get(i).getName());
		      m.put("point", gifts.get(i).getPoint());
		      m.put("id", gifts.get(i).getId());
		     
	           listData.add(m);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.exchangeBack:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void onRefresh() {
		// The header and footer indicators stop and the time is stamped before the new request
		// goes out, not when its reply arrives.
		onLoad();
		pages=1;
		state="headrefresh";
		initData();
	}
	@Override
	public void onLoadMore() {
		onLoad();
		state = "footloading";
		pages++;
		initData();
	}
	private void onLoad() {
		exchangeList.stopRefresh();
		exchangeList.stopLoadMore();

		// Formats the current local time as year-month-day hour:minute:second for the list header.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = new Date();
		String today = format.format(date);
		exchangeList.setRefreshTime(today);

	}
	/**
	 * 兑换列表
	 *
	 */
	class ExchangeAdapter extends BaseAdapter{
		/**
		 * Holds the row built most recently; each getView call overwrites it.
		 */
		private View view;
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
			// Builds a fresh row on every call and attaches the holder to it as its tag.
			final ViewHolder mHolder = new ViewHolder();
			view = LayoutInflater.from(ExchangeIntegrationActivity.this).inflate(R.layout.exchange_item_list, null);
			mHolder.btn_exchange = (Button) view.findViewById(R.id.btn_exchange);
			mHolder.goodsImage = (ImageView) view.findViewById(R.id.iv_goodsImage);
			mHolder.exchangeName = (TextView) view.findViewById(R.id.exchangeName);
			mHolder.integral = (TextView) view.findViewById(R.id.tv_integral);
			view.setTag(mHolder);

			mHolder.exchangeName.setText(listData.get(position).get("name").toString());
			// Points default to "0" when the entry is null or empty, so such a gift shows "0个积分"
			// and passes the points check.
			String point = "0";
			if(listData.get(position).get("point") != null && !listData.get(position).get("point").equals("")) {
				point = listData.get(position).get("point").toString();
			}
			mHolder.integral.setText(point+"个积分");
			// A non-empty imgUrl is loaded by imageLoader with moren as the placeholder; otherwise
			// moren is set directly as the background.
			if(listData.get(position).get("imgUrl")!=null && !"".equals(listData.get(position).get("imgUrl"))){
				imageLoader.DisplayImage(listData.get(position).get("imgUrl").toString(), mHolder.goodsImage, R.drawable.moren);
			}else{
				mHolder.goodsImage.setBackgroundResource(R.drawable.moren);
			}
			final String s = point;
			mHolder.btn_exchange.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The point string must parse as an int. With lastPoint 80, a gift worth "100"
					// gives 80 < 100, so only the toast appears; a gift worth "50" opens the
					// confirmation page with point "50" and the gift's id.
					final int pointInt = Integer.parseInt(s);
					if(MyApplication.lastPoint < pointInt){
						Toast.makeText(ExchangeIntegrationActivity.this, "您的积分不足，请先获取积分", 0).show();
					}else{
						Intent intent = new Intent(ExchangeIntegrationActivity.this,MakeSureExchangeActivity.class);
						intent.putExtra("point", s);
						intent.putExtra("giftId", listData.get(position).get("id").toString());
						startActivity(intent);
					}
				}
			});
			
			return view;
		}
		 /**
		  * References to the row's widgets, filled once per inflate and stored in the row's tag.
		  */
		 class ViewHolder {
		        TextView integral;
		        ImageView goodsImage;
		        TextView exchangeName;
		        Button btn_exchange;
		    }

	}

}
