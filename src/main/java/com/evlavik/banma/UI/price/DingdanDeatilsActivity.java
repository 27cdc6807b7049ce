/*
 * Shows the details of one order. onCreate reads the order id from the launching intent, and
 * initData requests that order through HttpSendUtil, which is given the handler. When the reply
 * arrives, the handler turns each JSON object into a Goodsorder and flattens every object's
 * orderitem array into mList, which MyAdapter1 renders as rows. The header fields come from the
 * first order only, while the item list holds the items of every returned order. The title-bar
 * back image and the hardware back key share one rule: finish, or return to JinCaiZhiHomeActivity,
 * depending on the isMore extra.
 */
package com.evlavik.banma.UI.price;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evlavik.banma.R;
import com.evlavik.banma.UI.JinCaiZhiHomeActivity;
import com.evlavik.banma.Util.HttpSendUtil;
import com.evlavik.banma.Util.imageloader.ImageLoader;
import com.evlavik.banma.application.MyApplication;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import evlavik.entity.goods.Goods;
import evlavik.entity.goodsorder.Goodsorder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DingdanDeatilsActivity extends Activity {

	@ViewInject(R.id.lv_dingdan)
	private ListView lv_dingdan;
	@ViewInject(R.id.iv_img)
	private ImageView iv_img;
	/**
	 * Rebuilt by the handler on each reply; only index 0 is read, to fill the header views.
	 */
	private List<Goodsorder> goodsordersList;
	/**
	 * Built when the field is initialised, before onCreate runs. It is shared by the header image
	 * and every list row.
	 */
	private ImageLoader imageLoader = new ImageLoader(this);
	private HttpSendUtil httpSendUtil;
	/**
	 * Taken from the orderId extra; if the extra is absent this is null, and StringBuilder.append
	 * then writes the text null into the request URL.
	 */
	private String orderId;
	@ViewInject(R.id.tv_ShopName)
	private TextView tv_ShopName;
	@ViewInject(R.id.tv_Num)
	private TextView tv_Num;
	@ViewInject(R.id.tv_Statu)
	private TextView tv_Statu;
	@ViewInject(R.id.tv_person)
	private TextView tv_person;
	@ViewInject(R.id.tv_addr)
	private TextView tv_addr;
	@ViewInject(R.id.tv_paytype)
	private TextView tv_paytype;
	@ViewInject(R.id.title2image1)
	private ImageView iv_back;
	@ViewInject(R.id.Title)
	private TextView title;
	
	/**
	 * Both lists are rebuilt on every message with an order, so a repeated response replaces the
	 * shown data rather than adding to it.
	 */
	private Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			// The parsed reply is read from httpSendUtil, not from msg, so the message's own
			// fields are never used here.
			ArrayList<JSONObject> listobject = httpSendUtil.getListobject();
			// A reply without an order leaves the screen as it is.
			if (listobject == null || listobject.isEmpty()) {
				return;
			}
			goodsordersList = new ArrayList<Goodsorder>();
			mList = new ArrayList<Goods>();
			
			for (int i = 0; i < listobject.size(); i++) {
				Goodsorder goodsorder = new Goodsorder();
				goodsorder.setId(listobject.get(i).optString("id"));
				goodsorder.setShopImg(listobject.get(i).optString("shopImg"));
				goodsorder.setShopName(listobject.get(i).optString("shopName"));
				goodsorder.setOrderstatus(listobject.get(i).optString("orderstatus"));
				goodsorder.setLinkname(listobject.get(i).optString("linkname"));
				goodsorder.setLinkphone(listobject.get(i).optString("linkphone"));
				goodsorder.setAddr(listobject.get(i).optString("addr"));
				goodsorder.setPaytype(listobject.get(i).optString("paytype"));
				goodsorder.setPaystatus(listobject.get(i).optString("paystatus"));
				goodsordersList.add(goodsorder);
			
				JSONArray jsonArray;
				try {
					// getJSONArray throws when orderitem is missing or is not an array. The catch
					// then skips that order's items, but its Goodsorder has already been added
					// above.
					jsonArray = listobject.get(i).getJSONArray("orderitem");
					for (int j = 0; j < jsonArray.length(); j++) {
						Goods goods = new Goods();
						// If one element is not an object, the items before it stay in mList and
						// the rest of that order's array is skipped.
						JSONObject orderItem = jsonArray.getJSONObject(j);
						goods.setName(orderItem.optString("goodName"));
						goods.setImg(orderItem.optString("goodImg"));
						goods.setPrice(orderItem.optString("goodsprice"));
						goods.setNum(orderItem.optString("goodsnum"));
						mList.add(goods);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
			// Header fields are read from the first order only.
			if(goodsordersList.get(0).getShopImg() != null){
				imageLoader.DisplayImage(goodsordersList.get(0).getShopImg(), iv_img,
						R.drawable.moren);
			}else{
				iv_img.setVisibility(View.INVISIBLE);
			}
			
			tv_ShopName.setText(goodsordersList.get(0).getShopName());
		
			tv_Num.setText(goodsordersList.get(0).getId()+"");
		
			// When paytype is "0", the status comes from orderstatus alone. The codes 0, 1, 3 and
			// 4 map to texts; any other code, such as "2", leaves tv_Statu with its previous text.
			if("0".equals(goodsordersList.get(0).getPaytype())){
				if("0".equals(goodsordersList.get(0).getOrderstatus())){
					tv_Statu.setText("订单状态：等待确认");
				}else if("1".equals(goodsordersList.get(0).getOrderstatus())){
					tv_Statu.setText("订单状态：等待送货");
				}else if("3".equals(goodsordersList.get(0).getOrderstatus())){
					tv_Statu.setText("订单状态：已取消");
				}else if("4".equals(goodsordersList.get(0).getOrderstatus())){
					tv_Statu.setText("订单状态：已完成");
				}
			}else{
				// For other pay types, an unpaid order (paystatus "0") takes priority over
				// orderstatus. After that, only orderstatus "0" differs from every other value.
				if("0".equals(goodsordersList.get(0).getPaystatus())){
					tv_Statu.setText("订单状态：等待付款");
				}else {
					if("0".equals(goodsordersList.get(0).getOrderstatus())){
						tv_Statu.setText("订单状态：等待确认");
					}else{
						tv_Statu.setText("订单状态：等待收货");
					}
				}
			}
			
			// Contact name and phone are joined with a comma, e.g. "Li,13800000000".
			tv_person.setText(goodsordersList.get(0).getLinkname()+","+goodsordersList.get(0).getLinkphone());
		
			tv_addr.setText(goodsordersList.get(0).getAddr());
			// A paytype other than "0" or "1" leaves tv_paytype with whatever text it already had.
			if("0".equals(goodsordersList.get(0).getPaytype())){
				tv_paytype.setText("货到付款");
			}else if("1".equals(goodsordersList.get(0).getPaytype())){
				tv_paytype.setText("在线支付");
			}
			
			// A new adapter is set on every reply because mList has just been replaced by a new
			// list object.
			MyAdapter1 myAdapter1 = new MyAdapter1();
			lv_dingdan.setAdapter(myAdapter1);
		}
		
	};
	private List<Goods> mList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dddetails);
		ViewUtils.inject(this);
		
		title.setText("订单详情");
		
		orderId = getIntent().getStringExtra("orderId");
		
		// httpSendUtil must be created before initData, since initData sends through it and the
		// reply is posted to this handler.
		httpSendUtil = new HttpSendUtil(handler, this);
		initData();
		
		iv_back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// isMore true means a plain finish. Otherwise the app-wide changeList is cleared
				// and the home activity is brought to the top with single set to "1". onKeyDown
				// repeats this branch, so the two must be changed together.
				if(getIntent().getBooleanExtra("isMore", false)){
					finish();
				}else{
					MyApplication app = (MyApplication) getApplication();
					app.changeList.clear();
					Intent intent = new Intent(DingdanDeatilsActivity.this, JinCaiZhiHomeActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("single", "1");
					startActivity(intent);
				}
			}
		});
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The repeat-count check reacts only to the first press of a held key, not to
		// auto-repeats.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {

			if (getIntent().getBooleanExtra("isMore", false)) {
				finish();
			} else {
				MyApplication app = (MyApplication) getApplication();
				app.changeList.clear();
				Intent intent = new Intent(DingdanDeatilsActivity.this, JinCaiZhiHomeActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("single", "1");
				startActivity(intent);
			}

		}
		// Returning true consumes the event, so the default back handling does not run on top of
		// the branch above.
		return true;
	}
	private void initData() {
		StringBuilder loadUrl = new StringBuilder(String.valueOf(MyApplication.BaseUrl));
		// For orderId "57" the request becomes BaseUrl + "/banma_interface/3480.do?orderId=57".
		loadUrl.append("/banma_interface/3480.do?orderId=").append(orderId);
		httpSendUtil.sendrequest(loadUrl + "");
		
	}

	/**
	 * Reads mList directly at draw time, so each row shows whatever list the handler last
	 * assigned.
	 */
	class MyAdapter1 extends BaseAdapter {

		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public Object getItem(int position) {
			return mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// A recycled row keeps its ViewHolder in the tag, so the findViewById lookups run only
			// once per inflated row.
			if (convertView == null) {
				convertView = LayoutInflater.from(DingdanDeatilsActivity.this)
						.inflate(R.layout.shopbusitem, null);
				holder = new ViewHolder();
				holder.ln_list = (LinearLayout) convertView
						.findViewById(R.id.ln_shoplist);
				holder.iv_img = (ImageView) convertView
						.findViewById(R.id.iv_img);
				holder.iv_plus = (ImageView) convertView
						.findViewById(R.id.iv_plus);
				holder.iv_reduce = (ImageView) convertView
						.findViewById(R.id.iv_reduce);
				holder.iv_delete = (ImageView) convertView
						.findViewById(R.id.iv_delete);
				holder.shop_name = (TextView) convertView
						.findViewById(R.id.shop_name);
				holder.shop_shu = (TextView) convertView
						.findViewById(R.id.shop_shu);
				holder.shop_money = (TextView) convertView
						.findViewById(R.id.shop_money);
				holder.tv_shuliang = (TextView) convertView
						.findViewById(R.id.tv_shuliang);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			String img;
			if (mList.get(position).getImg() != null) {
				img = mList.get(position).getImg();
				imageLoader.DisplayImage(img, holder.iv_img,
						R.drawable.morenthree);
			} else {
				holder.iv_img.setVisibility(View.INVISIBLE);
			}
			// The row layout has plus, reduce and delete controls that this read-only list hides.
			// The quantity is shown in tv_shuliang instead of shop_shu.
			holder.iv_plus.setVisibility(View.GONE);
			holder.iv_reduce.setVisibility(View.GONE);
			holder.shop_shu.setVisibility(View.GONE);
			holder.iv_delete.setVisibility(View.GONE);
			holder.tv_shuliang.setVisibility(View.VISIBLE);

			String number = mList.get(position).getNum();
			String name = mList.get(position).getName();
			String price = mList.get(position).getPrice();

			holder.shop_shu.setText(number + "");
			// A goodsnum of "3" shows as X3.
			holder.tv_shuliang.setText("X" + number);
			holder.shop_name.setText(name + "");
			holder.shop_money.setText(price + "");

			return convertView;
		}

	}

	class ViewHolder {
		LinearLayout ln_list;
		ImageView iv_img;
		ImageView iv_plus;
		ImageView iv_reduce;
		ImageView iv_delete;
		TextView shop_name;
		TextView shop_shu;
		TextView tv_shuliang;
		TextView shop_money;
	}

}
