/*
 * Runs the home screen: a banner pager sized to a third of the screen, a title showing the chosen
 * cell, and a grid with four fixed entries followed by sections fetched from the server. On
 * create, and on restart when MyApplication.isChooseCell is set, it loads ads first and then
 * requests the section list. Either request is sent only when a city id is saved in the "cityId"
 * preferences. The section response arrives in the handler, which uses the state string to
 * recognise it, refills nameList and iconList, and installs a new GridAdapter. Grid taps send
 * positions 0 to 3 to fixed screens and later positions to sections shifted by four.
 */
package com.evlavik.banma.UI.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.evlavik.banma.Adapter.GridAdapter;
import com.evlavik.banma.R;
import com.evlavik.banma.UI.More.SelectVillageActivity;
import com.evlavik.banma.UI.weizhang.WeiZhangActivity;
import com.evlavik.banma.Util.AdvertiseUtil;
import com.evlavik.banma.Util.HttpSendUtil;
import com.evlavik.banma.Util.JSONTOJAVA;
import com.evlavik.banma.Util.UTil;
import com.evlavik.banma.application.MyApplication;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;

import evlavik.entity.section.Section;
import evlavik.entity.sysNotice.SysNotice;

import java.util.ArrayList;
import java.util.List;

public class Home extends Activity {

	@ViewInject(R.id.hometitle)
	TextView hometitle;

	@ViewInject(R.id.homegrid)
	GridView grid;
	GridAdapter gridAdapter;
	AdvertiseUtil advertiseUtil;
	HttpSendUtil httpSendUtil;

	TabHost tab;

	@ViewInject(R.id.viewGroup)
	ViewGroup viewGroup;
	@ViewInject(R.id.viewpage)
	ViewPager viewpage;
	@ViewInject(R.id.ln_viewpager)
	LinearLayout ln_viewpager;
	private SharedPreferences sharedPreferences;
	ArrayList<SysNotice> sysArrayList;
	ArrayList<String> listtitle;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView, otherwise the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home);
		// Fills the @ViewInject fields and binds clickTitle and clickgrid; every view use below
		// depends on this having run.
		ViewUtils.inject(this);

		int display_height;
		WindowManager wm = this.getWindowManager();

		// The banner area gets one third of the screen height, e.g. a 1920 px display gives 640
		// px.
		display_height = wm.getDefaultDisplay().getHeight();
		ViewGroup.LayoutParams params = ln_viewpager.getLayoutParams();
		params.height = display_height / 3;
		ln_viewpager.setLayoutParams(params);

		initcell();

		// The handler is a field initializer, so it already exists here; responses to requests
		// sent through httpSendUtil are delivered to it.
		httpSendUtil = new HttpSendUtil(handler, this);

		// initadImage must run before initGridView because it is the only place sharedPreferences
		// is assigned, and initGridView reads it. Clearing the flag keeps onRestart from reloading
		// until it is set again.
		if (MyApplication.isChooseCell || UTil.getcellid(this) != null) {
			initadImage();
			initGridView();
			// 主界面网格
			MyApplication.isChooseCell = false;
		}

	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// The cell is checked again on every return, so the title follows a selection made in the
		// meantime.
		initcell();

		if (MyApplication.isChooseCell) {
			initadImage();
			initGridView();
			// 主界面网格
			MyApplication.isChooseCell = false;
		}

		// When the extra "single" equals "1", switches the hosting TabHost to its fourth tab; this
		// requires a parent activity whose window holds android.R.id.tabhost.
		String single = this.getIntent().getStringExtra("single");
		if ("1".equals(single)) {
			Activity av = getParent();
			tab = (TabHost) av.getWindow().findViewById(
					android.R.id.tabhost);
			tab.setCurrentTab(3);
		}
	}

	/**
	 * text and icons must stay the same length and in the order of clickgrid cases 0 to 3.
	 */
	String[] text = new String[] { "小区概况", "快递查询", "违章查询", "物管公告" };
	Integer[] icons = new Integer[] { R.drawable.xiaoqu,//
			R.drawable.kuaidi, R.drawable.weiz, R.drawable.wggg };
	/**
	 * Holds the server sections in grid order; a grid position p of 4 or more maps to
	 * sections.get(p - 4).
	 */
	private ArrayList<Section> sections;

	// 主界面网格
	private void initGridView() {
		// Without a saved city id no request is sent, and the grid keeps its previous adapter or
		// has none.
		if (!sharedPreferences.getString("cityId", "").equals("")) {
			String cityId = sharedPreferences.getString("cityId", "");
			httpSendUtil
					.sendrequest(MyApplication.BaseUrl
							+ "/banma_interface/3470.do?" + "cityId=" + cityId);// 服务器


			// Marks the pending response as the section list so that handleMessage parses it.
			state = "initGridView";
		}
	};

	/**
	 * Tells handleMessage which request has answered; "initGridView" is the only value it acts on.
	 */
	private String state = "";

	/**
	 * Time of the last back press; it is passed to UTil.TwiceBack and replaced by its result on
	 * each press.
	 */
	private long firstTime = 0;
	/**
	 * Rebuilt on each section response with the four fixed entries first and then one entry per
	 * section, so indexes match grid positions. Fixed icons are stored as resource ids in string
	 * form, and section icons are the values the server returns.
	 */
	private List<String> nameList = new ArrayList<String>();
	private List<String> iconList = new ArrayList<String>();


	private void initcell() {
		// A null or empty cell id opens a dialog that cannot be cancelled and whose only button
		// leads to village selection. Otherwise the title shows the stored cell title.
		if (UTil.getcellid(this) == null || UTil.getcellid(this).equals("")) {				
			AlertDialog.Builder ab = new AlertDialog.Builder(this);
			ab.setTitle("请选择小区");
			ab.setCancelable(false);
			ab.setNegativeButton("选择", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					SharedPreferences sharedPreferences = getSharedPreferences(
							"config", MODE_PRIVATE);
					// Sets the same flags as clickTitle before opening the selection screen.
					sharedPreferences.edit().putInt("selectcell", 1).commit();
					MyApplication.saveCityId = true;
					Intent intent = new Intent(Home.this,
							SelectVillageActivity.class);
					startActivity(intent);
				}
			}).show();
			
		}else {
		hometitle.setText(UTil.getcelltitle(this));
			
		}

	}



	/**
	 * 广告图片
	 */
	private void initadImage() {

		// 广告
			sharedPreferences = getSharedPreferences("cityId", MODE_PRIVATE);
			
			// Reads the "cityId" key from the preferences file of the same name, loaded just
			// above. With no value, no ad request is made and advertiseUtil stays null.
			if (!sharedPreferences.getString("cityId", "").equals("")) {
				// Requests ads for position 0, filtered by city and cell.
				advertiseUtil = new AdvertiseUtil(viewGroup, viewpage, this);
				advertiseUtil.adSend(MyApplication.BaseUrl
						+ "/banma_interface/3409.do?adPositionId=0" + "&cityId="
						+ sharedPreferences.getString("cityId", "") + "&cellId="
						+ UTil.getcellid(this));
			}
	}

	/**
	 * 小区选择入口
	 */
	@OnClick(R.id.hometitle)
	public void clickTitle(View v) {
		SharedPreferences sharedPreferences = getSharedPreferences("config",
				MODE_PRIVATE);
		// Writes selectcell=1 to the "config" preferences and raises MyApplication.saveCityId
		// before opening the selection screen, the same steps the no-cell dialog takes.
		sharedPreferences.edit().putInt("selectcell", 1).commit();
		MyApplication.saveCityId = true;
		Intent intent = new Intent(this, SelectVillageActivity.class);
		startActivity(intent);
	}

	/**
	 * 前四个为固定按钮:小区概况,快递查询,违章查询,物管公告;其后为服务器返回的版块
	 */
	@OnItemClick(R.id.homegrid)
	public void clickgrid(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intents = new Intent();

		// Positions 0 to 3 follow the text and icons arrays. For example, position 5 takes its
		// title from nameList.get(5) and its section from sections.get(1).
		switch (position) {
		case 0: {
			intents.setClass(Home.this, CellProfileActivity.class);
			startActivity(intents);
			break;
		}
		case 1: {
			intents.setClass(Home.this, QueryExpressageActivity.class);
			startActivity(intents);
			break;
		}
		case 2: {
			intents.setClass(Home.this, WeiZhangActivity.class);
			startActivity(intents);
			break;
		}
		case 3: {
			intents.setClass(Home.this, WuGuanGongGaoList.class);
			startActivity(intents);
			break;
		}
		default:
			intents.setClass(Home.this, OtherGridActivity.class);
			intents.putExtra("title", nameList.get(position));
			intents.putExtra("sectionId", sections.get(position - 4).getId());
			intents.putExtra("allowPublish",
					sections.get(position - 4).getAllowpublish());
			startActivity(intents);
			break;
		}
	}


	/**
	 * 处理handler
	 */
	private Handler handler = new Handler() {

		// The handler is built with the no-argument constructor during activity construction, so
		// it runs on the main thread and can update the grid directly.
		@Override
		public void handleMessage(Message msg) {

			if (state.equals("initGridView")) {

				// Replaces sections with the parsed response list, which clickgrid then indexes.
				sections = JSONTOJAVA.sections(httpSendUtil.getListobject());

				if (iconList != null)
					iconList.clear();
				if (nameList != null)
					nameList.clear();
				// 固定按钮
				for (int i = 0; i < icons.length; i++) {
					iconList.add(icons[i] + "");
					nameList.add(text[i]);
				}

				// 后面的
				for (int i = 0; i < sections.size(); i++) {
					iconList.add(sections.get(i).getIcon());
					nameList.add(sections.get(i).getName());

				}

				// A new adapter is built for each response from the refilled lists.
				gridAdapter = new GridAdapter(Home.this, nameList, iconList);
				grid.setAdapter(gridAdapter);
				return;
			}



		}
	};

	@Override
	protected void onDestroy() {
		// advertiseUtil is null when no city id was saved, so it is released only if ads were
		// started.
		if (advertiseUtil != null) {
			advertiseUtil.ondestoryTime();
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {

		// super is not called, so leaving is handled by UTil.TwiceBack, which returns the time to
		// keep for the next press.
		firstTime = UTil.TwiceBack(this, firstTime);

	}
}
