/*
 * Shows a letter-indexed list of provinces, cities or areas to pick from, chosen by the "choose"
 * extra. onCreate sets the title from that extra, and initViews sends one request and records in
 * the static state which kind of list is pending. The handler given to HttpSendUtil then calls
 * filledData, which turns the reply into SortModel rows keyed by the first pinyin letter, sorts
 * them and installs a new SortAdapter. The SideBar uses that adapter to jump to the first row of
 * the touched letter. The back button clears MyApplication.saveCityId before closing.
 */
package com.evlavik.banma.UI.More;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evlavik.banma.R;
import com.evlavik.banma.UI.More.SideBar.OnTouchingLetterChangedListener;
import com.evlavik.banma.Util.HttpSendUtil;
import com.evlavik.banma.Util.JSONTOJAVA;
import com.evlavik.banma.application.MyApplication;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import evlavik.entity.area.Area;
import evlavik.entity.city.City;
import evlavik.entity.province.Province;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// 区域

@SuppressLint("InflateParams")
public class SelectVillageActivity extends Activity {
	@ViewInject(R.id.ln_back)
	private LinearLayout ln_back;
	/**
	 * Turns a Chinese name into pinyin so each row can be filed under a letter.
	 */
	private CharacterParser characterParser;
	/**
	 * Replaced on every reply; it stays null until the first list arrives, which the SideBar
	 * listener checks for.
	 */
	private SortAdapter adapter;
	private ListView sortListView;
	private SideBar sideBar;
	private TextView dialog;
	private PinyinComparator pinyinComparator;

	@ViewInject(R.id.selecttitle)
	TextView selecttitle;

	HttpSendUtil httpsendutil;
	/**
	 * Value of the "choose" extra ("citys", "area" or "province"), or null when the screen opens
	 * without one.
	 */
	private String choosetag;
	
	/**
	 * Static, so it is shared by every instance of this screen. It holds "initProvice", "initCity"
	 * or "initArea" and tells filledData how to parse the pending reply.
	 */
	public static String state = "";
	
	/**
	 * Runs on the main thread and reads the reply from httpsendutil. With a choosetag, a reply
	 * that matches the pending state fills the list. For example, choose="citys" with state
	 * "initCity" fills it, while choose="area" with state "initCity" closes the screen. A
	 * "province" tag reaches the first check because initViews sets "initProvice" for it.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (choosetag != null) {
				if(state.equals("initProvice")){
					filledData();
				}else {
					if(choosetag.equals("citys")&&state.equals("initCity")){
						filledData();
					}else if(choosetag.equals("area")&&state.equals("initArea")){
						filledData();
					}else{
						finish();
					}
				}
			}else{
				// Without a choosetag the title is also set here, because the reply decides which
				// level is shown.
				if(state.equals("initCity")){
					selecttitle.setText("选择城市");
					filledData();
				}else if(state.equals("area")){
					selecttitle.setText("选择区域");
					filledData();
				}else if(state.equals("initProvice")){
					filledData();
				}
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.selectvillage);
		ViewUtils.inject(this);
		// Any other "choose" value sets no title here, but initViews still loads provinces for it.
		if (getIntent().getStringExtra("choose") != null) {
			choosetag = getIntent().getStringExtra("choose").toString();
			if (choosetag.equals("citys")) {
				selecttitle.setText("选择城市");
			} else if (choosetag.equals("area")) {
				selecttitle.setText("选择区域");
			} else if (choosetag.equals("province")) {
				selecttitle.setText("选择省份");
			}
		} else {
			selecttitle.setText("选择省份");
		}
		initViews();
	}

	private void initViews() {
		characterParser = CharacterParser.getInstance();
		pinyinComparator = new PinyinComparator();

		sideBar = (SideBar) findViewById(R.id.sidrbar);
		dialog = (TextView) findViewById(R.id.dialog);
		sideBar.setTextView(dialog);

		sideBar.setOnTouchingLetterChangedListener(new OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String s) {
				// -1 means no entry starts with that letter, or no list has arrived yet, so the list
				// keeps its position.
				int position = adapter == null ? -1 : adapter.getPositionForSection(s.charAt(0));
				if (position != -1) {
					sortListView.setSelection(position);
				}

			}
		});

		sortListView = (ListView) findViewById(R.id.country_lvcountry);

		httpsendutil = new HttpSendUtil(handler, SelectVillageActivity.this);
		if (choosetag == null) {
			httpsendutil.sendrequest(MyApplication.BaseUrl + "/banma_interface/3478.do");
			// Setting state after the request is enough, because the reply is handled on this main
			// thread only after onCreate returns.
			state = "initProvice";
		} else {
			if (choosetag != null) {
				if (choosetag.equals("citys")) {
					// The province comes from the static EditAddressActivity.provinceId, so it
					// must be set before this screen is opened with "citys".
					httpsendutil.sendrequest(MyApplication.BaseUrl + "/banma_interface/3403.do?"
							+ "provinceId=" + EditAddressActivity.provinceId);
					System.out.println(MyApplication.BaseUrl
							+ "/banma_interface/3403.do?"
							+ "provinceId=" + EditAddressActivity.provinceId);
					state = "initCity";
				} else if (choosetag.equals("area")) {
					// Reads the static EditAddressActivity.cityId in the same way for the area
					// list.
					httpsendutil
							.sendrequest(MyApplication.BaseUrl + "/banma_interface/3404.do?cityId="
									+ EditAddressActivity.cityId);
					state = "initArea";
				} else {
					httpsendutil.sendrequest(MyApplication.BaseUrl + "/banma_interface/3478.do");
					state = "initProvice";
				}
			}
		}
	}

	/**
	 * The three branches parse the reply as provinces, cities or areas and build rows the same
	 * way. The sort letter is the upper-cased first pinyin character. For example, pinyin starting
	 * with "b" gives "B", while null pinyin, pinyin one character long, or a first character
	 * outside A to Z gives "#".
	 */
	@SuppressLint("DefaultLocale")
	private void filledData() {

		List<SortModel> mSortList = new ArrayList<SortModel>();
		// A null result from the parser leaves the list empty, and an empty adapter is still
		// installed.
		if (state.equals("initProvice")) {
			ArrayList<Province> provicelist = JSONTOJAVA.Provice(httpsendutil.getListobject());
			if (provicelist != null) {
				for (int i = 0; i < provicelist.size(); i++) {
					SortModel sortModel = new SortModel();
					sortModel.setName(provicelist.get(i).getName());
					sortModel.setId(provicelist.get(i).getId());
					String pinyin = characterParser.getSelling(provicelist.get(i).getName());
					String sortString = "";
					if (pinyin != null && pinyin.length() > 1) {
						sortString = pinyin.substring(0, 1).toUpperCase();
					}
					if (sortString.matches("[A-Z]")) {
						sortModel.setSortLetters(sortString.toUpperCase());
					} else {
						sortModel.setSortLetters("#");
					}
					mSortList.add(sortModel);
				}
			}

			// Sorted before the adapter is built, so row positions and sidebar lookups both follow
			// pinyinComparator order.
			Collections.sort(mSortList, pinyinComparator);

			adapter = new SortAdapter(this, mSortList,httpsendutil);
			sortListView.setAdapter(adapter);
		}else if (state.equals("initCity")) {
			ArrayList<City> citylist = JSONTOJAVA.City(httpsendutil.getListobject());
			if (citylist != null) {
				for (int i = 0; i < citylist.size(); i++) {
					SortModel sortModel = new SortModel();
					sortModel.setName(citylist.get(i).getName());
					sortModel.setId(citylist.get(i).getId());
					String pinyin = characterParser.getSelling(citylist.get(i).getName());
					String sortString = "";
					if (pinyin != null && pinyin.length() > 1) {
						sortString = pinyin.substring(0, 1).toUpperCase();
					}
					if (sortString.matches("[A-Z]")) {
						sortModel.setSortLetters(sortString.toUpperCase());
					} else {
						sortModel.setSortLetters("#");
					}
					mSortList.add(sortModel);
				}
			}

			Collections.sort(mSortList, pinyinComparator);

			adapter = new SortAdapter(this, mSortList,httpsendutil);
			sortListView.setAdapter(adapter);
		} else {
			ArrayList<Area> arealist = JSONTOJAVA.Area(httpsendutil.getListobject());
			if (arealist != null) {
				for (int i = 0; i < arealist.size(); i++) {
					SortModel sortModel = new SortModel();
					sortModel.setName(arealist.get(i).getName());
					sortModel.setId(arealist.get(i).getId());
					String pinyin = characterParser.getSelling(arealist.get(i).getName());
					String sortString = "";
					if (pinyin != null && pinyin.length() > 1) {
						sortString = pinyin.substring(0, 1).toUpperCase();
					}
					if (sortString.matches("[A-Z]")) {
						sortModel.setSortLetters(sortString.toUpperCase());
					} else {
						sortModel.setSortLetters("#");
					}
					mSortList.add(sortModel);
				}
			}

			Collections.sort(mSortList, pinyinComparator);

			adapter = new SortAdapter(this, mSortList,httpsendutil);
			sortListView.setAdapter(adapter);

		}
	}

	@OnClick({ R.id.ln_back })
	public void onClick(View v) {
		// Cleared so the screen that opened this one can tell that no choice was made.
		MyApplication.saveCityId=false;
		finish();
	}

}
