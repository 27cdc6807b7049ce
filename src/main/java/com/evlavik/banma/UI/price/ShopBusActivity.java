/*
 * Cart screen that reads a shop's minimum order amount, starting count and total, delivery time,
 * shop id and goods list from the launching intent. It shows the goods in a list whose rows can
 * add, remove or delete units. Each row action changes the activity's running total `money1` and
 * the count text `tv_buybar`, and compares the total with the minimum to choose between the
 * confirm button and a shortfall message. The confirm button opens the order confirmation screen
 * with the shop id and delivery time. When the screen pauses, the edited goods are copied into the
 * application's `changeList` for other screens to read.
 */
package com.evlavik.banma.UI.price;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.evlavik.banma.Util.UTil;
import com.evlavik.banma.Util.imageloader.ImageLoader;
import com.evlavik.banma.application.MyApplication;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import evlavik.entity.goods.Goods;

import java.util.List;

/**
 * Cart screen. It shows the goods passed in the "shop" bundle, tracks the running total and item
 * count, and mirrors both into MyApplication.cartMoney and MyApplication.cartCount after every change.
 */
public class ShopBusActivity extends Activity {
	@ViewInject(R.id.title2image1)
	private ImageView iv_back;
	@ViewInject(R.id.Title)
	private TextView title;
	private ImageLoader imageLoader = new ImageLoader(this);
	@ViewInject(R.id.shopbus_lv)
	private ListView shopbus_lv;
	private MyAdapter adapter;
	private List<Goods> goodsList;
	@ViewInject(R.id.tv_money)
	private TextView tv_money;
	@ViewInject(R.id.tv_shopbus)
	private TextView tv_bus;
	@ViewInject(R.id.tv_canSend)
	private TextView tv_canSend;
	/**
	 * Minimum order amount parsed from the "lowprice" extra, compared against the cart total after
	 * each row action.
	 */
	private Double lowp;
	// 合计价格
	private double money1;
	@ViewInject(R.id.tv_wu)
	private TextView tv_wu;
	@ViewInject(R.id.tv_buybar)
	private TextView tv_buybar;
	private String num;
	private String money;
	// 购物车数量
	private int number;
	private String deliverTime;
	private MyApplication myApplication;
	private String shopId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.shopbus);
		ViewUtils.inject(this);
		// 获取全局变量
		myApplication = (MyApplication) getApplication();
		// Entering the cart always starts with an empty `idListKong`.
		if (myApplication.idListKong.size() > 0) {
			myApplication.idListKong.clear();
		}
		// 设置标题
		title.setText("购物车");
		// 接受数据
		Bundle bundle = getIntent().getBundleExtra("shop");
		String lowprice = getIntent().getStringExtra("lowprice");
		lowp = Double.parseDouble(lowprice);
		num = getIntent().getStringExtra("num");
		number = Integer.parseInt(num);
		money = getIntent().getStringExtra("money");
		deliverTime = getIntent().getStringExtra("deliverTime");
		money1 = Double.parseDouble(money);
		shopId = getIntent().getStringExtra("shopId");
		// 集合
		goodsList = (List<Goods>) bundle.getSerializable("list");
		// The count and total labels and the global cart values are set only when both extras are
		// non-empty.
		if (!"".equals(num) && num != null && money != null && !"".equals(money)) {
			// 设置购物车数量
			tv_buybar.setText(number + "");
			// 设置合计价格
			tv_money.setText(money1 + "");
			// 设置全局
			MyApplication.cartMoney = money1;
			MyApplication.cartCount = number;
		}
		iv_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ShopBusActivity.this.finish();
			}
		});
		// Without a goods list the adapter is never attached, because `getCount` reads
		// `goodsList.size()`.
		adapter = new MyAdapter();
		if (goodsList != null) {
			shopbus_lv.setAdapter(adapter);
		} else {
			shopbus_lv.setVisibility(View.INVISIBLE);
		}
		// 确认订单
		tv_bus.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String string = tv_buybar.getText().toString();
				if (!"0".equals(string)) {
					Intent intent = new Intent(ShopBusActivity.this,
							QueRenddActivity.class);
					intent.putExtra("shopId", shopId);
					intent.putExtra("deliverTime", deliverTime);
					startActivity(intent);
				} else {
					UTil.ShowToast(ShopBusActivity.this, "请先选择商品，快去逛逛吧~~");
				}
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// An empty list hides the list view and shows the `tv_wu` placeholder instead; this runs
		// on every return to the screen.
		if (goodsList != null && goodsList.size() > 0) {
			shopbus_lv.setVisibility(View.VISIBLE);
			tv_wu.setVisibility(View.GONE);
		} else {
			shopbus_lv.setVisibility(View.INVISIBLE);
			tv_wu.setVisibility(View.VISIBLE);
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Replaces changeList with the current cart contents, including changed counts, each time
		// the screen pauses. A cart opened without a list leaves it empty.
		myApplication.changeList.clear();
		myApplication = (MyApplication) getApplication();
		if (goodsList != null) {
			myApplication.changeList.addAll(goodsList);
		}
	}

	/**
	 * Binds one row per goods item; each row's buttons change both the item's stored count and the
	 * screen-wide total and count.
	 */
	class MyAdapter extends BaseAdapter {
		/**
		 * Holds the count of the row bound most recently; the click handlers do not use it and
		 * read the row's count label instead.
		 */
		private int number;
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
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder = null;
			// A row whose count reached zero has lost its contents, so it is not reused.
			if (convertView == null || ((ViewGroup) convertView).getChildCount() == 0) {
				convertView = LayoutInflater.from(ShopBusActivity.this)
						.inflate(R.layout.shopbusitem, null);
				holder = new ViewHolder();
				// 图片
				holder.iv_img = (ImageView) convertView
						.findViewById(R.id.iv_img);
				// 线性布局
				holder.ln_list = (LinearLayout) convertView
						.findViewById(R.id.ln_shoplist);
				// +
				holder.iv_plus = (ImageView) convertView
						.findViewById(R.id.iv_plus);
				// -
				holder.iv_reduce = (ImageView) convertView
						.findViewById(R.id.iv_reduce);
				// X
				holder.iv_delete = (ImageView) convertView
						.findViewById(R.id.iv_delete);
				// 商品名字
				holder.shop_name = (TextView) convertView
						.findViewById(R.id.shop_name);
				// 商品数量
				holder.shop_shu = (TextView) convertView
						.findViewById(R.id.shop_shu);
				// 商品金额
				holder.shop_money = (TextView) convertView
						.findViewById(R.id.shop_money);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// 图片
			if (goodsList.get(position).getImg() != null) {
				String img = goodsList.get(position).getImg();
				imageLoader.DisplayImage(img, holder.iv_img,
						R.drawable.morenthree);

			} else {
				holder.iv_img.setVisibility(View.INVISIBLE);
			}
			// 商品数量
			number = goodsList.get(position).getNumber();
			// 商品名字
			String name = goodsList.get(position).getName();
			// 商品金额
			String price = goodsList.get(position).getPrice();

			holder.shop_shu.setText(number + "");
			holder.shop_name.setText(name + "");
			holder.shop_money.setText(price + "");
			// Final copy so the click handlers below can reach this row's views.
			final ViewHolder holder1 = holder;
			// 加商品数量
			holder.iv_plus.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The count and unit price are read back from the row's labels, so each click
					// builds on the value the previous click left there.
					String shuText = holder1.shop_shu.getText().toString();
					int shop_shu = Integer.parseInt(shuText);
					shop_shu++;
					holder1.shop_shu.setText(shop_shu + "");
					goodsList.get(position).setNumber(shop_shu);
					// 控制金额
					String money2 = holder1.shop_money.getText().toString();
					double money3 = Double.parseDouble(money2);
					// One click adds one unit price, e.g. a total of 20.0 with a price of 5.5
					// becomes 25.5 and the count bar goes from 3 to 4.
					money1 = money1 + money3;
					tv_money.setText(money1 + "");
					// 控制购物车数量
					String string = tv_buybar.getText().toString();
					int num = Integer.parseInt(string);
					num++;
					tv_buybar.setText(num + "");
					// 全局数据
					MyApplication.cartMoney = money1;
					MyApplication.cartCount = num;
					// 够起送价时重新显示确认按钮
					if (lowp - MyApplication.cartMoney <= 0) {
						tv_bus.setVisibility(View.VISIBLE);
						tv_canSend.setVisibility(View.GONE);
					} else {
						tv_canSend.setText("还差" + (lowp - MyApplication.cartMoney) + "起送");
					}
					if (shop_shu <= 0) {
						goodsList.get(position).setNumber(0);
						holder1.ln_list.removeAllViews();
					}
				}
			});
			// A row with no units has its layout emptied, which also forces `getView` to inflate a
			// fresh row the next time this view is offered for reuse.
			if (number <= 0) {
				goodsList.get(position).setNumber(0);
				holder.ln_list.removeAllViews();
			}
			// 减商品数量
			holder.iv_reduce.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					String shuText = holder1.shop_shu.getText().toString();
					int shop_shu = Integer.parseInt(shuText);
					// A row already at zero stays at zero and leaves the total unchanged.
					if (shop_shu > 0) {
						shop_shu--;
						goodsList.get(position).setNumber(shop_shu);
						holder1.shop_shu.setText(shop_shu + "");
						// 控制金额
						String money2 = holder1.shop_money.getText().toString();
						double money3 = Double.parseDouble(money2);
						money1 = money1 - money3;
						// The label shows at least "0.0", while `money1` and `cartMoney` keep the
						// value computed above.
						if (money1 > 0) {
							tv_money.setText(money1 + "");
						} else {
							tv_money.setText("0.0");
						}
					} else {
						shop_shu = 0;
						holder1.shop_shu.setText(shop_shu + "");
					}
					// 控制购物车数量
					String string = tv_buybar.getText().toString();
					int num = Integer.parseInt(string);
					// A row already at zero takes nothing off the cart count.
					if (num > 0 && Integer.parseInt(shuText) > 0) {
						num--;
						tv_buybar.setText(num + "");
					} else if (num <= 0) {
						tv_buybar.setText("0");
					}
					// 全局数据
					MyApplication.cartMoney = money1;
					MyApplication.cartCount = num;
					// Unlike the plus handler, this branch sets the visibility of both views, so
					// the confirm button hides again whenever the total falls below the minimum.
					Double lowMoney = lowp - MyApplication.cartMoney;
					if (lowMoney <= 0) {
						tv_bus.setVisibility(View.VISIBLE);
						tv_canSend.setVisibility(View.GONE);
					} else {
						tv_bus.setVisibility(View.GONE);
						tv_canSend.setVisibility(View.VISIBLE);
						tv_canSend.setText("还差" + lowMoney + "起送");
					}
					if (shop_shu <= 0) {
						goodsList.get(position).setNumber(0);
						holder1.ln_list.removeAllViews();
					}
				}
			});
			// Writes the count back to the item, storing 0 for any count that is zero or negative.
			if (number <= 0) {
				goodsList.get(position).setNumber(0);
				holder.ln_list.removeAllViews();
			} else {
				goodsList.get(position).setNumber(number);
			}
			// 删除
			holder.iv_delete.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// 金额
					String money2 = holder1.shop_money.getText().toString();
					double money3 = Double.parseDouble(money2);
					// 数量
					String string = holder1.shop_shu.getText().toString();
					int num = Integer.parseInt(string);

					// Deleting takes off every unit of the row at once, e.g. 3 units at 4.0 remove
					// 12.0 from the total and 3 from the count bar.
					money1 = money1 - num * money3;
					tv_money.setText(money1 + "");
					// 控制购物车数量
					String string1 = tv_buybar.getText().toString();
					int num1 = Integer.parseInt(string1);
					num1 = num1 - num;
					tv_buybar.setText(num1 + "");
					// 全局数据
					MyApplication.cartMoney = money1;
					MyApplication.cartCount = num1;

					Double lowMoney = lowp - MyApplication.cartMoney;
					if (lowMoney <= 0) {
						tv_bus.setVisibility(View.VISIBLE);
						tv_canSend.setVisibility(View.GONE);
					} else {
						tv_bus.setVisibility(View.GONE);
						tv_canSend.setVisibility(View.VISIBLE);
						tv_canSend.setText("还差" + lowMoney + "起送");
					}
					// 控制商品数量
					holder1.shop_shu.setText("0"); 
					// 控制数据
					goodsList.get(position).setNumber(0);
					// The emptied row stays in the list with its item count set to 0, which
					// `onPause` passes on through `changeList`.
					holder1.ln_list.removeAllViews();
				}
			});
			return convertView;
		}
	}

	/**
	 * Caches one row's views in the row's tag, so a reused row skips the `findViewById` lookups.
	 */
	class ViewHolder {
		ImageView iv_img;
		/**
		 * Container of the row's contents; emptying it marks the row as not reusable in `getView`.
		 */
		LinearLayout ln_list;
		ImageView iv_plus;
		ImageView iv_reduce;
		ImageView iv_delete;
		TextView shop_name;
		TextView shop_shu;
		TextView shop_money;
	}
}
