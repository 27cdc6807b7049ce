/*
 * Shows one shop's menu and keeps a running cart for it. onCreate reads the shop id, name, minimum
 * order price and favorite status from the Intent. initData1 then fetches the categories, and
 * handler1 fills the left list and calls initData2 to fetch the first category's goods into the
 * right list; tapping a category refetches through changeFood into the same handler2. Add and
 * remove taps on a goods row change the money total at once, then post a message to handler, which
 * updates the item count, numMap and mList on the main thread. Totals live in the text of
 * tv_buybar and tv_money, are mirrored to MyApplication.cartCount and cartMoney, and are read back
 * in onRestart along with MyApplication.changeList.
 */
package com.evlavik.banma.UI.price;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlavik.banma.R;
import com.evlavik.banma.UI.Login.LoginActivity;
import com.evlavik.banma.Util.HttpSendUtil;
import com.evlavik.banma.Util.SwingRightInAnimationAdapter;
import com.evlavik.banma.Util.UTil;
import com.evlavik.banma.Util.imageloader.ImageLoader;
import com.evlavik.banma.application.MyApplication;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import evlavik.entity.goods.Goods;
import evlavik.entity.goodscategory.Goodscategory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 商家菜品详情界面
 */
public class FoodDeatils extends Activity{

	/**
	 * Category list on the left, filled by handler1 through a GoodsAdapter; its taps switch the
	 * goods list through changeFood.
	 */
	@ViewInject(R.id.food_lv)
	private ListView food_lv;
	/**
	 * Categories from the first request, in reply order; positions match food_lv rows, so
	 * changeFood(position) takes the category id by index.
	 */
	private List<Goodscategory> goodsList;
	/**
	 * Goods of the category now shown. handler2 replaces this list on each load, and MyAdapter
	 * always reads the field, so every adapter sees the newest list.
	 */
	private List<Goods> goodsDetailList;
	private GoodsAdapter goodsAdapter;
	/**
	 * Empty view, shown while loading and kept when the category reply is empty; re_list and
	 * ln_jiesuan appear only when at least one category arrives.
	 */
	@ViewInject(R.id.ln_kong)
	private LinearLayout ln_kong;
	@ViewInject(R.id.re_list)
	private RelativeLayout re_list;
	@ViewInject(R.id.ln_jiesuan)
	private LinearLayout ln_jiesuan;
	@ViewInject(R.id.tv_buybar)
	private TextView tv_buybar;
	@ViewInject(R.id.tv_money)
	private TextView tv_money;
	@ViewInject(R.id.tv_shopbus)
	private TextView shopbus;
	@ViewInject(R.id.title21image2)
	private ImageView image1;
	@ViewInject(R.id.title21text2)
	private ImageView image2;
	@ViewInject(R.id.title2image1)
	ImageView iv1;
	@ViewInject(R.id.Title1)
	private TextView bigtitle;
	@ViewInject(R.id.food_details)
	private ListView food_details;
	/**
	 * Image moved by the add animation; it is looked up with plain findViewById and handed to each
	 * MyAdapter.
	 */
	private ImageView ivd;
	private int tvShu;
	/**
	 * Row of food_lv drawn in orange. It starts at zero to match initData2, which always loads the
	 * first category.
	 */
	private int selectedCategory = 0;
	private ImageLoader imageLoader = new ImageLoader(this);
	/**
	 * Cart total after the last add, or as read back in onRestart; each add copies it to
	 * MyApplication.cartMoney.
	 */
	private double money1 = 0;// 计数器
	Map<String, String> map = new HashMap<String, String>();
	/**
	 * Goods id to quantity as a decimal string. getView shows the first-add button when the entry
	 * is null or "0" and the plus/minus pair otherwise; for ids in mList the value also overrides
	 * the goods' own number.
	 */
	Map<String, String> numMap = new HashMap<String, String>();
	/**
	 * Ids of goods added at least once; getView uses it to pick numMap overrides, and the cart
	 * button uses it to pick entries from goodsDetailList1.
	 */
	List<String> mList = new ArrayList<String>();
	/**
	 * Cart items built on the cart-button tap and sent to ShopBusActivity; onRestart pairs this
	 * list by index with changeList.
	 */
	List<Goods> shopBusList = new ArrayList<Goods>();
	/**
	 * Every goods object loaded in any category, appended on each load, so opening a category
	 * twice adds its goods again. These are the same objects as in goodsDetailList, so a number
	 * change shows in both lists.
	 */
	List<Goods> goodsDetailList1 = new ArrayList<Goods>();
	/**
	 * Minimum order price minus cart money; zero or below means the minimum is met. For example, a
	 * minimum of 20 with a cart of 23 gives -3.
	 */
	private double lowMoney = 0;
	private String shopId;
	private String name;
	private String lowprice;
	/**
	 * Minimum order price parsed from the "price" extra. Double.parseDouble throws if the extra is
	 * missing or not numeric, which ends onCreate.
	 */
	private double lowp;
	private MyApplication myApplication;
	private String deliverTime;
	private MyAdapter adapter2;
	private SwingRightInAnimationAdapter swingRightInAnimationAdapter;
	/**
	 * Favorite flag to send on the next favorite tap, kept opposite to the current state: a status
	 * of "1" shows icon a1 and stores "0". It is also passed on to the shop detail screen.
	 */
	private String flag1;
	private	HttpSendUtil httpSendUtil;
	private	HttpSendUtil httpSendUtil1 ;
	private HttpSendUtil httpSendUtil_shoucang;
	
	/**
	 * setContentView and ViewUtils.inject must run before any injected view is touched, and
	 * requestWindowFeature must come before setContentView.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.fooddeatils);
		ViewUtils.inject(this);
		ivd = (ImageView) findViewById(R.id.ivd);
		// MyApplication.cartCount and MyApplication.cartMoney hold the cart item count and cart total. They are
		// zeroed for each shop opened, and onRestart reads them back after another screen has
		// changed them.
		MyApplication.cartCount = 0;
		MyApplication.cartMoney = 0;
		shopId = getIntent().getStringExtra("shopId");
		name = getIntent().getStringExtra("name");
		lowprice = getIntent().getStringExtra("price");
		deliverTime = getIntent().getStringExtra("deliverTime");
		 lowp = Double.parseDouble(lowprice);
		String tempName = name;
		// Names longer than eight characters are cut to the first eight plus "...": a
		// ten-character name shows eight characters and the ellipsis.
		if (name != null && name.length() > 8) {
			tempName = name.substring(0, 8) + "...";
		}
		bigtitle.setText(tempName);
		// Before anything is added, the shortfall label shows the full minimum price.
		shopbus.setText("还差" + lowprice + "元起送");
		initData1();
		flag1= getIntent().getStringExtra("status");
		if ("1".equals(flag1)) {
			image1.setBackgroundResource(R.drawable.a1);
			flag1 = "0";
		}else{
			image1.setBackgroundResource(R.drawable.a3);
			flag1 = "1";
		}
		food_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Set before notifyDataSetChanged so GoodsAdapter paints the tapped
				// category in orange.
				selectedCategory = position;
				goodsAdapter.notifyDataSetChanged();
				changeFood(position);
			}
		});

		// The tap does nothing until the minimum is met: lowMoney must be at most zero and the
		// label must read the view-cart text that the add, remove and onRestart paths set.
		shopbus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 大于0 还差多少起送
				if (lowMoney <= 0
						&& "查看购物车".equals(shopbus.getText().toString())) {
					// mList
					// 那些东西被添加到初始集合中，goodsDetailList1初始集合，shopBusLIst被点击的list
					if (mList != null && goodsDetailList1 != null) {
						// Collects every goods entry whose id was touched (mList) and whose count
						// is above zero. It draws from goodsDetailList1, the pool of all
						// categories loaded so far, not just the current one. The list is built
						// afresh each time, so an item lowered to zero since is left out.
						shopBusList.clear();
						for (int j = 0; j < mList.size(); j++) {
							for (int i = 0; i < goodsDetailList1.size(); i++) {
								if (goodsDetailList1.get(i).getId()
										.equals(mList.get(j))&&!shopBusList.contains(goodsDetailList1.get(i))) {
									if (goodsDetailList1.get(i).getNumber() > 0) {
										shopBusList.add(goodsDetailList1.get(i));
										// After each add, later entries that share an id with an
										// earlier one are dropped, so the cart holds each id once.
										for (int k = 0; k < shopBusList.size(); k++) {
											for (int z = k + 1; z < shopBusList
													.size(); z++) {
												if (shopBusList.get(k).getId()
														.equals(shopBusList
																.get(z).getId())) {
													shopBusList.remove(z);
												}
											}
										}
									}
								}
							}
						}
						
							// A person id of "" or a single space counts as not logged in and
							// opens LoginActivity instead; the cart list is still built first.
							String personid=UTil.getPersonid(FoodDeatils.this);
							if (!" ".equals(personid)&&!"".equals(personid)) {
								
								Intent intent = new Intent(FoodDeatils.this,
										ShopBusActivity.class);
								Bundle bundle = new Bundle();
								// The list goes in a Bundle under "shop", and the count and money
								// travel as the strings shown on screen.
								bundle.putSerializable("list",
										(Serializable) shopBusList);
								intent.putExtra("shop", bundle);
								intent.putExtra("num", tv_buybar.getText().toString());
								intent.putExtra("money", tv_money.getText().toString());
								intent.putExtra("shopId", shopId);
								intent.putExtra("deliverTime", deliverTime);
								intent.putExtra("lowprice", lowprice);
								FoodDeatils.this.startActivity(intent);
								return;
							}else {
								Intent intent=new Intent(FoodDeatils.this, LoginActivity.class);
								FoodDeatils.this.startActivity(intent);
							}
							
						
					} else {
						String	personid=UTil.getPersonid(FoodDeatils.this);
						if (!" ".equals(personid)&&!"".equals(personid)) {
							Intent intent = new Intent(FoodDeatils.this,
									ShopBusActivity.class);
							FoodDeatils.this.startActivity(intent);
						}else {
							Intent intent=new Intent(FoodDeatils.this, LoginActivity.class);
							FoodDeatils.this.startActivity(intent);
						}
					}
				}
			}
		});
		// 收藏
		image1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				initData3();
			}
		});
		// 详情图像
		image2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(FoodDeatils.this,
						ShopjDetailActivity.class);
				intent.putExtra("name", name);
				intent.putExtra("shopId", shopId);
				intent.putExtra("flag", flag1);
				FoodDeatils.this.startActivity(intent);
			}
		});
	}
	/**
	 * Sends flag1 to the server to set or clear the favorite; handler_shoucang then flips flag1
	 * and the icon.
	 */
	private void initData3() {
		String	personid=UTil.getPersonid(FoodDeatils.this);
		if (" ".equals(personid)) {
			Intent intent=new Intent(FoodDeatils.this, LoginActivity.class);
			FoodDeatils.this.startActivity(intent);
		}else {
		String uc_url=MyApplication.BaseUrl+"/banma_interface/3424.do?shopId="+shopId+"&memberId="+UTil.getPersonid(this)+"&flag="+flag1;
		httpSendUtil_shoucang=new HttpSendUtil(handler_shoucang, this);
		httpSendUtil_shoucang.sendrequest(uc_url);
		
		}
	}
	/**
	 * Runs when the favorite request reports back. It shows the server message and flips flag1 and
	 * the icon whatever the reply says: flag1 "1" becomes "0" with icon a1.
	 */
	private Handler handler_shoucang=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if ("1".equals(flag1)) {
				UTil.ShowToast(FoodDeatils.this, httpSendUtil_shoucang.getMessage());
				flag1 = "0";
				image1.setBackgroundResource(R.drawable.a1);
			}else{
				UTil.ShowToast(FoodDeatils.this, httpSendUtil_shoucang.getMessage());
				flag1 = "1";
				image1.setBackgroundResource(R.drawable.a3);
			}
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Runs on return from another screen, such as the cart. Totals come back from MyApplication,
	 * the shortfall label is redrawn, and quantity changes in MyApplication.changeList are
	 * applied.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();

		tvShu = MyApplication.cartCount;
		money1 = MyApplication.cartMoney;
		tv_buybar.setText(tvShu + "");
		tv_money.setText(money1 + "");
		// A minimum of 20 and a cart of 12.5 give 7.5, shown as the shortfall; a cart of 25 gives
		// -5 and the view-cart label.
		lowMoney = lowp - MyApplication.cartMoney;
		if (lowMoney <= 0) {
			shopbus.setBackgroundResource(R.drawable.shopcar);
			shopbus.setTextColor(Color.WHITE);
			shopbus.setText("查看购物车");
		} else {
			shopbus.setText("还差" + lowMoney + "起送");
			shopbus.setTextColor(this.getResources()
					.getColor(R.color.shangjia));
			shopbus.setBackgroundResource(R.drawable.bg_33);
		}
		myApplication = (MyApplication) getApplication();
		if (myApplication.changeList != null
				&& myApplication.changeList.size() > 0) {
			// changeList is paired with shopBusList by index, so it must hold at least as many
			// entries, in the same order, as the list sent to the cart screen.
			for (int i = 0; i < shopBusList.size(); i++) {
				numMap.remove(shopBusList.get(i).getId());
				numMap.put(shopBusList.get(i).getId(), myApplication.changeList
						.get(i).getNumber()
						+ "");
				shopBusList.get(i).setNumber(
						myApplication.changeList.get(i).getNumber());
			}
			// Goods on screen are matched to changeList by id. Each match sets its number and
			// rebuilds the adapter, and every pair checked adds the changeList id to mList.
			if (goodsDetailList != null
					&&goodsDetailList.size()>0) {
				for (int i = 0; i < goodsDetailList.size(); i++) {
					for (int j = 0; j < myApplication.changeList.size(); j++) {
						mList.add(myApplication.changeList.get(j).getId());
						if (goodsDetailList.get(i).getId()
								.equals(myApplication.changeList.get(j).getId())) {
							goodsDetailList.get(i).setNumber(
									myApplication.changeList.get(j).getNumber());
							adapter2 = new MyAdapter(ivd);
							swingRightInAnimationAdapter = new SwingRightInAnimationAdapter(
									adapter2);
							swingRightInAnimationAdapter
									.setListView(food_details);
							food_details.setAdapter(swingRightInAnimationAdapter);
						}
					}
				}
			}
			// Applied once: a later return from another screen keeps the counts changed here since.
			myApplication.changeList.clear();
		}
	}

	/**
	 * 食品详情界面数据
	 */
	private void initData1() {
		String urlFood = MyApplication.BaseUrl + "/banma_interface/3455.do?shopId="+ shopId;
		// Hides the list and the checkout bar and shows the empty view until handler1 has a reply.
		ln_kong.setVisibility(View.VISIBLE);
		re_list.setVisibility(View.GONE);
		ln_jiesuan.setVisibility(View.GONE);
		httpSendUtil=new HttpSendUtil(handler1, this);
		httpSendUtil.sendrequest(urlFood);
	}
	/**
	 * 食品详情界面数据数据的处理接口
	 */
	private  Handler handler1=new Handler(){
		// Builds categories from the reply's name and id fields. On a null or empty reply the list
		// stays empty, initData2 shows a no-data toast and the empty view stays up.
		public void handleMessage(android.os.Message msg) {
			ArrayList<JSONObject> listobject = httpSendUtil.getListobject();
			if (listobject != null && listobject.size() > 0) {
				ln_kong.setVisibility(View.GONE);
				re_list.setVisibility(View.VISIBLE);
				ln_jiesuan.setVisibility(View.VISIBLE);
			}
			goodsList = new ArrayList<Goodscategory>();
			if (listobject != null) {
				for (int i = 0; i < listobject.size(); i++) {
					Goodscategory goodsCategory = new Goodscategory();
					goodsCategory.setName(listobject.get(i).optString("name"));
					goodsCategory.setId(listobject.get(i).optString("id"));
					goodsList.add(goodsCategory);
				}
			}
			goodsAdapter = new GoodsAdapter();
			food_lv.setAdapter(goodsAdapter);
			initData2();
		}
		
	};
	
	/**
	 * 食品详情二界面数据
	 */
	private void initData2() {
		if (goodsList != null && goodsList.size() > 0) {
			// Always the first category, matching selectedCategory's starting value of zero.
			String urlDetail = MyApplication.BaseUrl + "/banma_interface/3457.do?shopId="+ shopId + "&goodsCategoryId=" + goodsList.get(0).getId();
			httpSendUtil1=new HttpSendUtil(handler2, this);
			httpSendUtil1.sendrequest(urlDetail);
		} else {
			UTil.ShowToast(FoodDeatils.this, "没有数据");
		}

	}
	private Handler handler2=new Handler(){
		// Turns the goods reply into a fresh goodsDetailList and appends the same objects to
		// goodsDetailList1. Both branches below build a new MyAdapter wrapped in
		// SwingRightInAnimationAdapter, so each load sets a new adapter on food_details.
		public void handleMessage(android.os.Message msg) {
			ArrayList<JSONObject> listobject=httpSendUtil1.getListobject();
			goodsDetailList = new ArrayList<Goods>();
			for (int i = 0; i < listobject.size(); i++) {
				Goods goods = new Goods();
				goods.setId(listobject.get(i).optString("id"));
				goods.setName(listobject.get(i).optString("name"));
				goods.setPrice(listobject.get(i).optString("price"));
				goods.setImg(listobject.get(i).optString("img"));
				// optInt gives 0 when the number field is absent, so such goods start outside the
				// cart.
				goods.setNumber(listobject.get(i).optInt("number"));
				goodsDetailList.add(goods);
				goodsDetailList1.add(goods);
			}
			if (swingRightInAnimationAdapter == null) {
				adapter2 = new MyAdapter(ivd);
				swingRightInAnimationAdapter = new SwingRightInAnimationAdapter(adapter2);
				swingRightInAnimationAdapter.setListView(food_details);
				food_details.setAdapter(swingRightInAnimationAdapter);
				
			} else {
				adapter2 = new MyAdapter(ivd);
				swingRightInAnimationAdapter = new SwingRightInAnimationAdapter(
						adapter2);
				swingRightInAnimationAdapter.setListView(food_details);
				food_details.setAdapter(swingRightInAnimationAdapter);
			}
		}
	};
	
	 
	/**
	 * 食品详情食品点击事件改变接口
	 * 
	 * @param i
	 *            对应选项卡位置值
	 */
	private void changeFood(int i) {
		if (goodsDetailList != null) {
			// The old category's items are removed at once, before the new request returns, and the
			// list is told so it shows none of them.
			goodsDetailList.clear();
			adapter2.notifyDataSetChanged();
		}
		// i indexes goodsList, so it must be a food_lv position.
		if (goodsList != null && goodsList.size() > 0) {
			String urlDetail = MyApplication.BaseUrl + "/banma_interface/3457.do?shopId="+ shopId + "&goodsCategoryId=" +goodsList.get(i).getId();
			httpSendUtil1=new HttpSendUtil(handler2, this);
			httpSendUtil1.sendrequest(urlDetail);
		} else {
			UTil.ShowToast(FoodDeatils.this, "没有数据");
		}
	}

	class GoodsAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return goodsList.size();
		}

		@Override
		public Object getItem(int position) {
			return goodsList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Inflates a new row on every call instead of reusing convertView; the selected category
		 * gets orange text and the others black.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = LayoutInflater.from(FoodDeatils.this).inflate(
					R.layout.goodsitem, null);
			TextView tv = (TextView) view.findViewById(R.id.goods_tv);
			tv.setText(goodsList.get(position).getName());
			if (position == selectedCategory) {
				tv.setTextColor(Color.rgb(223, 100, 20));
			} else {
				tv.setTextColor(Color.rgb(0, 0, 0));
			}
			return view;
		}

	}

	
	/**
	 * Adapter over the current goodsDetailList. The image passed in is the one the add buttons
	 * animate.
	 */
	class MyAdapter extends BaseAdapter {
		ImageView ivd;

		public MyAdapter(ImageView ivd) {
			this.ivd = ivd;
		}

		@Override
		public int getCount() {
			return goodsDetailList.size();
		}

		@Override
		public Object getItem(int position) {
			return goodsDetailList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// Each call inflates a fresh row and ViewHolder, and the listeners below capture this
			// row's views and position.
			final View view = LayoutInflater.from(FoodDeatils.this).inflate(
					R.layout.foods, null);
			final ViewHolder viewHolder=new ViewHolder();
			viewHolder.tv_title = (TextView) view.findViewById(R.id.tv_title);
			viewHolder.iv_remove = (ImageView) view
					.findViewById(R.id.iv_remove);
			viewHolder.iv_img = (ImageView) view.findViewById(R.id.iv_img);
			viewHolder.iv_buy = (ImageView) view.findViewById(R.id.iv_buy);
			viewHolder.iv_dong = (ImageView) view
					.findViewById(R.id.iv_donghua);
			viewHolder.tv_shuliang = (TextView) view
					.findViewById(R.id.tv_shuliang);
			viewHolder.price = (TextView) view.findViewById(R.id.price);
			viewHolder.tv_title
					.setText(goodsDetailList.get(position).getName());
			if (goodsDetailList.get(position).getImg() != null
					&& !"".equals(goodsDetailList.get(position).getImg())) {
				if (goodsDetailList.get(position)!=null&&goodsDetailList.get(position).getImg()!=null&&!goodsDetailList.get(position).getImg().equals("")) {
					imageLoader.DisplayImage(goodsDetailList.get(position).getImg(),viewHolder.iv_img, R.drawable.morenthree);
				}
			} else {
				viewHolder.iv_img.setVisibility(View.INVISIBLE);
			}
			viewHolder.price.setText(goodsDetailList.get(position).getPrice()
					+ "");
			// Quantities in numMap win over the server number for ids in mList, so counts survive
			// a category reload: a numMap value of "3" sets that goods' number to 3.
			if (numMap != null && numMap.size() > 0) {
				for (int i = 0; i < mList.size(); i++) {
					if (goodsDetailList.get(position).getId()
							.equals(mList.get(i))) {
						String s = numMap.get(goodsDetailList.get(position)
								.getId());
						if (s != null) {
							goodsDetailList.get(position).setNumber(Integer.parseInt(s));
						}
					}
				}
			}
			if (goodsDetailList.get(position).getNumber() > 0) {
				viewHolder.tv_shuliang.setVisibility(View.VISIBLE);
				viewHolder.tv_shuliang.setText(goodsDetailList.get(position)
						.getNumber()
						+ "");
			} else {
				viewHolder.tv_shuliang.setVisibility(View.INVISIBLE);
			}
			// A null or "0" entry means the item is not in the cart, so only the first-add button
			// shows; otherwise the plus and minus buttons show.
			if ("0".equals(numMap.get(goodsDetailList.get(position).getId()))
					|| numMap.get(goodsDetailList.get(position).getId()) == null) {
				viewHolder.iv_dong.setVisibility(View.VISIBLE);
				viewHolder.iv_buy.setVisibility(View.GONE);
				viewHolder.iv_remove.setVisibility(View.GONE);

			} else {
				viewHolder.iv_dong.setVisibility(View.GONE);
				viewHolder.iv_buy.setVisibility(View.VISIBLE);
				viewHolder.iv_remove.setVisibility(View.VISIBLE);
			}
			
			viewHolder.iv_img.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent=new Intent(FoodDeatils.this, CheckFloatLargePic.class);
					intent.putExtra("imgaddr", goodsDetailList.get(position).getImg());
					FoodDeatils.this.startActivity(intent);
					FoodDeatils.this.overridePendingTransition(R.anim.activityin, 0);
				}
			});
			
			// First add: it acts only while the item is not yet in the cart. Once handler raises
			// numMap above "0", getView hides this button.
			viewHolder.iv_dong.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if ("0".equals(numMap.get(goodsDetailList.get(position)
							.getId()))
							|| numMap.get(goodsDetailList.get(position).getId()) == null) {
						viewHolder.iv_dong.setVisibility(View.GONE);
						viewHolder.iv_buy.setVisibility(View.VISIBLE);
						viewHolder.iv_remove.setVisibility(View.VISIBLE);
						final float viewy = view.getTop();
						DisplayMetrics dm = new DisplayMetrics();
						FoodDeatils.this.getWindowManager().getDefaultDisplay()
								.getMetrics(dm);
						final float mScreenHeight = dm.heightPixels;
						final float x = -dm.widthPixels;

						// AnimationSet(false) lets each part keep its own interpolator. ivd moves
						// left by the screen width at a steady rate while it falls, with
						// acceleration, from the row's top to the screen height, all over 400 ms,
						// so it curves down and to the left.
						AnimationSet animationSet = new AnimationSet(false);

						TranslateAnimation translateAnimation1 = new TranslateAnimation(
								0, x, 0, 0);
						translateAnimation1
								.setInterpolator(new LinearInterpolator());
						TranslateAnimation translateAnimation2 = new TranslateAnimation(
								0, 0, viewy, mScreenHeight);
						translateAnimation2
								.setInterpolator(new AccelerateInterpolator());

						animationSet.addAnimation(translateAnimation2);
						animationSet.addAnimation(translateAnimation1);
						animationSet.setDuration(400);
						ivd.startAnimation(animationSet);



						// Money is read back from the price and total texts rather than from goods
						// fields. A total of 15.0 and a price of 8 give 23.0; with a minimum of
						// 20, lowMoney is -3.0 and the label turns to view cart.
						String sPrice = viewHolder.price.getText().toString();
						double dPrice = Double.parseDouble(sPrice);
						String sMoney = tv_money.getText().toString();
						money1 = Double.parseDouble(sMoney);
						money1 += dPrice;
						lowMoney = lowp - money1;
						if (lowMoney <= 0) {
							shopbus.setBackgroundResource(R.drawable.shopcar);
							shopbus.setTextColor(Color.WHITE);
							shopbus.setText("查看购物车");
						} else {
							shopbus.setText("还差" + lowMoney + "起送");
							shopbus.setTextColor(FoodDeatils.this
									.getResources().getColor(R.color.shangjia));
							shopbus.setBackgroundResource(R.drawable.bg_33);
						}
						MyApplication.cartMoney = money1;
						tv_money.setText(money1 + "");
						lowMoney = lowp - money1;
						// The count update is posted to handler from a short thread. handler was
						// made on the main thread, so handleMessage runs there with the row
						// position in obj.
						new Thread() {
							public void run() {
								Message message = Message.obtain();
								message.obj = position;
								message.what = 200;
								handler.sendMessage(message);
							};
						}.start();
					}

				}
			});

			// Same as the first add, but without the numMap check; it serves items already in the
			// cart.
			viewHolder. iv_buy.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					final float viewy = view.getTop();
					DisplayMetrics dm = new DisplayMetrics();
					FoodDeatils.this.getWindowManager().getDefaultDisplay()
							.getMetrics(dm);
					final float mScreenHeight = dm.heightPixels;
					final float x = -dm.widthPixels;

					AnimationSet animationSet = new AnimationSet(false);

					TranslateAnimation translateAnimation1 = new TranslateAnimation(
							0, x, 0, 0);
					translateAnimation1.setInterpolator(new LinearInterpolator());
					TranslateAnimation translateAnimation2 = new TranslateAnimation(
							0, 0, viewy, mScreenHeight);
					translateAnimation2
							.setInterpolator(new AccelerateInterpolator());

					animationSet.addAnimation(translateAnimation2);
					animationSet.addAnimation(translateAnimation1);
					animationSet.setDuration(400);
					ivd.startAnimation(animationSet);
					
					String sPrice = viewHolder.price.getText().toString();
					double dPrice = Double.parseDouble(sPrice);
					String sMoney = tv_money.getText().toString();
					money1 = Double.parseDouble(sMoney);
					money1 += dPrice;
					lowMoney = lowp - money1;
					if (lowMoney <= 0) {
						shopbus.setBackgroundResource(R.drawable.shopcar);
						shopbus.setTextColor(Color.WHITE);
						shopbus.setText("查看购物车");
					} else {
						shopbus.setText("还差" + lowMoney + "起送");
						shopbus.setTextColor(FoodDeatils.this.getResources()
								.getColor(R.color.shangjia));
						shopbus.setBackgroundResource(R.drawable.bg_33);
					}
					MyApplication.cartMoney = money1;
					tv_money.setText(money1 + "");
					lowMoney = lowp - money1;
					new Thread() {
						public void run() {
							Message message = Message.obtain();
							message.obj = position;
							message.what = 200;
							handler.sendMessage(message);
						};
					}.start();
				}
			});

			viewHolder.iv_remove.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Does nothing at zero quantity.
					if (goodsDetailList.get(position).getNumber() > 0) {
						viewHolder.iv_remove.setVisibility(View.VISIBLE);
						
						String sPrice = viewHolder.price.getText().toString();
						double dPrice = Double.parseDouble(sPrice);
						String sMoney = tv_money.getText().toString();
						double money = Double.parseDouble(sMoney);
						money -= dPrice;
						// The shortfall uses the unclamped total; only the stored and shown total
						// is floored at zero.
						lowMoney = lowp - money;
						if (lowMoney <= 0) {
							shopbus.setBackgroundResource(R.drawable.shopcar);
							shopbus.setTextColor(Color.WHITE);
							shopbus.setText("查看购物车");
						} else {
							shopbus.setText("还差" + lowMoney + "起送");
							shopbus.setTextColor(FoodDeatils.this
									.getResources().getColor(R.color.shangjia));
							shopbus.setBackgroundResource(R.drawable.bg_33);
						}
						if (money < 0) {
							money = 0;
						}
						MyApplication.cartMoney = money;
						tv_money.setText(money + "");
						// what 400 lands in handler's default branch, which does the decrement.
						new Thread() {
							public void run() {
								Message message = Message.obtain();
								message.obj = position;
								message.what = 400;
								handler.sendMessage(message);
							};
						}.start();
					}
				}
			});
			return view;
		}

	}
	/**
	 * Holder for one row's views, built anew on every getView call.
	 */
	class ViewHolder{
		 TextView tv_title;
		 TextView tv_shuliang;
		 TextView price;
		 ImageView iv_img;
		 ImageView iv_dong;
		 ImageView iv_buy;
		 ImageView iv_remove;
	}
	/**
	 * Applies quantity changes on the main thread: what 200 adds one and any other value removes
	 * one. The position indexes whichever goodsDetailList is current when the message runs.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 200:
				int position1 = (Integer) msg.obj;
				// The entry is removed first and rewritten at the end with the new number: a
				// number of 2 becomes 3 and numMap holds "3".
				if (numMap.get(goodsDetailList.get(position1).getId()) != null) {
					numMap.remove(goodsDetailList.get(position1).getId());
				}
				int num = goodsDetailList.get(position1).getNumber();
				num += 1;
				goodsDetailList.get(position1).setNumber(num);
				adapter2.notifyDataSetChanged();
				String s = tv_buybar.getText().toString();
				// The count text is the source of the cart count, and MyApplication.cartCount mirrors it
				// for other screens.
				tvShu = Integer.parseInt(s);
				tvShu = tvShu + 1;
				MyApplication.cartCount = tvShu;
				tv_buybar.setText(tvShu + "");
				if (!mList.contains(goodsDetailList.get(position1).getId())) {
					mList.add(goodsDetailList.get(position1).getId());
				}
				numMap.put(goodsDetailList.get(position1).getId(),
						goodsDetailList.get(position1).getNumber() + "");
				break;
			default:
				// For example, a number of 1 becomes 0, a count of 5 becomes 4, and numMap ends at
				// "0". getView then brings back the first-add button and hides the quantity. The
				// id stays in mList, but the cart tap skips it because its number is 0.
				int position2 = (Integer) msg.obj;
				if (numMap.get(goodsDetailList.get(position2).getId()) != null) {
					numMap.remove(goodsDetailList.get(position2).getId());
				}
				// Only a number already at zero drops the id from mList.
				if (goodsDetailList.get(position2).getNumber() <= 0) {
					mList.remove(goodsDetailList.get(position2).getId());
					goodsDetailList1.remove(goodsDetailList.get(position2)
							.getId());
				} else {
					numMap.put(goodsDetailList.get(position2).getId(),
							goodsDetailList.get(position2).getNumber() + "");
				}
				int num2 = goodsDetailList.get(position2).getNumber();
				num2 -= 1;
				if (num2 <= 0) {
					num2 = 0;
				}
				goodsDetailList.get(position2).setNumber(num2);
				adapter2.notifyDataSetChanged();
				String s1 = tv_buybar.getText().toString();
				int tvShu = Integer.parseInt(s1);
				tvShu = tvShu - 1;
				// The item count is floored at zero, like the goods number above.
				if (tvShu < 0) {
					tvShu = 0;
				}
				MyApplication.cartCount = tvShu;
				tv_buybar.setText(tvShu + "");
				numMap.put(goodsDetailList.get(position2).getId(),
						goodsDetailList.get(position2).getNumber() + "");
				break;
			}
		};
	};
	/**
	 * 返回按钮事件
	 * @param v
	 */
	@OnClick(R.id.tv_back)
	public void clickback(View v) {
		// Closes only this screen; the cart totals stay in MyApplication until onCreate resets
		// them for the next shop.
		finish();
	}

	
}
