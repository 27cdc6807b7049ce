/*
 * Main screen. A TabHost holds five activities whose tab tags are the entries of text, and five
 * injected RadioButtons serve as the visible tab bar. Checking a radio selects the tab with the
 * matching tag, and a tab change recolours and checks the radio at the same index. An intent extra
 * "single" equal to "1" opens the nearby tab at index 3. The More radio opens LoginActivity
 * instead of its tab when "issumbit" in the "person" preferences is false. Other screens reach
 * this one through launch.
 */
package com.evlavik.banma.UI;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TabHost;

import cn.aow.android.DAOW;

import com.evlavik.banma.R;
import com.evlavik.banma.UI.Help.Help;
import com.evlavik.banma.UI.Login.LoginActivity;
import com.evlavik.banma.UI.More.More;
import com.evlavik.banma.UI.home.Home;
import com.evlavik.banma.UI.home.LinliActivityList;
import com.evlavik.banma.UI.home.NearByActivity;
import com.evlavik.banma.Util.UTil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class JinCaiZhiHomeActivity extends TabActivity implements CompoundButton.OnCheckedChangeListener {
	

	@ViewInject(R.id.radio_button1)
	RadioButton radio1; //首页
	@ViewInject(R.id.radio_button2)
	RadioButton radio2;//便民
	@ViewInject(R.id.radio_button3)
	RadioButton radio3;//邻里
	@ViewInject(R.id.radio_button4)
	RadioButton radio4;//周边
	@ViewInject(R.id.radio_button5)
	RadioButton radio5;//更多
	TabHost tab;
	RadioButton[] radio;
	
	/**
	 * Serves as both tab tags and indicator labels. Its index order must match image, the intents
	 * in onCreate and radio.
	 */
	String[] text={"首页","便民","邻里","周边","更多"};
	int[] image={R.drawable.shouyenofocus,R.drawable.pricenofocus,
			R.drawable.helpnofocus,R.drawable.discountnofocus,
			R.drawable.morenofocus};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jin_cai_zhi_home);
		ViewUtils.inject(this); 
		tab=getTabHost();
		// Built after injection so it holds the injected buttons, indexed the same way as the
		// tabs.
		radio=new RadioButton[]{radio1,radio2,radio3,radio4,radio5};
		Intent []intent={
				new Intent(this,Home.class),//首页
				new Intent(this,Help.class),//便民
				new Intent(this,LinliActivityList.class),
				new Intent(this,NearByActivity.class),//周边
				new Intent(this,More.class) //更多
		};
		for (int i = 0; i < intent.length; i++) {
			tab.addTab(tab.newTabSpec(text[i]).setIndicator(text[i],getResources().getDrawable(image[i])).setContent(intent[i]));
		} 
		for (int i = 0; i < radio.length; i++) {
			radio[i].setOnCheckedChangeListener(this);
		}
		
		//判断周边
		String single = getIntent().getStringExtra("single");
		// Only the exact string "1" selects the nearby tab. A missing extra or any other value
		// falls through to tab 0.
		if ("1".equals(single)) {
			tab.setCurrentTab(3);
			
			// Checking the radio also fires onCheckedChanged, which selects the same tab again by
			// tag.
			changeradiobutton(3);
			radio[3].setChecked(true);
			radio[3].setTextColor(getResources().getColor(R.color.radiotextcolor));
			tab.setCurrentTabByTag(text[3]);
		}else {
			tab.setCurrentTab(0);
			changeradiobutton(0);
			radio[0].setChecked(true);
			radio[0].setTextColor(getResources().getColor(R.color.radiotextcolor));
		}
		tab.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

			@Override
			public void onTabChanged(String tabId) {

				// Covers indices 0 to childCount-2, so with five tabs the fifth radio is neither
				// recoloured nor checked here.
				for (int i = 0; i < tab.getTabWidget().getChildCount()-1; i++) {
					if (tab.getCurrentTab()==i) {
						radio[i].setTextColor(getResources().getColor(R.color.radiotextcolor));
						radio[i].setChecked(true);
					} else{
						radio[i].setTextColor(getResources().getColor(R.color.white));
					}
				}
				
			}
		});
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if (DAOW.getInstance(this)!=null) {
			// On every resume the ad SDK's user id is refreshed from the stored person id, when
			// one exists.
			if (UTil.getPersonid(this)!=null) {
				DAOW.getInstance(this).setUserId(UTil.getPersonid(this));
			}
			
		}
	}
	//设置选中标题颜色
	private void changeradiobutton(int x){

		// Uses the same bound as the tab listener, so x equal to 4 would recolour indices 0 to 3
		// white and mark nothing.
		for (int i = 0; i < tab.getTabWidget().getChildCount()-1; i++) {
			if (x==i) {
				radio[i].setTextColor(getResources().getColor(R.color.radiotextcolor));
				radio[i].setChecked(true);
			} else {
				radio[i].setTextColor(getResources().getColor(R.color.white));
			}
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			switch (buttonView.getId()) {
			case  R.id.radio_button1  :  // 首页
				tab.setCurrentTabByTag(text[0]);
				break;
			case  R.id.radio_button2  : //便民
				tab.setCurrentTabByTag(text[1]);
				break;
			case  R.id.radio_button3  : //邻里
				tab.setCurrentTabByTag(text[2]);
				break;
			case  R.id.radio_button4  : //周边
					tab.setCurrentTabByTag(text[3]);	
				break;	
			case  R.id.radio_button5  : //更多	
				// When not logged in, the login screen opens with "ismore" set and the current tab
				// stays selected.
				if (!getSharedPreferences("person",MODE_PRIVATE).getBoolean("issumbit",false)) {
					Intent intent=new Intent(JinCaiZhiHomeActivity.this, LoginActivity.class);
					intent.putExtra("ismore", true);
					 startActivity(intent);
				} else {
					tab.setCurrentTabByTag(text[4]);
				}
				break;	
			}
		} 
	}
	

	//以CLEAR_TOP方式启动主页
	public static void launch(Context c){

		Intent intent=new Intent(c,JinCaiZhiHomeActivity.class);
		// If an instance is already in the task, the activities above it are finished rather than
		// a new copy being stacked on top.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		c.startActivity(intent);
	
	}
}
