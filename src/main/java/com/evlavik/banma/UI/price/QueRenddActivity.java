/*
 * Shows an order confirmation screen for the cart items with a positive count, loads the member's
 * addresses and the payment account settings, and submits the order with a chosen delivery time
 * and payment method. submitData posts the goods as a JSON array on a background thread, and
 * handler1 reads the reply: cash orders go straight to DingDanSuccessActivity, while Alipay orders
 * run pay(), whose result arrives in mHandler. Address loading and the post-payment notice share
 * httpSendUtil and one handler, so the state field must be set before each request to choose the
 * branch. The Alipay branch needs MyApplication.PARTNER and SELLER, which handler2 fills after
 * initPayData.
 */
package com.evlavik.banma.UI.price;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.evlavik.banma.R;
import com.evlavik.banma.Util.DateTimePickerDialog;
import com.evlavik.banma.Util.DateTimePickerDialog.OnDateTimeSetListener;
import com.evlavik.banma.Util.HttpSendUtil;
import com.evlavik.banma.Util.JSONTOJAVA;
import com.evlavik.banma.Util.PayResult;
import com.evlavik.banma.Util.SignUtils;
import com.evlavik.banma.Util.UTil;
import com.evlavik.banma.Util.imageloader.ImageLoader;
import com.evlavik.banma.application.MyApplication;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import evlavik.entity.addresses.Addresses;
import evlavik.entity.goods.Goods;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

/**
 * The handlers below are anonymous inner instances, so they hold a reference to this activity
 * while messages are pending.
 */
@SuppressLint("HandlerLeak")
public class QueRenddActivity extends Activity implements OnClickListener{
 
	@ViewInject(R.id.title2image1)
	private ImageView iv_back;
	@ViewInject(R.id.Title)
	private TextView title;
	@ViewInject(R.id.tv_name)
	private TextView tv_name;
	@ViewInject(R.id.tv_phoneNum)
	private TextView tv_phoneNum;
	@ViewInject(R.id.btn_add)
	private Button btn_add;
	@ViewInject(R.id.tv_time)
	private TextView tv_time;
	@ViewInject(R.id.lv_dingdan)
	private ListView lv_dingdan;
	@ViewInject(R.id.tv_addr)
	private TextView tv_addr;
	@ViewInject(R.id.tv_buybar)
	private TextView tv_buybar;
	@ViewInject(R.id.tv_money)
	private TextView tv_money;
	@ViewInject(R.id.tv_shopbus)
	private TextView shopbus;
	@ViewInject(R.id.rg)
	private RadioGroup rg;
	@ViewInject(R.id.radio1)
	private RadioButton radio1;
	@ViewInject(R.id.radio2)
	private RadioButton radio2;
	@ViewInject(R.id.tv_time_img)
	private ImageView tv_time_img;
	/**
	 * Points at the same list object as myApplication.changeList, so removing zero-count items in
	 * onCreate also changes the application's cart list.
	 */
	private List<Goods> goodsList;
	/**
	 * Copies of goodsList rebuilt on each submit, holding id, name, image, price and count as a
	 * string, and used only to build the JSON array.
	 */
	private List<Goods> goodsList2;
	private HttpSendUtil	httpSendUtil;
	private HttpSendUtil	httpSendUtil2;
	private ArrayList<Addresses> addressesList;
	private MyApplication  myApplication;
	private ProgressDialog dialog;
	/**
	 * Static so that showDialog's listener can read it; a value that does not parse as a number
	 * falls back to 30 minutes wherever it is used.
	 */
	private static String deliverTime;
	/**
	 * Stays "0" unless radio2 is checked; handler1 treats "1" as Alipay and any other value as
	 * cash on delivery.
	 */
	private String paymentId="0";
	/**
	 * Order id taken from the msg field of the submit reply, then passed to the success page and
	 * to the payment notice URL.
	 */
	private String id = "";
	/**
	 * Set to "initData" or "paySuccess" before a request through httpSendUtil, so that handler
	 * knows which reply it is handling.
	 */
	private String state = "";
	/**
	 * Delivery time sent with the order, formatted as yyyy-MM-dd HH:mm; it starts as now plus the
	 * delivery minutes and changes only when a later time is picked.
	 */
	private String time;
	/**
	 * Static earliest delivery time, used by the static getTimeInterval as the baseline when a
	 * picked time is checked.
	 */
	private static String format2;
	/**
	 * Set just before pay() starts, so the next onRestart (returning from the payment screen)
	 * clears it and skips reloading instead of refreshing the data.
	 */
	private boolean isPay = false;
	private ImageLoader imageLoader = new ImageLoader(this);
	
	
	/**
	 * The order of steps matters: injection must run before any view field is used, and the cart
	 * is filtered before the adapter is attached, so only items with a count above zero are
	 * listed.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dingdan);
		ViewUtils.inject(this);
		title.setText("订单确认");
		// Resets the selected address index, so a fresh screen starts with the first address in
		// the loaded list.
		MyApplication.choosePosition = 0;
		shopId = getIntent().getStringExtra("shopId");
		deliverTime = getIntent().getStringExtra("deliverTime");//配送时间
		iv_back.setOnClickListener(this);
		btn_add.setOnClickListener(this);
		
		myApplication = (MyApplication) getApplication();
		goodsList = myApplication.changeList;
		// Removing an element shifts the later ones down, so i-- makes the loop check the element
		// that moved into the freed index; for counts 2,0,0,3 the list becomes 2,3.
		for (int i = 0; i <goodsList.size(); i++) {
			if (goodsList.get(i).getNumber() <= 0) {
				goodsList.remove(i);
				i--;
			}
		}
		
		initData();
		initPayData();
		MyAdapter1 adapter1 = new MyAdapter1();
		lv_dingdan.setAdapter(adapter1);
		tv_buybar.setText(MyApplication.cartCount+"");//购买件数：
		tv_money.setText(MyApplication.cartMoney+"");//金额
		
		shopbus.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				//提交订单
				submitData();
			}
		});
		
		rg.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup arg0, int arg1) {
				if (radio1.isChecked()) {
					paymentId = "0";
				}else {
					paymentId = "1";
				}
			}
		});
		
		SimpleDateFormat formatter=new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Calendar nowTime=Calendar.getInstance();
		// Delivery lead time in minutes: a missing or non-numeric extra makes parseInt throw, and
		// the catch keeps 30. For example, a deliverTime of "45" at 12:00 gives 12:45.
		int detime = 30;
		try {
			detime = Integer.parseInt(deliverTime);
		} catch (Exception e) {
		}
		nowTime.add(Calendar.MINUTE, detime);
		// format2 and time start with the same value: format2 remains the earliest allowed time,
		// while time is replaced by a later time picked in showDialog.
		format2 = formatter.format(nowTime.getTime());
		time = formatter.format(nowTime.getTime());
		tv_time.setText("立即送"+"("+formatter.format(nowTime.getTime())+")");//当前时间加配送时间生成的时间
		
		tv_time.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showDialog();//弹出时间选择器
			}
		});
		tv_time_img.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showDialog();//弹出时间选择器
			}
		});
	}

	private String shopId;

	/**
	 * 提交数据
	 */
	private void submitData() {
	
		// The goods are copied so that the count, an int in the cart, can be stored as a string
		// through setNum.
		goodsList2 = new ArrayList<Goods>();
		for (int i = 0; i < goodsList.size(); i++) {//商品封装到list再转换成json字符串传递到服务器，商品参数有商品id、名字、图片、价格、数量
			Goods good = new Goods();
			good.setId(goodsList.get(i).getId());
			good.setName(goodsList.get(i).getName());
			good.setImg(goodsList.get(i).getImg());
			good.setPrice(goodsList.get(i).getPrice());
			good.setNum(goodsList.get(i).getNumber()+"");
			goodsList2.add(good);
		}

		// Declared final because the request thread below reads it; if building fails, the
		// exception is only printed and the partial string is still sent.
		final JSONStringer stringer = new JSONStringer();//json字符串转化
		try {
			stringer.array();
			for (Goods good : goodsList2) {
				stringer.object()
				.key("id").value(good.getId())
				.key("img").value(good.getImg())
				.key("name").value(good.getName())
				.key("num").value(good.getNum())
				.key("price").value(good.getPrice())
				.endObject();
			}
			stringer.endArray();
		} catch (Exception e) {
			e.printStackTrace();
		}	
		// Stops when no address is shown or none was loaded, because the request needs
		// addressesList.get(choosePosition).getId().
		if (tv_addr.getText() == null || tv_addr.getText().toString().trim().equals("")
				|| addressesList == null || addressesList.size() == 0) {
			//检测是否有收货人信息
			UTil.ShowToast(QueRenddActivity.this, "请添加收货人的信息");
			return;
		}
		// The progress dialog is dismissed in handler1 when the reply with what 200 arrives.
		dialog = new ProgressDialog(QueRenddActivity.this);
		dialog.setMessage("正在提交...");
		dialog.show();
		// The blocking HTTP call runs off the UI thread, and its reply string is passed to
		// handler1 as message 200, back on the main thread.
		new Thread(){
			public void run() {
				String url = MyApplication.BaseUrl+"/banma_interface/3460.do?";
				// Sends the goods JSON, the selected address id, the payment type, the delivery
				// time, the member id and the shop id; the reply is the raw JSON text.
				String dingdanRequest = HttpPostRequest.dingdanRequest(url, ""+String.valueOf(stringer),addressesList.get(MyApplication.choosePosition).getId(),paymentId , time,UTil.getPersonid(QueRenddActivity.this),shopId);
				Message message = Message.obtain();
				message.what = 200;
				message.obj = dingdanRequest;
				handler1.sendMessage(message);
			};
		}.start();
	}

	/**
	 * 商品列表的适配器
	 * 
	 */
	class MyAdapter1 extends BaseAdapter {
		/**
		 * Row count and row data come straight from goodsList, which was already filtered in
		 * onCreate.
		 */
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
		public View getView(int position, View convertView, ViewGroup parent) {

			// Reuses a recycled row when there is one, so the child views are looked up only when
			// a row is first inflated.
			ViewHolder viewhoder;//listview优化
			if (convertView == null) {
				convertView = LayoutInflater.from(QueRenddActivity.this).inflate(R.layout.shopbusitem, null);
				viewhoder = new ViewHolder();
				viewhoder.ln_list=(LinearLayout) convertView.findViewById(R.id.ln_shoplist);
				viewhoder.iv_img = (ImageView) convertView.findViewById(R.id.iv_img);
				viewhoder.iv_plus = (ImageView) convertView.findViewById(R.id.iv_plus);
				viewhoder.iv_reduce = (ImageView) convertView.findViewById(R.id.iv_reduce);
				viewhoder.iv_delete = (ImageView) convertView.findViewById(R.id.iv_delete);
				viewhoder.shop_name = (TextView) convertView.findViewById(R.id.shop_name);
				viewhoder.shop_shu = (TextView) convertView.findViewById(R.id.shop_shu);
				viewhoder.shop_money = (TextView) convertView.findViewById(R.id.shop_money);
				viewhoder.tv_shuliang = (TextView) convertView.findViewById(R.id.tv_shuliang);
				convertView.setTag(viewhoder);
			} else {
				viewhoder = (ViewHolder) convertView.getTag();
			}
			// Loads the image with a placeholder; if an item has no image, the image view is
			// hidden instead.
			if (goodsList.get(position).getImg() != null) {
				String img = goodsList.get(position).getImg();
				imageLoader.DisplayImage(img, viewhoder.iv_img, R.drawable.morenthree);
			}else {
				viewhoder.iv_img.setVisibility(View.INVISIBLE);
			}
			// The shared cart row layout is made read-only here: the add, remove and delete
			// controls are hidden, and the count appears as "X" followed by the number.
			viewhoder.iv_plus.setVisibility(View.GONE);
			viewhoder.iv_reduce.setVisibility(View.GONE);
			viewhoder.shop_shu.setVisibility(View.GONE);
			viewhoder.iv_delete.setVisibility(View.GONE);
			viewhoder.tv_shuliang.setVisibility(View.VISIBLE);
			int number = goodsList.get(position).getNumber();
			String name = goodsList.get(position).getName();
			String price = goodsList.get(position).getPrice();
			viewhoder.shop_shu.setText(number+"");
			viewhoder.tv_shuliang.setText("X"+number);
			viewhoder.shop_name.setText(name+"");
			viewhoder.shop_money.setText(price+"");
			return convertView;
		}
	}

	/**
	 * Caches one row's child views and is stored as the row's tag by getView.
	 */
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
	
	/**
	 * Sets state before sending, so handler fills the address fields from the reply instead of
	 * taking the payment-success branch.
	 */
	private void initData() {
		httpSendUtil = new HttpSendUtil(handler, this);
		String address_url = MyApplication.BaseUrl+"/banma_interface/3467.do?page=1&rows=1000&memberId="+UTil.getPersonid(this);
		state = "initData";
		httpSendUtil.sendrequest(address_url);
	}
	
	/**
	 * Requests the payment partner and seller values; a random query value makes each URL
	 * different, and handler2 stores the result.
	 */
	private void initPayData(){
		httpSendUtil2 = new HttpSendUtil(handler2, this);
		String address_url=MyApplication.BaseUrl+"/banma_interface/3487.do?random="+Math.random();
		httpSendUtil2.sendrequest(address_url);
	}
	
	/**
	 * Returning from another screen, such as the address chooser, reloads the addresses and
	 * payment settings so that a new selection is shown.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		//调用支付后，onRestart提示还在界面,后台还是能看到界面
		if (isPay) {
			// Clears the flag after a single skip, so later returns reload again.
			isPay = false;
		} else {
			initData();
			initPayData();
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {// 判断点击了哪个控件
		
		case R.id.btn_add:// 添加
			Intent intent = new Intent(QueRenddActivity.this,ChooseAddrActivity.class);
			startActivity(intent);
			break;
		case R.id.title2image1:// 返回键
			finish();
			break;

		default:
			break;
		}
	}
	
	/**
	 * Runs on the main thread with the submit reply. A reply that is not JSON leaves object null,
	 * which counts as a failed submit.
	 */
	private Handler handler1 = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 200:
				dialog.dismiss();
				String json = (String) msg.obj;
				JSONObject object = null;
				try {
					object = new JSONObject(json);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if (object == null || !"3".equals(object.optString("resultCode"))) {//订单未提交成功：不付款，也不进成功页
					UTil.ShowToast(QueRenddActivity.this, "提交失败");
					break;
				}
				// The server's msg field is kept as the order id for the success page and for the
				// payment notice.
				id = object.optString("msg");
				if (paymentId.equals("1")) {//支付宝支付
					// Alipay can start only after handler2 has stored a non-empty partner and
					// seller; otherwise the user sees a toast and the settings are requested again
					// so the next try can pay.
					if(MyApplication.SELLER != null && MyApplication.PARTNER != null
					&&!"".equals(MyApplication.SELLER) && !"".equals(MyApplication.PARTNER)) {
						//MyApplication.cartMoney表示金额
						isPay = true;
						pay(MyApplication.cartMoney+"");
					} else {
						UTil.ShowToast(QueRenddActivity.this, "支付异常，请重新支付！");
						initPayData();
					}
				}else {//货到付款
					Intent intent = new Intent(QueRenddActivity.this, DingDanSuccessActivity.class);
					intent.putExtra("dingdanId", id);
					intent.putExtra("shopId", shopId);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					finish();
				}
				break;

			default:
				UTil.ShowToast(QueRenddActivity.this, "提交失败");
				break;
			}
		}
	};
	/* 返回的handler */
	private Handler handler = new Handler() {
		// Chooses its branch from state: "initData" fills the address views from the address list,
		// and "paySuccess" opens the success page and closes this screen.
		@Override
		public void handleMessage(Message msg) {
			// The address at MyApplication.choosePosition is shown; an empty list leaves the views
			// unchanged, so submitData will reject the order.
			if (state.equals("initData")) {
				addressesList = JSONTOJAVA.addresses(httpSendUtil.getListobject());			
				if (addressesList.size() != 0) {
					tv_name.setText(addressesList.get(MyApplication.choosePosition).getLinkname()+"，");
					tv_phoneNum.setText(addressesList.get(MyApplication.choosePosition).getLinkphone());
					tv_addr.setText(addressesList.get(MyApplication.choosePosition).getAddr());
				}
			}else if (state.equals("paySuccess")) {
				Intent intent = new Intent(QueRenddActivity.this, DingDanSuccessActivity.class);
				intent.putExtra("dingdanId", id);
				intent.putExtra("shopId", shopId);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
			}
			
		}
	};
	
	/**
	 * SimpleDateFormat.format accepts a Number as epoch milliseconds, so a Long formats like a
	 * Date at minute precision.
	 */
	public static String getStringDate(Long data){
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String dateString = formatter.format(data);
        return dateString;
    }
	
	/**
	 * The picker starts at the current time, and a picked time replaces both the label and the
	 * order time only if it passes the check in the listener.
	 */
	public void showDialog() {
        DateTimePickerDialog dateTimePicKDialog = new DateTimePickerDialog(QueRenddActivity.this, System.currentTimeMillis());
        dateTimePicKDialog.setOnDateTimeSetListener(new OnDateTimeSetListener() {

            @Override
            public void OnDateTimeSet(AlertDialog dialog, long date) {
				// Parsed again here because deliverTime is kept as a string; a failed parse keeps
				// 30.
				long detime = 30;
				try {
					detime = Long.parseLong(deliverTime);
				} catch (Exception e) {
				}
				
                // The picked value, shifted by detime, is formatted to minutes and compared with
                // format2. Seconds are dropped, so a result in the same minute as format2 gives 0
                // and is rejected.
                String stringDate = getStringDate(date-detime);
                int interval = getTimeInterval(stringDate+"");
                if (interval <= 0) {
					UTil.ShowToast(QueRenddActivity.this, "选择时间已过期");
				}else {
					tv_time.setText(getStringDate(date));
					String time2 = getStringDate(date);
					time = time2;
				}
               
            }

        });
        dateTimePicKDialog.show();
    }
	
	
	/**
	 * Returns the seconds from format2 to the given time, both parsed as yyyy-MM-dd HH:mm; for
	 * example, 12:45 against 13:00 gives 900. A parse failure returns 0.
	 */
	public static int getTimeInterval(String data) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		int interval=0;
		try {
			SimpleDateFormat	daf	= new SimpleDateFormat("yyyy-MM-dd HH:mm");
			Date parse = daf.parse(format2);
			Date beginTime = dateFormat.parse(data);
			// Milliseconds are divided by 1000 and cast to int, so the result is in whole seconds.
			interval = (int) ((beginTime.getTime()-parse.getTime())/1000);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return interval;
	}
	
	  
	/**
	 * Message codes that pay() and check() use for their results sent to mHandler.
	 */
	private static final int SDK_PAY_FLAG = 1;
	private static final int SDK_CHECK_FLAG = 2;
    	
	/**
	 * Receives the Alipay SDK results on the main thread, after the payment or account check has
	 * run on a worker thread.
	 */
	private Handler mHandler = new Handler(){
	         @SuppressWarnings("unused")
			public void handleMessage(Message msg) {
	             switch (msg.what) {
	                 case SDK_PAY_FLAG: {
	                     PayResult payResult = new PayResult((String) msg.obj);
	                     // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
	                     String resultInfo = payResult.getResult();
	                     String resultStatus = payResult.getResultStatus();
	                     // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
	                     if (TextUtils.equals(resultStatus, "9000")) {
	                         Toast.makeText(QueRenddActivity.this, "支付成功",Toast.LENGTH_SHORT).show();
	                         // The success notice reuses httpSendUtil, so state must become
	                         // "paySuccess" before sending; handler then opens the success page
	                         // instead of reloading addresses.
	                         String zhifu_url = MyApplication.BaseUrl+"/banma_interface/3482.do?orderId="+id+"&memberId="+UTil.getPersonid(QueRenddActivity.this);
	                         state = "paySuccess";
	                         httpSendUtil.sendrequest(zhifu_url);
	                     } else {
	                         // 判断resultStatus 为非“9000”则代表可能支付失败
	                         // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
	                         if (TextUtils.equals(resultStatus, "8000")) {
	                             Toast.makeText(QueRenddActivity.this, "支付结果确认中",
	                                     Toast.LENGTH_SHORT).show();
	                             
	                         } else {
	                             // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
	                             Toast.makeText(QueRenddActivity.this, "支付失败",
	                                     Toast.LENGTH_SHORT).show();
	                             // A failed or cancelled payment also opens the success page with
	                             // the order id, and this screen then closes.
	                             Intent intent = new Intent(QueRenddActivity.this, DingDanSuccessActivity.class);
	     						intent.putExtra("dingdanId", id);
	     						intent.putExtra("shopId", shopId);
	     						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	     						startActivity(intent);
	     						finish();
	                         }
	                     }
	                     break;
	                 }
	                 // msg.obj is the boolean from checkAccountIfExist, shown in a toast.
	                 case SDK_CHECK_FLAG: {
	                     Toast.makeText(QueRenddActivity.this, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
	                     break;
	                 }
	                 default:
	                     break;
	             }
	         };
	     };
	 
	/* 支付的handler */
	private Handler handler2 = new Handler() {

		@SuppressWarnings("deprecation")
		@Override
		public void handleMessage(Message msg) {
			
			// Only the first JSON object is read; a null or empty reply returns early and leaves
			// the PARTNER and SELLER values already stored.
			ArrayList<JSONObject> listobject = httpSendUtil2.getListobject();
			if (listobject == null || listobject.isEmpty() || listobject.get(0) == null) {
				return;
			}
			// Stored in static application fields because getOrderInfo reads them when the payment
			// string is built.
			MyApplication.PARTNER = listobject.get(0).optString("partner");
			MyApplication.SELLER = listobject.get(0).optString("seller");
		}
	};
	    /**
	     * call alipay sdk pay. 调用SDK支付
	     * 
	     */
	    public void pay(String price) {
	        // 订单
	        final String orderInfo = getOrderInfo("区别大了", "消费", price);
	 
	        // PayTask.pay blocks until the payment flow ends, so signing and payment run here, and
	        // the result goes to mHandler as SDK_PAY_FLAG.
	        Runnable payRunnable = new Runnable() {

	            @Override
	            public void run() {
	                // 对订单做RSA 签名
	                String sign = sign(orderInfo);
	                try {
	                    // 仅需对sign 做URL编码
	                    sign = sign == null ? "" : URLEncoder.encode(sign, "UTF-8");
	                } catch (UnsupportedEncodingException e) {
	                    e.printStackTrace();
	                }
	 
	                // 完整的符合支付宝参数规范的订单信息
	                String payInfo = orderInfo + "&sign=\"" + sign + "\"&" + getSignType();
	 
	                // 构造PayTask 对象
	                PayTask alipay = new PayTask(QueRenddActivity.this);
	                // 调用支付接口，获取支付结果
	                String result = alipay.pay(payInfo);
	 
	                // The payment string is the order info, then the URL-encoded signature in
	                // quotes, then the sign type, with each part joined by "&".
	                Message msg = new Message();
	                msg.what = SDK_PAY_FLAG;
	                msg.obj = result;
	                mHandler.sendMessage(msg);
	            }
	        };
	 
	        // 必须异步调用
	        Thread payThread = new Thread(payRunnable);
	        payThread.start();
	 
	    }
	 
	    
	    /**
	     * check whether the device has authentication alipay account.
	     * 查询终端设备是否存在支付宝认证账户
	     * 
	     */
	    public void check(View v) {
	        // Runs the account check on a worker thread and posts the boolean to mHandler as
	        // SDK_CHECK_FLAG.
	        Runnable checkRunnable = new Runnable() {
	            
	            @Override
	            public void run() {
	                // 构造PayTask 对象
	                PayTask payTask = new PayTask(QueRenddActivity.this);
	                // 调用查询接口，获取查询结果
	                boolean isExist = payTask.checkAccountIfExist();
	                
	                Message msg = new Message();
	                msg.what = SDK_CHECK_FLAG;
	                msg.obj = isExist;
	                mHandler.sendMessage(msg);
	            }
	        };
	        
	        Thread checkThread = new Thread(checkRunnable);
	        checkThread.start();
	        
	    }
		    
	    
	    /**
	     * get the sdk version. 获取SDK版本号
	     * 
	     */
	    public void getSDKVersion() {
	        // Shows the version string from the SDK's PayTask in a toast.
	        PayTask payTask = new PayTask(this);
	        String version = payTask.getVersion();
	        Toast.makeText(this, version, Toast.LENGTH_SHORT).show();
	    }
	 
		    /**
		     * create the order info. 创建订单信息
		     * 
		     */
		    public String getOrderInfo(String subject, String body, String price) {
		 
		        // 签约合作者身份ID
		        String orderInfo = "partner=" + "\"" + MyApplication.PARTNER + "\"";
		 
		        // 签约卖家支付宝账号
		        orderInfo += "&seller_id=" + "\"" + MyApplication.SELLER + "\"";
		 
		        // 商户网站唯一订单号
		        orderInfo += "&out_trade_no=" + "\"" + getOutTradeNo() + "\"";
		 
		        // 商品名称
		        orderInfo += "&subject=" + "\"" + subject + "\"";
		 
		        // 商品详情
		        orderInfo += "&body=" + "\"" + body + "\"";
		 
		        // 商品金额
		        orderInfo += "&total_fee=" + "\"" + price + "\"";
		 
		        // 服务器异步通知页面路径
		        orderInfo += "&notify_url=" + "\"" + "http://notify.msp.hk/notify.htm" + "\"";
		 
		        // 服务接口名称， 固定值
		        orderInfo += "&service=\"mobile.securitypay.pay\"";
		 
		        // 支付类型， 固定值
		        orderInfo += "&payment_type=\"1\"";
		 
		        // 参数编码， 固定值
		        orderInfo += "&_input_charset=\"utf-8\"";
		 
		        // 设置未付款交易的超时时间
		        // 默认30分钟，一旦超时，该笔交易就会自动被关闭。
		        // 取值范围：1m～15d。
		        // m-分钟，h-小时，d-天，1c-当天（无论交易何时创建，都在0点关闭）。
		        // 该参数数值不接受小数点，如1.5h，可转换为90m。
		        orderInfo += "&it_b_pay=\"30m\"";
		 
		        // 支付宝处理完请求后，当前页面跳转到商户指定页面的路径，可空
		        orderInfo += "&return_url=\"m.alipay.com\"";
		 
		        // Each field is written as key="value" and joined with "&"; partner and seller
		        // come from the static fields, so pay() must not run before handler2 has filled
		        // them.
		        return orderInfo;
		    }
		 
		    /**
		     * get the out_trade_no for an order. 生成订单 
		     * 
		     */
		    public String getOutTradeNo() {
		        // Takes the month-to-second timestamp and appends a random int, which may be
		        // negative. For example, "0315143022" and "1234567890" give "031514302212345"
		        // after cutting to 15 characters.
		        SimpleDateFormat format = new SimpleDateFormat("MMddHHmmss", Locale.getDefault());
		        Date date = new Date();
		        String key = format.format(date);
		        
		        Random r = new Random();
		        key = key + r.nextInt();
		        key = key.substring(0, 15);
		        return key;
		    }
		 
		    /**
		     * sign the order info. 请服务端对订单信息进行签名，须在子线程中调用
		     * 
		     * @param content
		     *            待签名订单信息
		     */
		    public String sign(String content) {
		        // Delegates signing to SignUtils; a null result becomes an empty signature in
		        // pay().
		        return SignUtils.sign(content);
		    }
		 
		    /**
		     * get the sign type we use. 获取签名方式
		     * 
		     */
		    public String getSignType() {
		        // Added after the signature in the payment string that pay() builds.
		        return "sign_type=\"RSA\"";
		    }

}
