/*
 * Lets the user rate an order with one to five stars, write a comment and submit both. xUtils
 * binds the annotated views and routes the listed clicks into onClick. Star taps update the score
 * string and the star images, and the submit button sends one GET request with the order id,
 * score, encoded text and current user. The handler takes the reply as success, shows a toast,
 * closes the page and sets the shared MyApplication.isComment flag to true.
 */
package com.evlavik.banma.UI.More;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evlavik.banma.R;
import com.evlavik.banma.Util.HttpSendUtil;
import com.evlavik.banma.Util.UTil;
import com.evlavik.banma.application.MyApplication;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 
 * 商品物流点评
 */
public class GoodsCommentActivity extends Activity {

	
	private HttpSendUtil httpSendUtil;
	
	/**
	 * Any message counts as a successful submission; finish() only requests the close, so the flag
	 * set after it is still written.
	 */
	private Handler handler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			Toast.makeText(GoodsCommentActivity.this, "评论成功", Toast.LENGTH_SHORT).show();
			finish();
			MyApplication.isComment = true;
		};
	};
	
	@ViewInject(R.id.Title)
	private TextView title;
	
	@ViewInject(R.id.ln_all)
	private LinearLayout ln_all;
	
	@ViewInject(R.id.iv_one)
	private ImageView iv_one;
	@ViewInject(R.id.iv_two)
	private ImageView iv_two;
	@ViewInject(R.id.iv_three)
	private ImageView iv_three;
	@ViewInject(R.id.iv_four)
	private ImageView iv_four;
	@ViewInject(R.id.iv_five)
	private ImageView iv_five;
	
	@ViewInject(R.id.et_content)
	private EditText et_content;
	
	/**
	 * Empty until a star is tapped; submitting before that sends an empty score parameter.
	 */
	private String score="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goodscomment_activity);
		
		// Must come after setContentView, since injection finds the ids in the loaded layout, and
		// before title.setText, which needs the injected field.
		ViewUtils.inject(this);
		
		title.setText("我的订单");
		
		httpSendUtil = new HttpSendUtil(handler,this);
		
	}
	
	/**
	 * Only the ids listed here are routed to onClick; a new clickable view needs its id added here
	 * as well as a case below.
	 */
	@OnClick({R.id.btn_comment,R.id.iv_one,R.id.iv_two,R.id.iv_three,R.id.iv_four,R.id.iv_five,
		R.id.title2image1,R.id.ln_all})
	public void onClick(View v){
		switch (v.getId()) {
		
		// orderId is read from the launching intent, and if that extra is absent, string
		// concatenation writes "null" into the URL; score and creator are appended as they are.
		case R.id.btn_comment://提交评论
			httpSendUtil.sendrequest(MyApplication.BaseUrl+"/banma_interface/3486.do?"
					+"orderId="+getIntent().getStringExtra("orderId")
					+"&score="+score
					+"&content="+Uri.encode(et_content.getText().toString())
					+"&creator="+UTil.getPersonid(this) );
			break;
		case R.id.title2image1://返回键
			finish();
			break;
		case R.id.ln_all:
			// Tapping the background layout hides the keyboard, using the tapped view's window
			// token.
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			break;
		// Star n sets score to n (drawn as scoren on the shop) and lights stars 1 to n.
		case R.id.iv_one:
			// Each case resets all five images, so tapping the third star and then the first
			// leaves score "1" with only the first star lit.
			score="1";
			iv_one.setBackgroundResource(R.drawable.star);
			iv_two.setBackgroundResource(R.drawable.starno);
			iv_three.setBackgroundResource(R.drawable.starno);
			iv_four.setBackgroundResource(R.drawable.starno);
			iv_five.setBackgroundResource(R.drawable.starno);
			break;
		case R.id.iv_two:
			score="2";
			iv_one.setBackgroundResource(R.drawable.star);
			iv_two.setBackgroundResource(R.drawable.star);
			iv_three.setBackgroundResource(R.drawable.starno);
			iv_four.setBackgroundResource(R.drawable.starno);
			iv_five.setBackgroundResource(R.drawable.starno);
			break;
		case R.id.iv_three:
			score="3";
			iv_one.setBackgroundResource(R.drawable.star);
			iv_two.setBackgroundResource(R.drawable.star);
			iv_three.setBackgroundResource(R.drawable.star);
			iv_four.setBackgroundResource(R.drawable.starno);
			iv_five.setBackgroundResource(R.drawable.starno);
			break;
		case R.id.iv_four:
			score="4";
			iv_one.setBackgroundResource(R.drawable.star);
			iv_two.setBackgroundResource(R.drawable.star);
			iv_three.setBackgroundResource(R.drawable.star);
			iv_four.setBackgroundResource(R.drawable.star);
			iv_five.setBackgroundResource(R.drawable.starno);
			break;
		case R.id.iv_five:
			score="5";
			iv_one.setBackgroundResource(R.drawable.star);
			iv_two.setBackgroundResource(R.drawable.star);
			iv_three.setBackgroundResource(R.drawable.star);
			iv_four.setBackgroundResource(R.drawable.star);
			iv_five.setBackgroundResource(R.drawable.star);
			break;
			
		default:
			break;
		}
		
	}

	

}
