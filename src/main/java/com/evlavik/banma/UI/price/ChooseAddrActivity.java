/*
 * Lists the addresses for the member id from UTil.getPersonid and lets the user tick one. initData
 * sends the request through HttpSendUtil, and when handler gets a message it converts
 * httpSendUtil.getListobject() with JSONTOJAVA.addresses and sets a new adapter. The ticked row
 * index is kept in the static MyApplication.choosePosition, and getView compares against it.
 * onRestart asks for the list again, so changes made in MyShippingAddress (opened by chooseManage)
 * show up on return.
 */
package com.evlavik.banma.UI.price;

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
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evlavik.banma.R;
import com.evlavik.banma.UI.More.MyShippingAddress;
import com.evlavik.banma.Util.HttpSendUtil;
import com.evlavik.banma.Util.JSONTOJAVA;
import com.evlavik.banma.Util.UTil;
import com.evlavik.banma.application.MyApplication;

import evlavik.entity.addresses.Addresses;

import java.util.ArrayList;

/**
 *	获取订单地址
 */
public class ChooseAddrActivity extends Activity implements View.OnClickListener {
	private ListView lv_chooseAddr;
	private ArrayList<Addresses> addressesList;
	private HttpSendUtil httpSendUtil;
	private MyAddressesAdapter adapter;
	private ImageView chooseBack;
	private TextView chooseManage;

	/**
	 * Reacts to any message, whatever its what value, and swaps in a new list and a new adapter
	 * instead of updating the old ones.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			addressesList = JSONTOJAVA.addresses(httpSendUtil.getListobject());
			adapter = new MyAddressesAdapter();
			lv_chooseAddr.setAdapter(adapter);
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chooseaddr_activity);
		lv_chooseAddr = (ListView) findViewById(R.id.lv_chooseAddr);
		chooseBack = (ImageView) findViewById(R.id.chooseBack);
		chooseManage = (TextView) findViewById(R.id.chooseManage);

		initData();

		chooseBack.setOnClickListener(this);
		chooseManage.setOnClickListener(this);
		lv_chooseAddr.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Only the row index is stored, not the address, so the tick refers to whatever
				// address sits at that position after a reload.
				MyApplication.choosePosition = position;
				// Redraws every row so the tick moves from the old row to the new one.
				adapter.notifyDataSetChanged();
			}
		});

	}

	private void initData() {
		httpSendUtil = new HttpSendUtil(handler, ChooseAddrActivity.this);
		// page=1 with rows=1000 asks for the whole list in one page.
		String address_url = MyApplication.BaseUrl + "/banma_interface/3467.do?page=1&rows=1000&memberId=" + UTil.getPersonid(this);
		httpSendUtil.sendrequest(address_url);
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		// Runs again when the user comes back from another screen, such as the address manager.
		initData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.chooseBack:
			finish();
			break;
		case R.id.chooseManage:
			Intent intent = new Intent(ChooseAddrActivity.this, MyShippingAddress.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * Reads addressesList directly, so it must only be attached after the handler has filled that
	 * list.
	 */
	class MyAddressesAdapter extends BaseAdapter {
		private View view;

		@Override
		public int getCount() {
			return addressesList.size();
		}

		@Override
		public Object getItem(int position) {
			return addressesList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated on each call and convertView is ignored, so the holder set as
			// the tag is never read back here.
			ViewHolder mHolder = new ViewHolder();
			view = LayoutInflater.from(ChooseAddrActivity.this).inflate(R.layout.address_list_item, null);
			mHolder.linkName = (TextView) view.findViewById(R.id.linkName);
			mHolder.linkPhone = (TextView) view.findViewById(R.id.linkPhone);
			mHolder.addr = (TextView) view.findViewById(R.id.addr);
			mHolder.checkBox = (CheckBox) view.findViewById(R.id.checkBox);
			mHolder.iv_go = (ImageView) view.findViewById(R.id.iv_go);
			mHolder.iv_yes = (ImageView) view.findViewById(R.id.iv_yes);
			view.setTag(mHolder);
			
			// The address row layout also has a checkbox and an arrow, and this screen hides both.
			mHolder.checkBox.setVisibility(View.GONE);
			mHolder.iv_go.setVisibility(View.GONE);
			
			if(position==MyApplication.choosePosition){
				mHolder.iv_yes.setVisibility(View.VISIBLE);
			}else{
				// INVISIBLE keeps the tick's space, so ticked and unticked rows keep the same
				// layout.
				mHolder.iv_yes.setVisibility(View.INVISIBLE);
			}

			mHolder.linkName.setText(addressesList.get(position).getLinkname());
			mHolder.linkPhone.setText(addressesList.get(position).getLinkphone());
			mHolder.addr.setText(addressesList.get(position).getAddr());
			
			return view;
		}
	}
	
	/**
	 * Holds the views of one address row.
	 */
	class ViewHolder {
		TextView linkName, addr, linkPhone;
		CheckBox checkBox;
		ImageView iv_go,iv_yes;
	}
}
