/*
 * Shows the discount home screen: an advertising pager and six category tiles. Tapping a tile
 * opens the discount list for a numeric category id. The collection tile opens the saved list when
 * the user is logged in, or the login screen when not. Fields are filled by xUtils injection after
 * the layout is set, and only then does the ad request run. Back presses go through
 * UTil.TwiceBack, which is given the time of the previous press and returns the value to keep.
 */
package com.evlavik.banma.UI.Discount;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.evlavik.banma.R;
import com.evlavik.banma.UI.Login.LoginActivity;
import com.evlavik.banma.UI.More.MyCollectionActivity;
import com.evlavik.banma.Util.AdvertiseUtil;
import com.evlavik.banma.Util.UTil;
import com.evlavik.banma.application.MyApplication;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class Discount extends Activity {
	@ViewInject(R.id.ln_lyjd)private LinearLayout ln_lyjd;
	@ViewInject(R.id.ln_shfw)private LinearLayout ln_shfw;
	@ViewInject(R.id.ln_mscy)private LinearLayout ln_mscy;
	@ViewInject(R.id.ln_xxyl)private LinearLayout ln_xxyl;
	@ViewInject(R.id.ln_scyh)private LinearLayout ln_scyh;
	@ViewInject(R.id.ln_zxyh)private LinearLayout ln_zxyh;
	@ViewInject(R.id.ln_back)private LinearLayout ln_back;
	@ViewInject(R.id.viewpage)ViewPager viewpage;
	@ViewInject(R.id.viewGroup)ViewGroup viewGroup;
	@ViewInject(R.id.mycollection)LinearLayout mycollection;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window feature has to be requested before setContentView, or Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.discount);
		// Injection needs the layout already set; it fills the annotated fields and wires the
		// @OnClick methods, and initadImage relies on viewGroup and viewpage being filled here.
		ViewUtils.inject(this);
		initadImage();
	}
	@OnClick(R.id.mycollection)
	public void clickcoll(View view){
	
		if (UTil.getPersonSumbit(this)) {
			startActivity(new Intent(Discount.this,MyCollectionActivity.class));
		} else {
			startActivity(new Intent(this,LoginActivity.class));
		}
	}
	@OnClick({R.id.ln_mscy,R.id.ln_xxyl,R.id.ln_lyjd,R.id.ln_shfw,R.id.ln_zxyh,R.id.ln_scyh})
	public void onClick(View view) {
		// The id extra runs from 0 to 5. It is the category number the list screen sends as
		// favourableCategoryId and uses to index MyApplication.text2 for its title. It does not
		// follow the field order, e.g. ln_scyh gives 4 and ln_shfw gives 3.
		Intent intent=new Intent(this, RestaurantfoodActivity.class);
		switch (view.getId()) {
		case R.id.ln_mscy:intent.putExtra("id", 0);break;
		case R.id.ln_xxyl:intent.putExtra("id", 1);break;
		case R.id.ln_scyh:intent.putExtra("id", 4);break;
		case R.id.ln_shfw:intent.putExtra("id", 3);break;
		case R.id.ln_zxyh:intent.putExtra("id", 5);break;
		case R.id.ln_lyjd:intent.putExtra("id", 2);break;
		}
		startActivity(intent);
	}
	/**
	 * Time of the previous back press as kept by UTil.TwiceBack; 0 means no press yet.
	 */
	private long firstTime = 0;
	@Override
	public void onBackPressed() {
		firstTime=UTil.TwiceBack(Discount.this, firstTime);
	}
	private void initadImage() {
		// The helper gets the pager and its indicator group; the request asks for ad position 6.
		AdvertiseUtil advertiseUtil = new AdvertiseUtil(viewGroup, viewpage,
				Discount.this);
		advertiseUtil.adSend(MyApplication.BaseUrl
				+ "/banma_interface/3409.do?adPositionId=6");
	}
}
