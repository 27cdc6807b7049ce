/*
 * Shows one shop's details. onCreate reads the shop name, id and collect flag from the Intent, and
 * initData requests the shop record. handler then fills the header, score, counters, phone, HTML
 * info and two lists from the first JSON object of the reply. The single ListView shop_lv is
 * shared by two tabs: clicking the promotion or review label swaps in MyAdapter over disList or
 * MyAdapter1 over reList, and handler fills both lists once. The top-right icon sends a collect
 * request carrying flag1, and handler_shoucang flips flag1 and the icon when the reply arrives.
 */
package com.evlavik.banma.UI.price;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evlavik.banma.R;
import com.evlavik.banma.UI.Login.LoginActivity;
import com.evlavik.banma.Util.HttpSendUtil;
import com.evlavik.banma.Util.UTil;
import com.evlavik.banma.Util.imageloader.ImageLoader;
import com.evlavik.banma.application.MyApplication;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import evlavik.entity.shop.Shop;
import evlavik.entity.shopdiscount.Shopdiscount;
import evlavik.entity.shopreview.Shopreview;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopjDetailActivity extends Activity implements OnClickListener {

	@ViewInject(R.id.Title)
	private TextView title;// 顶部Title
	@ViewInject(R.id.title2image1)
	private ImageView iv_back;// 顶部返回
	@ViewInject(R.id.title2image2)
	private ImageView iv_shoucang;// 顶部收藏
	@ViewInject(R.id.shop_img)
	private ImageView shop_iv;// 商家Image
	@ViewInject(R.id.shop_xingxing)
	private ImageView shop_xing;// 评价星星
	@ViewInject(R.id.shop_lowprice)
	private TextView shop_lowprice;// 起送价
	@ViewInject(R.id.shop_info)
	private TextView tv_info;// 商家信息
	@ViewInject(R.id.shop_phone)
	private TextView shop_phone;// 商家电话号

	@ViewInject(R.id.shop_cuxiao)
	private TextView shop_cuxiao;// 促销信息
	@ViewInject(R.id.shop_pinglun)
	private TextView shop_pinglun;// 用户评论
	@ViewInject(R.id.detail_lv)
	private ListView shop_lv;// 促销,评论ListView
	@ViewInject(R.id.shop_iv1)
	private ImageView shop_iv1;// 促销标签指示

	@ViewInject(R.id.shop_iv2)
	private ImageView shop_iv2;// 用户评论标签指示

	@ViewInject(R.id.shop_time)
	private TextView shop_time;// 营业时间

	@ViewInject(R.id.shopinfo_btn)
	private ImageView shopinfo_btn;// 展开/收起商家详细信息

	@ViewInject(R.id.web_info)
	private WebView web_info;// 商家详细信息

	private HttpSendUtil httpSendUtil;

	private String shopId;// 商家ID
	/**
	 * The value sent as flag on the next collect request. While it is "1" the icon shows a3, and
	 * while it is "0" it shows a1; handler_shoucang flips it after each reply. onCreate replaces
	 * this default with the Intent extra, which is null when the extra is absent, and null shows
	 * a1.
	 */
	private String flag1="1";// Eq:(1收藏,0取消收藏)

	private ImageLoader imageLoader = new ImageLoader(this);

	/**
	 * Promotions parsed by handler. MyAdapter shows them, and the item click listener indexes this
	 * list with the clicked position.
	 */
	private List<Shopdiscount> disList = new ArrayList<Shopdiscount>();

	/**
	 * Reviews parsed by handler. They are shown only after the review label is clicked and
	 * MyAdapter1 is attached.
	 */
	private List<Shopreview> reList = new ArrayList<Shopreview>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.shopjdetail);
		ViewUtils.inject(this);
		Intent intent = getIntent();
		String name = intent.getStringExtra("name");
		shopId = intent.getStringExtra("shopId");
		flag1=intent.getStringExtra("flag");
		// Gives the review indicator the colour that the tab-switch code in onClick uses for the
		// unselected tab.
		shop_iv2.setBackgroundColor(getResources().getColor(R.color.shangjia));
		shop_cuxiao.setOnClickListener(this); // 促销
		shop_pinglun.setOnClickListener(this);// 评论
		// Keeps the icon in step with flag1: a3 for "1", a1 for anything else.
		if ("1".equals(flag1)) {
			iv_shoucang.setBackgroundResource(R.drawable.a3);
		} else {
			iv_shoucang.setBackgroundResource(R.drawable.a1);
		}
		title.setText(name);
		iv_shoucang.setVisibility(View.VISIBLE);
		iv_shoucang.setOnClickListener(this); // 收藏或取消收藏
		iv_back.setOnClickListener(this); // 返回
		initData();
		shop_lv.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// 只有促销列表的条目才有详情
				if (!(shop_lv.getAdapter() instanceof MyAdapter)) {
					return;
				}
				Intent intent = new Intent(ShopjDetailActivity.this,
						CuxiaoDetailActivity.class);
				// The position indexes disList directly. This holds because MyAdapter returns
				// disList's items in order, one row per item.
				intent.putExtra("info", disList.get(position).getInfo());
				startActivity(intent);
			}
		});
	}

	private void initData() {
		// Requests the shop record by id. The reply reaches handler, which reads the parsed
		// objects back from this same httpSendUtil.
		String shop_url = MyApplication.BaseUrl
				+ "/banma_interface/3458.do?shopId=" + shopId;
		httpSendUtil = new HttpSendUtil(handler, this);
		httpSendUtil.sendrequest(shop_url);
	}

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// handleMessage ignores msg and reads get(0) throughout, so the reply must hold at
			// least one object.
			ArrayList<JSONObject> listobject = httpSendUtil.getListobject();
			JSONObject jsonObject;
			Shop shop = new Shop();
			/**
			 * 获取商家信息
			 */
			shop.setName(listobject.get(0).optString("name"));
			shop.setId(listobject.get(0).optString("id"));
			shop.setInfo(listobject.get(0).optString("info"));
			shop.setStarttime(listobject.get(0).optString("starttime"));
			shop.setEndtime(listobject.get(0).optString("endtime"));
			shop.setOrderNum(listobject.get(0).optString("orderNum"));
			shop.setClickNum(listobject.get(0).optString("clickNum"));
			shop.setScore(listobject.get(0).optString("score"));
			shop.setShopImg(listobject.get(0).optString("shopImg"));
			shop.setLinkphone((listobject.get(0).optString("linkphone")));
			shop.setLowPrice(listobject.get(0).optString("lowPrice"));
			shop.setInfo(listobject.get(0).optString("info"));
			try {

				// getJSONArray throws if either array is missing. That skips both loops and the
				// adapter setup, but the view updates after the catch still run.
				JSONArray disJson = listobject.get(0).getJSONArray(
						"lstDiscount");
				JSONArray reJson = listobject.get(0).getJSONArray("lstReview");
				for (int i = 0; i < disJson.length(); i++) {

					Shopdiscount shopdiscount = new Shopdiscount();
					// getString throws if id, title or info is missing, which stops parsing at
					// that element; the items already added stay in disList.
					jsonObject = (JSONObject) disJson.get(i);
					String id = jsonObject.getString("id");
					String title = jsonObject.getString("title");
					String info = jsonObject.getString("info");
					shopdiscount.setId(id);
					shopdiscount.setTitle(title);
					shopdiscount.setInfo(info);
					disList.add(shopdiscount);

				}
				// The promotion tab is the default view. Its adapter is attached as soon as
				// disList is filled, before the reviews are parsed.
				MyAdapter adapter = new MyAdapter();
				shop_lv.setAdapter(adapter);
				for (int j = 0; j < reJson.length(); j++) {
					Shopreview shopreview = new Shopreview();
					jsonObject = (JSONObject) reJson.get(j);
					shopreview.setContent(jsonObject.getString("content"));
					shopreview.setCreator(jsonObject.getString("creatorName"));
					shopreview.setCreatedate(jsonObject
							.getString("createdate"));
					shopreview.setScore(jsonObject.getString("score"));
					reList.add(shopreview);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// Shows the morenthree placeholder until the shop image loads.
			imageLoader.DisplayImage(shop.getShopImg(), shop_iv,
					R.drawable.morenthree); // 商家Image
			shop_time.setText("营业时间:" + shop.getStarttime() + "~"
					+ shop.getEndtime());
			shop_lowprice.setText(shop.getLowPrice() + "元起送"); // 起送价
			// 商家评分
			if ("0".equals(shop.getScore())) {
				shop_xing.setBackgroundResource(R.drawable.score0);
			} else if ("1".equals(shop.getScore())) {
				shop_xing.setBackgroundResource(R.drawable.score1);
			} else if ("2".equals(shop.getScore())) {
				shop_xing.setBackgroundResource(R.drawable.score2);
			} else if ("3".equals(shop.getScore())) {
				shop_xing.setBackgroundResource(R.drawable.score3);
			} else if ("4".equals(shop.getScore())) {
				shop_xing.setBackgroundResource(R.drawable.score4);
			} else if ("5".equals(shop.getScore())) {
				shop_xing.setBackgroundResource(R.drawable.score5);
			}
			// For example, clickNum "12" and orderNum "3" give "12人来过,3人消费过".
			tv_info.setText(shop.getClickNum() + "人来过," + shop.getOrderNum()
					+ "人消费过"); // 商家信息
			shop_phone.setText(shop.getLinkphone()); // 商家电话号
			// For example, three parsed promotions give "促销信息(3)".
			if (disList != null && disList.size() > 0) {
				shop_cuxiao.setText("促销信息(" + disList.size() + ")");
			} else {
				shop_cuxiao.setText("促销信息(0)");
			}
			if (reList != null && reList.size() > 0) {
				shop_pinglun.setText("用户评论(" + reList.size() + ")");
			} else {
				shop_pinglun.setText("用户评论(" + reList.size() + ")");
			}
			// The dial listener is attached only here, so before the reply arrives, tapping the
			// number does nothing.
			if (shop.getLinkphone() != null) {
				shop_phone.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// 用intent启动拨打电话
						Intent intent = new Intent(Intent.ACTION_CALL, Uri
								.parse("tel:" + shop_phone.getText()));
						// ACTION_CALL dials immediately instead of opening the dialer, which
						// Android allows only when the app holds the CALL_PHONE permission. The
						// number is read from the TextView at click time.
						startActivity(intent);
					}
				});
			}
			if (shop.getInfo() != null) {
				web_info.getSettings().setDefaultTextEncodingName("UTF-8");// 设置默认编码
				// loadData takes the HTML itself, not a URL. The charset in the MIME type makes
				// WebView decode the string as UTF-8.
				web_info.loadData(shop.getInfo(), "text/html; charset=UTF-8",
						null);
			}
			// Toggles the info panel. GONE becomes VISIBLE with the info_clos icon, and anything
			// else becomes GONE with info_show. Both tab switches in onClick also collapse it.
			shopinfo_btn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (web_info.getVisibility() == View.GONE) {
						web_info.setVisibility(View.VISIBLE);
						shopinfo_btn.setBackgroundResource(R.drawable.info_clos);
					} else {
						web_info.setVisibility(View.GONE);
						shopinfo_btn.setBackgroundResource(R.drawable.info_show);
					}
				}
			});
		};
	};

	@Override
	public void onClick(View v) {
		// Dispatches by view id: back, collect, and the two tab labels.
		switch (v.getId()) {
		case R.id.title2image1:// 返回结束
			finish();
			break;

		case R.id.title2image2:
			HttpSendUtil httpSendUtil_shoucang = new HttpSendUtil(
					handler_shoucang, this);
			String personid=UTil.getPersonid(this);
			// A person id of a single space is treated as logged out: the login screen opens and
			// no request is sent.
			if(" ".equals(personid)){
				 Intent intent=new  Intent(this,LoginActivity.class);
				 startActivity(intent);
				 break;
			}
			// flag1 is sent unchanged. It is flipped only when the reply reaches handler_shoucang.
			String uc_url = MyApplication.BaseUrl
					+ "/banma_interface/3424.do?shopId=" + shopId + "&memberId="
					+ UTil.getPersonid(this)+ "&flag=" + flag1 ;
			
			httpSendUtil_shoucang = new HttpSendUtil(handler_shoucang, this);
			httpSendUtil_shoucang.sendrequest(uc_url);
			break;
		case R.id.shop_cuxiao: // 促销信息
			// The selected tab gets R.color.shop on its indicator and text, and the other tab gets
			// shangjia on its indicator and black text.
			shop_iv1.setBackgroundColor(getResources().getColor(R.color.shop));
			shop_iv2.setBackgroundColor(getResources().getColor(
					R.color.shangjia));
			shop_cuxiao.setTextColor(getResources().getColor(R.color.shop));
			shop_pinglun.setTextColor(Color.BLACK);
			web_info.setVisibility(View.GONE);
			shopinfo_btn.setBackgroundResource(R.drawable.info_show);
			// Builds a new MyAdapter over the same disList, so the rows show whatever handler
			// parsed.
			MyAdapter adapter = new MyAdapter();
			shop_lv.setAdapter(adapter);
			break;
		case R.id.shop_pinglun: // 用户评论
			shop_iv2.setBackgroundColor(getResources().getColor(R.color.shop));
			shop_iv1
					.setBackgroundColor(getResources().getColor(R.color.shangjia));
			shop_pinglun.setTextColor(getResources().getColor(R.color.shop));
			shop_cuxiao.setTextColor(Color.BLACK);
			web_info.setVisibility(View.GONE);
			shopinfo_btn.setBackgroundResource(R.drawable.info_show);
			// Builds a new MyAdapter1 over reList. The item listener returns early for this
			// adapter because reviews have no detail screen.
			MyAdapter1 adapter1 = new MyAdapter1();
			shop_lv.setAdapter(adapter1);
			break;
		default:
			break;
		}

	}

	/**
	 * Rows for the promotion tab: one disitem layout per Shopdiscount, showing only its title. The
	 * click listener in onCreate passes the item's full info on to CuxiaoDetailActivity.
	 */
	class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return disList.size();
		}

		@Override
		public Object getItem(int position) {
			return disList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row id is simply the position.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = LayoutInflater.from(ShopjDetailActivity.this).inflate(
					R.layout.disitem, null);
			TextView tv_Message = (TextView) view.findViewById(R.id.message);
			tv_Message.setText(disList.get(position).getTitle());
			return view;
		}

	}

	/**
	 * Rows for the review tab built from reList: the content, a star image chosen by the same
	 * "0"–"5" mapping as the shop score, the creator followed by 说:, and the creation date.
	 */
	class MyAdapter1 extends BaseAdapter {

		@Override
		public int getCount() {
			return reList.size();
		}

		@Override
		public Object getItem(int position) {
			return reList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = LayoutInflater.from(ShopjDetailActivity.this).inflate(
					R.layout.pinglun, null);
			TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
			ImageView iv_score = (ImageView) view.findViewById(R.id.iv_score);
			TextView tv_creator = (TextView) view.findViewById(R.id.tv_creator);
			TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
			tv_content.setText(reList.get(position).getContent());
			// 用户评分
			if ("0".equals(reList.get(position).getScore())) {
				iv_score.setBackgroundResource(R.drawable.score0);
			} else if ("1".equals(reList.get(position).getScore())) {
				iv_score.setBackgroundResource(R.drawable.score1);
			} else if ("2".equals(reList.get(position).getScore())) {
				iv_score.setBackgroundResource(R.drawable.score2);
			} else if ("3".equals(reList.get(position).getScore())) {
				iv_score.setBackgroundResource(R.drawable.score3);
			} else if ("4".equals(reList.get(position).getScore())) {
				iv_score.setBackgroundResource(R.drawable.score4);
			} else if ("5".equals(reList.get(position).getScore())) {
				iv_score.setBackgroundResource(R.drawable.score5);
			}
			// For example, creator "abc" is shown as "abc说:".
			tv_creator.setText(reList.get(position).getCreator() + "说:");
			tv_time.setText(reList.get(position).getCreatedate());
			return view;
		}

	}

	/**
	 * 处理收藏结果
	 */
	private Handler handler_shoucang = new Handler() {

		// The reply body is not read. Each message flips flag1 and the icon: with flag1 "1" it
		// shows 已收藏, sets flag1 to "0" and shows a1, and the reverse otherwise.
		public void handleMessage(Message msg) {
			if("1".equals(flag1)){
				UTil.ShowToast(ShopjDetailActivity.this,"已收藏");
				flag1="0";
				iv_shoucang.setBackgroundResource(R.drawable.a1);
			}else{
				UTil.ShowToast(ShopjDetailActivity.this,"已取消收藏");
				flag1="1";
				iv_shoucang.setBackgroundResource(R.drawable.a3);	
			}
		}
	};
}
