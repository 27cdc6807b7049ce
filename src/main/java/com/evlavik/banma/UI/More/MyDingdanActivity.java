/*
 * Lists the member's goods orders in a pull-to-refresh list, switching between current orders
 * (flag "0") and past orders (flag "1"), and lets unpaid online orders be paid through the Alipay
 * SDK. Order requests all go through httpSendUtil, whose single handler decides what to do with
 * each reply by the state string set just before the request: "initData" and "refresh" rebuild the
 * list, "loadMore" appends, and "paid" triggers a reload. A second request fills
 * MyApplication.PARTNER and SELLER, which the pay button needs before it builds the order string.
 * Payment runs on a worker thread and posts its result to mHandler. On success, mHandler reports
 * the payment to the server with state "paid", so that reply leads to a fresh list load.
 */
package com.evlavik.banma.UI.More;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.evlavik.banma.R;
import com.evlavik.banma.UI.price.DingdanDeatilsActivity;
import com.evlavik.banma.Util.HttpSendUtil;
import com.evlavik.banma.Util.PayResult;
import com.evlavik.banma.Util.SignUtils;
import com.evlavik.banma.Util.UTil;
import com.evlavik.banma.Util.XListView;
import com.evlavik.banma.Util.imageloader.ImageLoader;
import com.evlavik.banma.application.MyApplication;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import evlavik.entity.goodsorder.Goodsorder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.json.JSONObject;

public class MyDingdanActivity extends Activity  implements XListView.IXListViewListener{
	@ViewInject(R.id.title2image1)
	private ImageView iv_back;
	@ViewInject(R.id.Title)
	private TextView title;
	@ViewInject(R.id.lv_dingdan)
	private XListView lv_dingdan;
	@ViewInject(R.id.now_dingdan)
	private TextView now_dingdan;
	@ViewInject(R.id.his_dingdan)
	private TextView his_dingdan;
	/**
	 * Sent as the flag query parameter; the two tab click handlers set it to "0" or "1".
	 */
	private String flag="0";
	private HttpSendUtil httpSendUtil;
	private HttpSendUtil httpSendUtil2;
	List<Goodsorder> mList;
	/**
	 * Page index for load-more requests; only initData1 sends it, while initData always asks for
	 * page 1.
	 */
	private int page=1;
	/**
	 * Tells handler how to treat the next reply from httpSendUtil, so it must be set before each
	 * sendrequest call.
	 */
	private String state="";
	List<Goodsorder> mList1=new ArrayList<Goodsorder>();
	private MyAdapter adapter;
	private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;
	private ImageLoader imageLoader=new ImageLoader(this);
	   /**
	    * Runs on the main thread and receives results that the pay and check worker threads post,
	    * so the Toasts and the follow-up request happen on the UI thread.
	    */
	   private Handler mHandler = new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case SDK_PAY_FLAG: {
					PayResult payResult = new PayResult((String) msg.obj);
					// 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿支付宝公钥验签
					payResult.getResult();
					String resultStatus = payResult.getResultStatus();
					// 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
					if (TextUtils.equals(resultStatus, "9000")) {
						Toast.makeText(MyDingdanActivity.this, "支付成功",
								0).show();
						// The order id comes from the position field, which the pay button stored
						// before pay started; mList must still hold that row when the result
						// arrives.
						String zhifu_url=MyApplication.BaseUrl+"/banma_interface/3482.do?orderId="+mList.get(position).getId()+"&memberId="+UTil.getPersonid(MyDingdanActivity.this);
						// 标为已付款之后再刷新列表
						state="paid";
						httpSendUtil.sendrequest(zhifu_url);
					} else {
						// 判断resultStatus 为非“9000”则代表可能支付失败
						// “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
						if (TextUtils.equals(resultStatus, "8000")) {
							Toast.makeText(MyDingdanActivity.this, "支付结果确认中",
									0).show();
						} else {
							// 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
							Toast.makeText(MyDingdanActivity.this, "支付失败",
									0).show();
						}
					}
					break;
				}
				// msg.obj is the boolean from checkAccountIfExist, so the Toast shows true or
				// false.
				case SDK_CHECK_FLAG: {
					Toast.makeText(MyDingdanActivity.this,
							"检查结果为：" + msg.obj, 0).show();
					break;
				}
				default:
					break;
				}
			};
		};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.mydingdan);
		ViewUtils.inject(this);
		title.setText("我的订单");
		lv_dingdan.setPullLoadEnable(true);
		lv_dingdan.setXListViewListener(this);
		// Created before the first initData because every order request is sent through this
		// instance.
		httpSendUtil=new HttpSendUtil(handler,MyDingdanActivity.this);
		state="initData";
		initData();
		// Fetches the partner and seller values alongside the order list; until that reply
		// arrives, the pay button only shows the retry toast.
		initPayData();
		iv_back.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View arg0) {
				MyDingdanActivity.this.finish();
			}
		});
		now_dingdan.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Switching tabs resets paging and rebuilds the list from the first page of the
				// chosen flag.
				now_dingdan.setTextColor(getResources().getColor(R.color.shop));
				his_dingdan.setTextColor(Color.BLACK);
				flag="0";
				page=1;
				state="initData";
				initData();
			}
		});
		his_dingdan.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				now_dingdan.setTextColor(Color.BLACK);
				his_dingdan.setTextColor(getResources().getColor(R.color.shop));
				flag="1";
				page=1;
				state="initData";
				initData();
			}
		});
		lv_dingdan.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(android.widget.AdapterView<?> parent,
					View view, int position, long id) {
				Intent intent = new Intent(MyDingdanActivity.this,
						DingdanDeatilsActivity.class);
				// The code treats list positions as one ahead of mList indices, so 1 is
				// subtracted; for example, a click at position 1 opens mList.get(0).
				intent.putExtra("orderId", mList.get(position - 1).getId());
				intent.putExtra("isMore", true);
				startActivity(intent);
				
			}
		});
	}
	/**
	 * MyApplication.isComment is set outside this class. When it is set, the list and payment
	 * settings are reloaded, and it is cleared so the reload happens only once per set.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		if(MyApplication.isComment){
			mList.clear();
			page=1;
			initData();
			initPayData();
			MyApplication.isComment=false;
		}
	}
    /**
     * 初始化支付数据
     */
    private void initPayData() {
    	// A fresh instance is created on each call, and handler2 reads its result from the
    	// httpSendUtil2 field.
    	httpSendUtil2=new HttpSendUtil(handler2, MyDingdanActivity.this);
    	// The random number makes each request URL different.
    	String address_url=MyApplication.BaseUrl+"/banma_interface/3487.do?random="+Math.random();
    	httpSendUtil2.sendrequest(address_url);
	}
	private Handler handler2 = new Handler() {
		public void handleMessage(android.os.Message msg) {
			// Only the first object is used. optString returns "" for a missing key, and the pay
			// click treats "" like null, so missing values lead to the retry toast.
			ArrayList<JSONObject> payData = httpSendUtil2.getListobject();
			if (payData != null && payData.get(0) != null) {
				
				MyApplication.PARTNER = payData.get(0).optString("partner");
				MyApplication.SELLER = payData.get(0).optString("seller");
			}
		};
	};
	private void initData() {
		// Always requests page 1 with 10 rows, whatever the value of page is.
		String Url=MyApplication.BaseUrl+"/banma_interface/3479.do?flag="+flag+"&page="+1+"&rows="+10+"&memberId="+UTil.getPersonid(MyDingdanActivity.this);
		httpSendUtil.sendrequest(Url);
	}
	private void initData1() {
	    String Url=MyApplication.BaseUrl+"/banma_interface/3479.do?flag="+flag+"&page="+page+"&rows="+10+"&memberId="+UTil.getPersonid(MyDingdanActivity.this);
		httpSendUtil.sendrequest(Url);
	}
	/**
	 * Dispatches on state. The "paid" reply only starts a new page-1 load, and nothing is read
	 * from it.
	 */
	private Handler handler = new Handler(){
			public void handleMessage(Message msg) {
				ArrayList<JSONObject> listobject = httpSendUtil.getListobject();
				if(state.equals("paid")){
					state="initData";
					initData();
				}else if(state.equals("initData")||state.equals("refresh")){
		        	// A new list and a new adapter replace the old ones, so rows from earlier
		        	// pages are dropped.
		        	mList=new ArrayList<Goodsorder>();
					for (int i = 0; i < listobject.size(); i++) {
						Goodsorder goodsorder=new Goodsorder();
						try {
							JSONObject jsonObject = listobject.get(i);
							goodsorder.setId(jsonObject.optString("id"));
							goodsorder.setShopImg(jsonObject.optString("shopImg"));
							goodsorder.setShopName(jsonObject.optString("shopName"));
							goodsorder.setCreatedate(jsonObject.optString("createdate"));
							goodsorder.setOrderstatus(jsonObject.optString("orderstatus"));
							goodsorder.setOrderprice(jsonObject.optString("orderprice"));
							goodsorder.setPaytype(jsonObject.optString("paytype"));
							goodsorder.setPaystatus(jsonObject.optString("paystatus"));
							goodsorder.setReviewType(jsonObject.optString("reviewType"));
							mList.add(goodsorder);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					adapter = new MyAdapter();
					lv_dingdan.setAdapter(adapter);
		        }else if(state.equals("loadMore")){
		        		for(int i=0;i<listobject.size();i++){
		        			Goodsorder goodsorder=new Goodsorder();
		        			try {
								JSONObject jsonObject = listobject.get(i);
								goodsorder.setId(jsonObject.optString("id"));
								goodsorder.setShopImg(jsonObject.optString("shopImg"));
								goodsorder.setShopName(jsonObject.optString("shopName"));
								goodsorder.setCreatedate(jsonObject.optString("createdate"));
								goodsorder.setOrderstatus(jsonObject.optString("orderstatus"));
								goodsorder.setOrderprice(jsonObject.optString("orderprice"));
								goodsorder.setPaytype(jsonObject.optString("paytype"));
								goodsorder.setPaystatus(jsonObject.optString("paystatus"));
								goodsorder.setReviewType(jsonObject.optString("reviewType"));
								mList.add(goodsorder);
							} catch (Exception e) {
								e.printStackTrace();
							}
		        		}
		        		// Appends to the same mList that the existing adapter reads, so notifying
		        		// that adapter is enough.
		        		adapter.notifyDataSetChanged();
		        }
			};
	};
    /**
     * 支付
     */
    public void pay(String price) {
        // 订单
        final String orderInfo = getOrderInfo("区别大了", "消费", price);
        // Signing and PayTask.pay run off the main thread. pay blocks until the payment flow
        // returns, and the result string then goes to mHandler as SDK_PAY_FLAG.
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
                String payInfo = orderInfo + "&sign=\"" + sign + "\"&"
                        + getSignType();
                // 构造PayTask 对象
                PayTask payTask = new PayTask(MyDingdanActivity.this);
                // 调用支付接口，获取支付结果
                String result = payTask.pay(payInfo);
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
     * 查询终端设备是否存在支付宝认证账户
     */
    public void check(View v) {
        // Works like pay: the account check runs on its own thread and the boolean is posted to
        // mHandler as SDK_CHECK_FLAG.
        Runnable checkRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask payTask = new PayTask(MyDingdanActivity.this);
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
     * 获取SDK版本号
     */
    public void getSDKVersion() {
        // Runs on the calling thread and shows the SDK's version string in a Toast.
        PayTask payTask = new PayTask(MyDingdanActivity.this);
        String version = payTask.getVersion();
        Toast.makeText(MyDingdanActivity.this, version, 
        		0).show();
    }    
	/**
	 * Builds key="value" pairs joined by &. Partner and seller are read from MyApplication at call
	 * time, so initPayData's reply must have arrived first. Subject and body come from pay's fixed
	 * strings, and price comes from the order's orderprice.
	 */
	public String getOrderInfo(String subject, String body, String price ) {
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
        orderInfo += "&notify_url=" + "\"" + "http://notify.msp.hk/notify.htm"
                + "\"";
        // 服务接口名称， 固定值
        orderInfo += "&service=\"mobile.securitypay.pay\"";
        // 支付类型， 固定值
        orderInfo += "&payment_type=\"1\"";
        // 参数编码， 固定值
        orderInfo += "&_input_charset=\"utf-8\"";
        // 设置未付款交易的超时时间
        // 默认30 分钟，一旦超时，该笔交易就会自动被关闭。
        // 取值范围：1m～15d。
        // m-分钟，h-小时，d-天，1c-当天（无论交易何时创建，都在0 点关闭）。
        // 该参数数值不接受小数点，如1.5h，可转换为90m。
        orderInfo += "&it_b_pay=\"30m\"";
        // 支付宝处理完请求后，当前页面跳转到商户指定页面的路径，可空
        orderInfo += "&return_url=\"m.alipay.com\"";
        return orderInfo;
    }
    /**
     * get the out_trade_no for an order. 生成商户订单号，该值在商户端应保持唯一（可自定义格式规范）
     */
    public String getOutTradeNo() {
        // The 10-character month-day-time prefix is followed by a random int, which may be
        // negative. The result is then cut to 15 characters; for example, "0315142530" plus
        // "-123456789" gives "0315142530-1234".
        SimpleDateFormat format = new SimpleDateFormat("MMddHHmmss",
                Locale.getDefault());
        Date date = new Date();
        String key = format.format(date);
        Random r = new Random();
        key = key + r.nextInt();
        key = key.substring(0, 15);
        return key;
    }
    /**
     * sign the order info. 请服务端对订单信息进行签名，须在子线程中调用
     * @param content 待签名订单信息
     */
    public String sign(String content) {
        // Delegates to SignUtils; pay calls it from its worker thread.
        return SignUtils.sign(content);
    }
    /**
     * get the sign type we use. 获取签名方式
     */
    public String getSignType() {
        // Appended after the sign parameter in pay's final string.
        return "sign_type=\"RSA\"";
    }
	@Override
	public void onRefresh() {
		// Stops the list indicators first, then reloads page 1 in "refresh" mode, which rebuilds
		// the list.
		onLoad();
		page=1;
		state="refresh";
		initData();
	}
	@Override
	public void onLoadMore() {
		onLoad();
		if(mList1!=null){
			mList1.clear();
		}
		// Moves to the next page and sends it through initData1 in "loadMore" mode, so handler
		// appends the rows.
		page++;
		state="loadMore";
		initData1();
	}
	/**
	 * Ends both the refresh and load-more indicators and stamps the current time as the list's
	 * refresh time.
	 */
	private void onLoad() {
		lv_dingdan.stopRefresh();
		lv_dingdan.stopLoadMore();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date=new Date();
		String today = format.format(date);
		lv_dingdan.setRefreshTime(today);
	}
	/**
	 * Reads the mList field directly. When handler replaces mList, it also creates a new adapter,
	 * so an adapter never outlives the list it was built for.
	 */
	class MyAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public Object getItem(int arg0) {
			return mList.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(final int arg0, View arg1, ViewGroup arg2) {
			ViewHolder holder;
			// Rows are recycled: a new view stores its child views in a ViewHolder tag, and a
			// reused view gets them back from the tag.
			if(arg1==null){
				arg1 = LayoutInflater.from(MyDingdanActivity.this).inflate(R.layout.dingdanitem, null);
				holder = new ViewHolder();
				holder.shopImg = (ImageView) arg1.findViewById(R.id.iv_img);
				holder.shopName = (TextView) arg1.findViewById(R.id.shop_name);
				holder.shopMoney = (TextView) arg1.findViewById(R.id.shop_money);
				holder.shopTime = (TextView) arg1.findViewById(R.id.shop_time);
				holder.shopStatu = (TextView) arg1.findViewById(R.id.shop_statu);
				holder.shopZhifu = (TextView) arg1.findViewById(R.id.shop_zhifu);
				holder.shop_comment=(TextView) arg1.findViewById(R.id.shop_comment);
				holder.shop_commented=(TextView) arg1.findViewById(R.id.shop_commented);
				arg1.setTag(holder);
			}else{
				holder = (ViewHolder) arg1.getTag();
			}
			final Goodsorder goodsorder=mList.get(arg0);
			imageLoader.DisplayImage(goodsorder.getShopImg(), holder.shopImg, R.drawable.moren);
			holder.shopName.setText(goodsorder.getShopName());
			holder.shopMoney.setText(goodsorder.getOrderprice());
			holder.shopTime.setText(goodsorder.getCreatedate());
			// Both comment views are hidden first because a recycled row may still show them from
			// an earlier order; only a finished order turns one back on.
			holder.shop_comment.setVisibility(View.GONE);
			holder.shop_commented.setVisibility(View.GONE);
			if("0".equals(goodsorder.getPaytype())){//货到付款
				holder.shopZhifu.setVisibility(View.GONE);
				if("0".equals(goodsorder.getOrderstatus())){
					holder.shopStatu.setText("等待确认");
				}else if("1".equals(goodsorder.getOrderstatus())){
					holder.shopStatu.setText("等待送货");
				}else if("3".equals(goodsorder.getOrderstatus())||"2".equals(goodsorder.getOrderstatus())){
					holder.shopStatu.setText("已取消");
				}else if("4".equals(goodsorder.getOrderstatus())){
					holder.shopStatu.setText("已完成");
					if("0".equals(goodsorder.getReviewType())||goodsorder.getReviewType()==null){
						holder.shop_comment.setVisibility(View.VISIBLE);
						holder.shop_commented.setVisibility(View.GONE);
					}else{
						holder.shop_comment.setVisibility(View.GONE);
						holder.shop_commented.setVisibility(View.VISIBLE);
					}
				}
			}else{
				// In this branch, an unpaid order shows the pay button and the waiting-for-payment
				// label, and its order status is not shown.
				if("0".equals(goodsorder.getPaystatus())){
					holder.shopZhifu.setVisibility(View.VISIBLE);
					holder.shopStatu.setText("等待付款");
				}else{
					holder.shopZhifu.setVisibility(View.GONE);
					if("0".equals(goodsorder.getOrderstatus())){
						holder.shopStatu.setText("等待确认");
					}else if("1".equals(goodsorder.getOrderstatus())){
						holder.shopStatu.setText("等待送货");
					}else if("3".equals(goodsorder.getOrderstatus())||"2".equals(goodsorder.getOrderstatus())){
						holder.shopStatu.setText("已取消");
					}else if("4".equals(goodsorder.getOrderstatus())){
						holder.shopStatu.setText("已完成");
						// A reviewType of "0" or null shows the comment entry; any other value
						// shows the already-commented label instead.
						if("0".equals(goodsorder.getReviewType())||goodsorder.getReviewType()==null){
							holder.shop_comment.setVisibility(View.VISIBLE);
							holder.shop_commented.setVisibility(View.GONE);
						}else{
							holder.shop_comment.setVisibility(View.GONE);
							holder.shop_commented.setVisibility(View.VISIBLE);
						}
					}
				}
				
			}
			// The listener is set again on every getView so it captures this row's order and
			// index, not those of the row the view was recycled from.
			holder.shopZhifu.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Pays only when both partner and seller are non-null and non-empty; otherwise
					// it shows the toast and requests the values again, so a later tap can
					// succeed.
					if(MyApplication.SELLER!=null&&MyApplication.PARTNER!=null&&
							!"".equals(MyApplication.SELLER)&&!"".equals(MyApplication.PARTNER)){
						// Saved for mHandler, which uses it after a successful payment to find
						// which order to report.
						position = arg0;
						pay(goodsorder.getOrderprice());
					}else{
						UTil.ShowToast(MyDingdanActivity.this, "支付异常，请重新支付！");
						initPayData();
					}
				}
			});
			holder.shop_comment.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(MyDingdanActivity.this, GoodsCommentActivity.class);
					String id = goodsorder.getId();
					intent.putExtra("orderId", id);
					startActivity(intent);
				}
			});
			return arg1;
		}
		
	}
	class ViewHolder{
		ImageView shopImg;
		TextView shopName;
		TextView shopMoney;
		TextView shopTime;
		TextView shopStatu;
		TextView shopZhifu;
		TextView shop_comment;
		TextView shop_commented;
	} 
	/**
	 * Written by the pay button and read by mHandler when the payment result arrives.
	 */
	private int position=0;
}
