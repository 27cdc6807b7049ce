/*
 * Shows a pageable list of nearby shops that can be narrowed by category, sort order and filter,
 * and leads to a shop's detail screen or the join screen. The query is built from shared fields
 * (area, categoryId, sortFlag, filter, page, rows), and each HttpSendUtil request reports back
 * through its own Handler, which reads that util's parsed list. The category request fills mList
 * and idList for the category popup, and a first-page request rebuilds shopList and its adapter. A
 * load-more request appends to that same shopList, so it relies on a first-page response having
 * arrived before it. The three popups change the shared query fields, reset page to "1" and reload
 * the first page.
 */
package com.evlavik.banma.UI.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import com.evlavik.banma.R;
import com.evlavik.banma.UI.Discount.RuZhuActivity;
import com.evlavik.banma.UI.price.FoodDeatils;
import com.evlavik.banma.Util.HttpSendUtil;
import com.evlavik.banma.Util.JSONTOJAVA;
import com.evlavik.banma.Util.UTil;
import com.evlavik.banma.Util.XListView;
import com.evlavik.banma.Util.XListView.IXListViewListener;
import com.evlavik.banma.Util.imageloader.ImageLoader;
import com.evlavik.banma.application.MyApplication;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import evlavik.entity.shop.Shop;
import evlavik.entity.shopcategory.Shopcategory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class NearByActivity extends Activity implements OnClickListener,
		IXListViewListener {
	@ViewInject(R.id.ln_list)
	private LinearLayout ln_list;
	@ViewInject(R.id.tv_all)
	private TextView tv_all;
	@ViewInject(R.id.tv_sort1)
	private TextView tv_sort1;
	@ViewInject(R.id.tv_sort2)
	private TextView tv_sort2;
	@ViewInject(R.id.title2text2)
	private TextView title2;//入驻
	@ViewInject(R.id.title2image1)
	private ImageView iv_img;
	@ViewInject(R.id.jt0)
	private ImageView iv_jt0;//箭头0
	@ViewInject(R.id.jt1)
	private ImageView iv_jt1;//箭头1
	@ViewInject(R.id.jt2)
	private ImageView iv_jt2;//箭头2
	@ViewInject(R.id.Title)
	private TextView title;
	@ViewInject(R.id.ln_all)
	private LinearLayout ln_all;
	@ViewInject(R.id.list)
	private XListView listShop;
	private ShopAdapter shopAdapter;
	private ListView list;
	/**
	 * Loads shop images into list rows for ShopAdapter, with the activity as its context.
	 */
	private ImageLoader imageLoader = new ImageLoader(this);
	/**
	 * One util per request kind (categories, first page, further pages); each handler reads its
	 * result through getListobject() on its own util.
	 */
	private HttpSendUtil httpSendUtil,httpSendUtil1,httpSendUtil2;
	double lat = 0, lon = 0;
	/**
	 * Read from the "config1" preferences in onCreate, empty when no areaId is stored, and sent as
	 * areaId in every shop request.
	 */
	private String area = "";//区域id
	/**
	 * Which option is highlighted when a popup opens: sort1Index runs 0 to 3 for the sort popup,
	 * sort2Index 0 or 1 for the filter popup.
	 */
	private int sort1Index = 0, sort2Index = 0;
	private MyAdapter myAdapter;
	/**
	 * Category labels with "全部" at index 0, so idList.get(p - 1) is the id for mList.get(p); e.g.
	 * categories A (id 5) and B (id 7) give mList [全部, A, B] and idList [5, 7], and tapping row 2
	 * selects id 7.
	 */
	List<String> mList = new ArrayList<String>();
	List<String> idList = new ArrayList<String>();
	/**
	 * Timestamp of the last back press, handed to and replaced by UTil.TwiceBack.
	 */
	private long firstTime = 0;//再按一次返回程序
	@ViewInject(R.id.ln_sort1)
	private LinearLayout ln_sort1;//排序条框
	@ViewInject(R.id.ln_sort2)
	private LinearLayout ln_sort2;//筛选条框
	/**
	 * Category request, first page of 10 rows, sent once from onCreate.
	 */
	private String sort_Url=MyApplication.BaseUrl + "/banma_interface/3453.do?page=1&rows=10";
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// Appends to mList and idList without clearing them; "全部" is added only with the first
			// category, so an empty result leaves both lists empty.
			ArrayList<JSONObject> jsonarray = httpSendUtil.getListobject();
			ArrayList<Shopcategory> shopC= JSONTOJAVA.shopCategory(jsonarray);
			for(int i=0;i<shopC.size();i++){
				Shopcategory shopCategory=shopC.get(i);
				String name=shopCategory.getName();
				String categoryId=shopCategory.getId();
				if(i==0){
					mList.add("全部");
				}
				mList.add(name);
				idList.add(categoryId);
			}
		};
	};

	//列表
	private Handler handler1 = new Handler() {
		// Replaces the shown shops with a fresh first page; a null list hides the XListView
		// instead.
		public void handleMessage(Message msg) {
			// Undoes the INVISIBLE set by whichever initData method sent the request.
			listShop.setVisibility(View.VISIBLE);
			ArrayList<JSONObject> jsonlist = httpSendUtil1.getListobject();
			if (jsonlist != null) {
				shopList = new ArrayList<Shop>();
				for (int i = 0; i < jsonlist.size(); i++) {
					Shop shop = new Shop();
					shop.setId(jsonlist.get(i).optString("id"));
					shop.setName(jsonlist.get(i).optString("name"));
					shop.setScore(jsonlist.get(i).optString("score"));
					shop.setInfo(jsonlist.get(i).optString("info"));
					String lowPrice = jsonlist.get(i).optString("lowPrice");
					shop.setLowPrice(lowPrice);
					String clickNum = jsonlist.get(i).optString("clickNum");
					shop.setClickNum(clickNum);
					shop.setOrderNum(jsonlist.get(i).optString("orderNum"));
					shop.setStarttime(jsonlist.get(i).optString("starttime"));
					shop.setEndtime(jsonlist.get(i).optString("endtime"));
					shop.setShopImg(jsonlist.get(i).optString("shopImg"));
					shop.setDeliverTime(jsonlist.get(i).optString("deliverTime"));
					shop.setStatus(jsonlist.get(i).optString("status"));
					shopList.add(shop);

				}
				// A new adapter is made per response, so handler2's notifyDataSetChanged works on
				// this latest one.
				shopAdapter = new ShopAdapter();
				listShop.setAdapter(shopAdapter);
			}else{
				listShop.setVisibility(View.INVISIBLE);
			}
		};
	};
	private Handler handler2 = new Handler() {
		public void handleMessage(Message msg) {
			// Adds the next page to the existing shops instead of replacing them.
			ArrayList<JSONObject> jsonlist = httpSendUtil2.getListobject();
			// A page that brings no list leaves the shops already shown as they are.
			if (jsonlist == null) {
				return;
			}
			shopList1 = new ArrayList<Shop>();
			for (int i = 0; i < jsonlist.size(); i++) {
				Shop shop = new Shop();
				shop.setId(jsonlist.get(i).optString("id"));
				shop.setName(jsonlist.get(i).optString("name"));
				shop.setScore(jsonlist.get(i).optString("score"));
				shop.setInfo(jsonlist.get(i).optString("info"));
				String lowPrice = jsonlist.get(i).optString("lowPrice");
				shop.setLowPrice(lowPrice);
				String clickNum = jsonlist.get(i).optString("clickNum");
				shop.setClickNum(clickNum);
				shop.setOrderNum(jsonlist.get(i).optString("orderNum"));
				shop.setStarttime(jsonlist.get(i).optString("starttime"));
				shop.setEndtime(jsonlist.get(i).optString("endtime"));
				shop.setShopImg(jsonlist.get(i).optString("shopImg"));
				shop.setDeliverTime(jsonlist.get(i).optString("deliverTime"));
				shop.setStatus(jsonlist.get(i).optString("status"));
				shopList1.add(shop);

			}
			// Needs shopList and shopAdapter already set by an earlier handler1 response.
			shopList.addAll(shopList1);
			shopAdapter.notifyDataSetChanged();
		};
	};
	/**
	 * Scratch int used by onLoadMore to step the page string.
	 */
	private int page1 = 0;
	/**
	 * Query fields, each concatenated into the request URL as-is; "0" is the default for category,
	 * sort and filter, and page starts at "1" with rows "10".
	 */
	private String categoryId = "0", sortFlag = "0", filter = "0", page = "1",rows = "10";
	private ArrayList<Shop> shopList1,shopList;
	/**
	 * Views are injected before any of them is touched, then categories and the first shop page
	 * are requested in that order.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nearby);
		// Fills every @ViewInject field; all later view access depends on this call.
		ViewUtils.inject(this);
		// 获取存放区域id的配置文件
		SharedPreferences sprefer = getSharedPreferences("config1",
				MODE_PRIVATE);
		area = sprefer.getString("areaId", "");
		title.setText("周边生活");
		title2.setVisibility(View.VISIBLE);
		title2.setText("入驻");
		// The title bar's left image is hidden while the "入驻" text is shown as the join button.
		iv_img.setVisibility(View.INVISIBLE);

		ln_all.setOnClickListener(this);
		ln_sort1.setOnClickListener(this);
		ln_sort2.setOnClickListener(this);
		title2.setOnClickListener(this);

		// 实例化httpSendUtil类
		httpSendUtil = new HttpSendUtil(handler,this);
		httpSendUtil.sendrequest(sort_Url);

		initData();
		listShop.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				Intent intent = new Intent(NearByActivity.this,
						FoodDeatils.class);
				// Subtracts one from the tapped position to index shopList, so the row at position
				// 1 opens shopList entry 0.
				intent.putExtra("shopId", shopList.get(position - 1).getId());
				intent.putExtra("name", shopList.get(position - 1).getName());
				intent.putExtra("price", shopList.get(position - 1).getLowPrice());
				intent.putExtra("deliverTime",shopList.get(position - 1).getDeliverTime());
				intent.putExtra("status",shopList.get(position - 1).getStatus());
				startActivity(intent);
			}
		});
		// Turns on pull-up loading, which calls onLoadMore; onRefresh and onLoadMore are reached
		// through the listener set next.
		listShop.setPullLoadEnable(true);
		listShop.setXListViewListener(this);
	}

	private void initData() {
		// Sends the first-page query with longitude and latitude left empty; the list stays hidden
		// until handler1 runs.
		listShop.setVisibility(View.INVISIBLE);
		String shop_Url = MyApplication.BaseUrl
				+ "/banma_interface/3454.do?page=" + page + "&rows=" + rows
				+ "&categoryId=" + categoryId+"&sortFlag="+sortFlag+"&areaId="+area+"&filter="+filter
				+"&longitude="+"&latitude="+"&memberId="+UTil.getPersonid(this)+"&flag=0";
		httpSendUtil1 = new HttpSendUtil(handler1,this);
		httpSendUtil1.sendrequest(shop_Url);
	}
	/**
	 * Same first-page query as initData but with the given coordinates, used by the distance sort
	 * option.
	 */
	private void initData2(String lat,String lon) {
		listShop.setVisibility(View.INVISIBLE);
		String shop_Url = MyApplication.BaseUrl
				+ "/banma_interface/3454.do?page=" + page + "&rows=" + rows
				+ "&categoryId=" + categoryId+"&sortFlag="+sortFlag+"&areaId="+area+"&filter="+filter
				+"&longitude="+lon+"&latitude="+lat+"&memberId="+UTil.getPersonid(this)+"&flag=0";
		httpSendUtil1 = new HttpSendUtil(handler1,this);
		httpSendUtil1.sendrequest(shop_Url);
	}
	/**
	 * This uses httpSendUtil2 and handler2, so the response is appended instead of replacing the
	 * list. Sorting by distance sends the stored coordinates, as initData2 does.
	 */
	private void initData1() {
		listShop.setVisibility(View.INVISIBLE);
		// sortFlag "3" is the option whose first page is sent through initData2 with coordinates.
		boolean near = "3".equals(sortFlag);
		String shop_Url = MyApplication.BaseUrl + "/banma_interface/3454.do?page="+ page + "&rows=" + rows
				+ "&categoryId=" + categoryId+"&sortFlag="+sortFlag+"&areaId="+area+"&filter="+filter
				+"&longitude="+(near?UTil.getlon(this):"")+"&latitude="+(near?UTil.getlat(this):"")+"&memberId="+UTil.getPersonid(this)+"&flag=0";
		httpSendUtil2 = new HttpSendUtil(handler2,this);
		httpSendUtil2.sendrequest(shop_Url);
	}
	/**
	 * Coming back to this screen resets every query field, popup highlight and header label to
	 * defaults, then reloads the first page; the category lists are kept.
	 */
	protected void onRestart() {
		super.onRestart();
		page1=0;
		categoryId="0";
		sortFlag="0";
		filter="0";
		page="1";
		rows="10";
		// -1 means no category row is highlighted.
		sort1Index=0;sort2Index=0;clickPosition=-1;
		tv_all.setText("全部");tv_sort1.setText("排序");tv_sort2.setText("筛选");
		initData();
	}
	/**
	 * 控件的点击事件
	 */
	@SuppressWarnings("deprecation")
	public void onClick(final View v) {
		switch (v.getId()) {
		// Category popup: lists mList, and a tap sets categoryId and reloads the first page.
		case R.id.ln_all: {
			final PopupWindow allPopup = new PopupWindow(this);
			LayoutInflater mLayoutInflater = (LayoutInflater) this
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final View allView = mLayoutInflater.inflate(R.layout.all_sort,
					null);
			allPopup.setContentView(allView);
			tv_all.setTextColor(getResources().getColor(R.color.radiotextcolor));
			iv_jt0.setBackgroundResource(R.drawable.sjx);
			list = (ListView) allView.findViewById(R.id.pop_list);
			myAdapter = new MyAdapter();
			list.setAdapter(myAdapter);

			allPopup.setOnDismissListener(new OnDismissListener() {
				@Override
				public void onDismiss() {
					tv_all.setTextColor(getResources().getColor(R.color.radio2));
					iv_jt0.setBackgroundResource(R.drawable.arrow);
				}
			});

			// 当items被选中时的回调方法
			list.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// Back to page 1 so the next load-more asks for page 2 of the new category.
					page="1";
					// Row 0 is "全部" and maps to categoryId "0"; other rows are shifted by one into
					// idList.
					if (position == 0) {
						categoryId = "0";
					}else{
						categoryId = idList.get(position-1);
					}
					// Tapping the highlighted row again clears the highlight, though categoryId is
					// still set to that row's id.
					if (position != clickPosition) {
						clickPosition = position;
					} else {
						clickPosition = -1;
					}
					myAdapter.notifyDataSetChanged();
					tv_all.setText(mList.get(position).toString());
					allPopup.dismiss();
					initData();
				}
			});
			// Fills the screen below the tapped bar; focusable and outside-touchable let a tap
			// outside dismiss it, and update() applies those settings to the popup already shown.
			allPopup.setHeight(LayoutParams.FILL_PARENT);
			allPopup.setWidth(LayoutParams.FILL_PARENT);
			allPopup.showAsDropDown(v, 2, 2);
			allPopup.setFocusable(true);
			allPopup.setOutsideTouchable(true);
			allPopup.update();
		}
			break;
		case R.id.title2text2: {
			Intent intent = new Intent(NearByActivity.this, RuZhuActivity.class);
			startActivity(intent);
		}
		break;
		// Sort popup: four options set sortFlag "0" to "3" and sort1Index to match; each reloads
		// page 1.
		case R.id.ln_sort1: {
			// 取得sort1布局文件
			final PopupWindow sort1Popup = new PopupWindow(this);
			LayoutInflater mLayoutInflater = (LayoutInflater) this
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View sort1View = mLayoutInflater.inflate(R.layout.sort1, null);
			sort1Popup.setContentView(sort1View);
			tv_sort1.setTextColor(getResources().getColor(R.color.radiotextcolor));
			iv_jt1.setBackgroundResource(R.drawable.sjx);

			sort1Popup.setOnDismissListener(new OnDismissListener() {
				@Override
				public void onDismiss() {
					tv_sort1.setTextColor(getResources()
							.getColor(R.color.radio2));
					iv_jt1.setBackgroundResource(R.drawable.arrow);
				}
			});
			final TextView tv = (TextView) sort1View.findViewById(R.id.tv);
			final TextView tv0 = (TextView) sort1View.findViewById(R.id.tv0);
			final TextView tv1 = (TextView) sort1View.findViewById(R.id.tv1);
			final TextView tv2 = (TextView) sort1View.findViewById(R.id.tv2);
			tv.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					sort1Index = 0;
					sortFlag="0";
					page="1";
					initData();
					tv_sort1.setText(tv.getText().toString());
					sort1Popup.dismiss();
				}
			});

			tv0.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					sort1Index = 1;
					sortFlag="1";
					page="1";
					tv_sort1.setText(tv0.getText().toString());
					initData();
					sort1Popup.dismiss();
				}
			});
			tv1.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					sort1Index = 2;
					sortFlag="2";
					page="1";
					initData();
					tv_sort1.setText(tv1.getText().toString());
					sort1Popup.dismiss();
				}
			});
			tv2.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					sort1Index = 3;
					sortFlag="3";
					page="1";
					sort1Popup.dismiss();
					tv_sort1.setText(tv2.getText().toString());
					// Coordinates come from UTil and are sent with the distance sort request.
					String lat=UTil.getlat(NearByActivity.this);
					String lon=UTil.getlon(NearByActivity.this);
					initData2(lat,lon);
				}
			});

			// Gives the current choice the huise background and the other three jx2.
			if (sort1Index == 0) {
				tv.setBackgroundResource(R.drawable.huise);

				tv0.setBackgroundResource(R.drawable.jx2);
				tv1.setBackgroundResource(R.drawable.jx2);
				tv2.setBackgroundResource(R.drawable.jx2);
			}
			if (sort1Index == 1) {
				tv0.setBackgroundResource(R.drawable.huise);

				tv.setBackgroundResource(R.drawable.jx2);
				tv1.setBackgroundResource(R.drawable.jx2);
				tv2.setBackgroundResource(R.drawable.jx2);
			}
			if (sort1Index == 2) {
				tv1.setBackgroundResource(R.drawable.huise);

				tv.setBackgroundResource(R.drawable.jx2);
				tv0.setBackgroundResource(R.drawable.jx2);
				tv2.setBackgroundResource(R.drawable.jx2);
			}
			if (sort1Index == 3) {
				tv2.setBackgroundResource(R.drawable.huise);

				tv.setBackgroundResource(R.drawable.jx2);
				tv0.setBackgroundResource(R.drawable.jx2);
				tv1.setBackgroundResource(R.drawable.jx2);
			}
			sort1Popup.setHeight(LayoutParams.FILL_PARENT);
			sort1Popup.setWidth(LayoutParams.FILL_PARENT);
			sort1Popup.showAsDropDown(v, 2, 2);
			sort1Popup.setFocusable(true);
			sort1Popup.setOutsideTouchable(true);
			sort1Popup.update();
		}
			break;
		// Filter popup with two options setting filter "0" or "1" and sort2Index to match.
		case R.id.ln_sort2: {
			final PopupWindow sort2Popup = new PopupWindow(this);
			LayoutInflater mLayoutInflater = (LayoutInflater) this
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View sort2View = mLayoutInflater.inflate(R.layout.sort2, null);
			sort2Popup.setContentView(sort2View);
			tv_sort2.setTextColor(getResources().getColor(R.color.radiotextcolor));
			iv_jt2.setBackgroundResource(R.drawable.sjx);

			sort2Popup.setOnDismissListener(new OnDismissListener() {
				@Override
				public void onDismiss() {
					tv_sort2.setTextColor(getResources()
							.getColor(R.color.radio2));
					iv_jt2.setBackgroundResource(R.drawable.arrow);
				}
			});

			final TextView tvSort2 = (TextView) sort2View.findViewById(R.id.tv);
			final TextView tv0Sort2 = (TextView) sort2View
					.findViewById(R.id.tv0);
			tvSort2.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					sort2Index = 0;
					filter="0";
					page="1";
					tv_sort2.setText(tvSort2.getText().toString());
					initData();
					sort2Popup.dismiss();
				}
			});

			tv0Sort2.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					sort2Index = 1;
					filter="1";
					page="1";
					initData();
					tv_sort2.setText(tv0Sort2.getText().toString());
					sort2Popup.dismiss();
				}
			});

			// Any sort2Index other than 0 highlights the second option.
			if (sort2Index == 0) {
				tvSort2.setBackgroundResource(R.drawable.huise);
				tv0Sort2.setBackgroundResource(R.drawable.jx2);
			} else {
				tv0Sort2.setBackgroundResource(R.drawable.huise);
				tvSort2.setBackgroundResource(R.drawable.jx2);
			}
			sort2Popup.setHeight(LayoutParams.FILL_PARENT);
			sort2Popup.setWidth(LayoutParams.FILL_PARENT);
			sort2Popup.showAsDropDown(v, 2, 2);
			sort2Popup.setFocusable(true);
			sort2Popup.setOutsideTouchable(true);
			sort2Popup.update();
		}
			break;
		}

	}

	/**
	 * 下拉刷新的回调方法
	 */
	public void onRefresh() {
		// Stops the indicators and stamps the time first, then resets the query fields and reloads
		// page 1.
		onLoad();
		categoryId = "0";
		sortFlag = "0";
		filter = "0";
		page = "1";
		rows = "10";
		initData();
	}

	/**
	 * 上拉加载更多的回调方法
	 */
	public void onLoadMore() {
		// Steps the page string through an int: page "1" becomes page1 2 and is stored back as "2"
		// before initData1 sends it.
		onLoad();
		page1=Integer.parseInt(page);
		page1++;
		page=String.valueOf(page1);
		initData1();
		// Shows the list again right after initData1 hid it, so the current shops stay visible
		// while the next page loads.
		listShop.setVisibility(View.VISIBLE);
	}

	/**
	 * 下载刷新和上拉加载更多的回调方法 改变状态和改变时间
	 */
	@SuppressLint("SimpleDateFormat")
	private void onLoad() {
		// Ends both the pull-down and pull-up indicators whichever one started.
		listShop.stopRefresh();
		listShop.stopLoadMore();
		// Shown as the last refresh time, e.g. "2024-01-05 09:30:00" style text.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = new Date();
		String dates = sdf.format(date);
		listShop.setRefreshTime(dates);
	}

	/**
	 * Highlighted category row, shared between the popup's click listener and MyAdapter.
	 */
	private int clickPosition = -1;

	/**
	 * 周边生活分类的适配器
	 * 
	 */
	class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Row count follows mList, which is empty until the category response arrives.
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
			// A new row is inflated on every call; only the row at clickPosition gets the huise
			// background.
			View convertView1 = LayoutInflater.from(NearByActivity.this)
					.inflate(R.layout.nearitem, null);
			TextView t = (TextView) convertView1.findViewById(R.id.near_tv);

			t.setText(mList.get(position));
			if (position == clickPosition) {
				t.setBackgroundResource(R.drawable.huise);
			}
			return convertView1;
		}

	}

	// shop适配器
	class ShopAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Reads the activity's current shopList, which handler1 replaces and handler2 extends.
			return shopList.size();
		}

		@Override
		public Object getItem(int position) {
			return shopList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Inflates and caches the row's views on first use; recycled rows reuse the holder
			// stored in the tag.
			if (convertView == null) {
				convertView = LayoutInflater.from(NearByActivity.this)
						.inflate(R.layout.shopitem, null);
				holder = new ViewHolder();
				holder.shop_img = (ImageView) convertView
						.findViewById(R.id.shop_img);
				holder.shop_xing = (ImageView) convertView
						.findViewById(R.id.shop_xingxing);
				holder.tv_name = (TextView) convertView
						.findViewById(R.id.shop_name);
				holder.tv_Info = (TextView) convertView
						.findViewById(R.id.shop_info);
				holder.tv_people = (TextView) convertView
						.findViewById(R.id.people);
				holder.tv_price = (TextView) convertView
						.findViewById(R.id.shop_lowprice);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			Shop shop = shopList.get(position);

			// A null or empty image address hides the image view rather than loading anything.
			if (shopList.get(position).getShopImg() != null
					&& !"".equals(shopList.get(position).getShopImg())) {
				holder.shop_img.setVisibility(View.VISIBLE);
				imageLoader.DisplayImage(shopList.get(position).getShopImg(),
						holder.shop_img, R.drawable.morenthree);
			} else {
				holder.shop_img.setVisibility(View.INVISIBLE);
			}

			// Only the scores "0" to "5" pick a star image; any other value leaves the view's
			// background as it already was.
			if ("0".equals(shop.getScore())) {
				holder.shop_xing.setBackgroundResource(R.drawable.score0);
			} else if ("1".equals(shop.getScore())) {
				holder.shop_xing.setBackgroundResource(R.drawable.score1);
			} else if ("2".equals(shop.getScore())) {
				holder.shop_xing.setBackgroundResource(R.drawable.score2);
			} else if ("3".equals(shop.getScore())) {
				holder.shop_xing.setBackgroundResource(R.drawable.score3);
			} else if ("4".equals(shop.getScore())) {
				holder.shop_xing.setBackgroundResource(R.drawable.score4);
			} else if ("5".equals(shop.getScore())) {
				holder.shop_xing.setBackgroundResource(R.drawable.score5);
			}

			// The info text is always hidden in this list.
			holder.tv_Info.setVisibility(View.GONE);
			String clickm, orderm;
			// A null or empty count shows as "0"; e.g. clickNum "" and orderNum "12" read
			// "0人来过,12人消费过".
			if ("".equals(shop.getClickNum()) || shop.getClickNum() == null) {
				clickm = "0";
			} else {
				clickm = shop.getClickNum();
			}

			if ("".equals(shop.getOrderNum()) || shop.getOrderNum() == null) {
				orderm = "0";
			} else {
				orderm = shop.getOrderNum();
			}

			holder.tv_people.setText(clickm + "人来过" + "," + orderm + "人消费过");

			holder.tv_name.setText(shop.getName());
			Log.e("nearby adapter-->",
					shop.getClickNum() + "人来过" + "," + shop.getOrderNum()
							+ "人消费过");
			// A blank lowPrice or any value equal to zero, such as "0" or "0.00", shows free
			// delivery; otherwise the raw text is shown with "元起送".
			if ("".equals(shop.getLowPrice().trim()) || Double.parseDouble(shop.getLowPrice()) == 0) {
				holder.tv_price.setText("免费配送");
			} else {
				holder.tv_price.setText(shop.getLowPrice() + "元起送");
			}

			return convertView;
		}
	}

	/**
	 * Caches one row's views so getView skips findViewById on recycled rows.
	 */
	class ViewHolder {

		ImageView shop_img, shop_xing;
		TextView tv_name, tv_Info, tv_people, tv_price;
	}
	@Override
	public void onBackPressed() {
		// UTil.TwiceBack receives the previous press time and returns the value to keep for the
		// next press.
		firstTime = UTil.TwiceBack(this, firstTime);
	}
}
