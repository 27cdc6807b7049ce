/*
 * Shows the logged-in member's exchange records in a list. onCreate injects the views, then
 * initdata sends one request through HttpSendUtil, which is given this activity's handler. When
 * the handler runs, it either shows the returned message as a toast, or parses the list into
 * arrayList and attaches a MyAdapter. The adapter reads arrayList directly, so it only exists once
 * that list has been filled.
 */
package com.evlavik.banma.UI.More;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evlavik.banma.R;
import com.evlavik.banma.Util.HttpSendUtil;
import com.evlavik.banma.Util.JSONTOJAVA;
import com.evlavik.banma.Util.UTil;
import com.evlavik.banma.application.MyApplication;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;

import evlavik.entity.exchargerecord.Exchargerecord;

import java.util.ArrayList;

public class MyPrizeActivity extends Activity{

	
	HttpSendUtil httpSendUtil;
	@ViewInject(R.id.ln_back)
	private LinearLayout ln_back;
	ImageLoader imageLoader;
	@ViewInject(R.id.lv_list)
	private ListView lv_list;
	ArrayList<Exchargerecord> arrayList;
	
	/**
	 * A non-null message from HttpSendUtil is treated as an error and only toasted. In that case
	 * no adapter is ever set, and the list stays empty.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if(httpSendUtil.getMessage()!=null){
				Toast.makeText(MyPrizeActivity.this, httpSendUtil.getMessage(), Toast.LENGTH_LONG).show();
			}else{
				arrayList = JSONTOJAVA.Exchargerecord(httpSendUtil.getListobject());
				lv_list.setAdapter(new MyAdapter());
			}
		};
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.myprize);
		// Fills the @ViewInject fields and binds the @OnClick method from the layout, so it must
		// run after setContentView.
		ViewUtils.inject(this);
		imageLoader  = ImageLoader.getInstance();
		initdata();
	}
	/**
	 * Requests page 1 with up to 100 rows in a single call, so a member with more than 100 records
	 * sees only the first 100, with no paging.
	 */
	private void initdata() {
		httpSendUtil = new HttpSendUtil(handler,this);
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append(MyApplication.BaseUrl);
		stringBuilder.append("/banma_interface/3431.do?");
		stringBuilder.append("page=1");
		stringBuilder.append("&rows=100");
		stringBuilder.append("&memberId="+UTil.getPersonid(this));
		httpSendUtil.sendrequest(stringBuilder.toString());
	
	}
	@OnClick({R.id.ln_back})
	public void onClick(View v) {
		finish();
	}
	private class MyAdapter extends BaseAdapter{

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
			ViewHolder viewHolder;
			// Inflates and looks up the child views only for a new row; recycled rows reuse the
			// ViewHolder stored in the tag.
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = LayoutInflater.from(MyPrizeActivity.this).inflate(R.layout.myprize_listitem, null);
				viewHolder.productTitle = (TextView) convertView.findViewById(R.id.myprize_name);
				viewHolder.stateText = (TextView) convertView.findViewById(R.id.myprize_state);
				viewHolder.dateText = (TextView) convertView.findViewById(R.id.myprize_date);
				viewHolder.prizeImage = (ImageView) convertView.findViewById(R.id.myprize_iv);
				viewHolder.myprize_stateLine = (LinearLayout) convertView.findViewById(R.id.myprize_stateLine);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			viewHolder.productTitle.setText(arrayList.get(position).getProductTitle());
			
			// A status of "0" hides the state row, and any other value shows it with the exchanged
			// label. INVISIBLE keeps the row's space, so list items stay the same height.
			if(!arrayList.get(position).getStatus().equals("0")){
				viewHolder.myprize_stateLine.setVisibility(View.VISIBLE);
				viewHolder.stateText.setText("已兑换");
			}else{
				viewHolder.myprize_stateLine.setVisibility(ImageView.INVISIBLE);
			}
			// Keeps only the text before the first space, so a value like "ab cd" shows as "ab".
			viewHolder.dateText.setText(arrayList.get(position).getCreatedate().split(" ")[0]);
			imageLoader.displayImage(arrayList.get(position).getProductListImg(), viewHolder.prizeImage,MyApplication.options);
			return convertView;
		}
		private class ViewHolder {
			ImageView prizeImage;
			TextView productTitle;
			LinearLayout myprize_stateLine;
			TextView stateText;
			TextView dateText;

		}
		
	}
}
