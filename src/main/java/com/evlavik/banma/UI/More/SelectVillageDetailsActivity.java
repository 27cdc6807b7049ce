/*
 * Lists the residential cells of one area, given by the "selid" extra, offers a search by name and
 * records the cell the user picks. Every request goes through one HttpSendUtil whose handler
 * branches on state. The first load builds a SimpleAdapter over list, a search refills that same
 * list in place, and a bind reply stores the picked cell and closes. What a tap does depends on
 * the "selectcell" int in the "config" preferences, which clicklist resets to 0 after each pick.
 */
package com.evlavik.banma.UI.More;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.evlavik.banma.R;
import com.evlavik.banma.UI.Discount.RuZhuActivity;
import com.evlavik.banma.UI.JinCaiZhiHomeActivity;
import com.evlavik.banma.UI.Login.RegisterActivity;
import com.evlavik.banma.UI.Login.RegisterTwoActivity;
import com.evlavik.banma.Util.HttpSendUtil;
import com.evlavik.banma.Util.JSONTOJAVA;
import com.evlavik.banma.Util.UTil;
import com.evlavik.banma.application.MyApplication;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;

import evlavik.entity.cell.Cell;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectVillageDetailsActivity extends Activity {

	@ViewInject(R.id.ln_back)
	private LinearLayout ln_back;
	@ViewInject(R.id.lv_list)
	private ListView lv_list;

	@ViewInject(R.id.selecvi_search)
	EditText selecvi_search;

	@ViewInject(R.id.selecvi_searrchiv)
	ImageView imagel;

	private HttpSendUtil httpSendUtil;
	/**
	 * Cells from the latest reply. Row positions index into it, so a tap reads its cell by
	 * position.
	 */
	ArrayList<Cell> Celllist;

	/**
	 * Tells the shared handler what the next response is. "seach" refreshes the existing adapter,
	 * "update" stores the picked cell and closes, and anything else, or a "seach" reply while there
	 * is no adapter yet, builds the adapter.
	 */
	private String state = "";
	/**
	 * Row tapped in bind mode, read later by the handler when the "update" reply arrives.
	 */
	private int clickposition = 0;
	SimpleAdapter adapter;

	/**
	 * One map per cell, with "name" and "address" keys. The adapter holds this same object, so it
	 * must be refilled in place rather than replaced.
	 */
	List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.selectvilagedetails);
		ViewUtils.inject(this);
		// handler is already set here even though it is declared below, because field initializers
		// run when the activity is constructed.
		httpSendUtil = new HttpSendUtil(handler, SelectVillageDetailsActivity.this);
		initdata();
		String areaId = getIntent().getStringExtra("selid");
		UTil.areacell(SelectVillageDetailsActivity.this, areaId);
	}

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// Reuses the adapter made by the first load; a reply that comes before there is one
			// builds it below.
			if (state.equals("seach") && adapter != null) {
				Celllist = JSONTOJAVA.Cell(httpSendUtil.getListobject());
				initmap();
				adapter.notifyDataSetChanged();
			} else if (state.equals("update")) {
				// Saves the picked cell as "cellid" and "cellTitle" in the "person" preferences.
				SharedPreferences person = getSharedPreferences("person", Context.MODE_PRIVATE);
				Editor editor = person.edit();
				editor.putString("cellid", Celllist.get(clickposition).getId());
				editor.putString("cellTitle", Celllist.get(clickposition).getName());
				editor.commit();
				MyApplication.saveCityId = false;
				MyApplication.isChooseCell = true;
				finish();
			} else {
				Celllist = JSONTOJAVA.Cell(httpSendUtil.getListobject());
				initmap();
				adapter = new SimpleAdapter(SelectVillageDetailsActivity.this, list,
						R.layout.selectvilagedetails_listitem, new String[] { "name", "address" },
						new int[] { R.id.tv_name, R.id.tv_address });
				lv_list.setAdapter(adapter);
			}
		};
	};

	/**
	 * Clearing instead of allocating keeps the adapter's reference valid, so notifyDataSetChanged
	 * shows the new rows.
	 */
	private void initmap() {
		if (list != null) {
			list.clear();
		}

		Map<String, Object> map;
		for (int i = 0; i < Celllist.size(); i++) {
			map = new HashMap<String, Object>();
			map.put("name", Celllist.get(i).getName());
			map.put("address", Celllist.get(i).getAddr());
			list.add(map);
		}
	}

	private void initdata() {

		// The state is set after the request; the reply is handled on this main thread only after
		// onCreate returns.
		httpSendUtil.sendrequest(MyApplication.BaseUrl + "/banma_interface/3405.do?areaId="
				+ getIntent().getStringExtra("selid"));
		state = "initdata";

	}

	@OnClick({ R.id.ln_back })
	public void onClick(View v) {
		// Opens the selector without a "choose" extra, so it starts again at the province list.
		Intent intent = new Intent(this, SelectVillageActivity.class);
		startActivity(intent);
		finish();
	}

	@OnClick({ R.id.selecvi_searrchiv })
	public void selecvi_searrchiv(View v) {
		// Set before the request so the handler refreshes the list instead of replacing the
		// adapter.
		state = "seach";
		// The search text is encoded, so spaces, "&" and other characters reach the server as typed.
		httpSendUtil.sendrequest(MyApplication.BaseUrl + "/banma_interface/3405.do?areaId="
				+ getIntent().getStringExtra("selid") + "&cellName=" + Uri.encode(selecvi_search.getText().toString()));
	}

	@OnItemClick({ R.id.lv_list })
	public void clicklist(AdapterView<?> parent, View view, int position, long id) {
		clickposition = position;
		SharedPreferences config = getSharedPreferences("config", Context.MODE_PRIVATE);
		// Mode 1 saves the cell and returns to the home screen, with CLEAR_TOP removing the
		// screens above it.
		if (config.getInt("selectcell", 0) == 1) {
			UTil.baocuncell(SelectVillageDetailsActivity.this, Celllist.get(position).getName(), Celllist.get(position).getId());
			Intent intent = new Intent();
			intent.setClass(SelectVillageDetailsActivity.this, JinCaiZhiHomeActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			MyApplication.isChooseCell = true;
			startActivity(intent);
		} else if (config.getInt("selectcell", 0) == 2) {
			RegisterTwoActivity.cellid = Celllist.get(position).getId();
			RegisterTwoActivity.celltitle = Celllist.get(position).getName();
			RegisterActivity.cellid = Celllist.get(position).getId();
			RegisterActivity.celltitle = Celllist.get(position).getName();
			RuZhuActivity.celltitleRuZhu = Celllist.get(position).getName();
			RuZhuActivity.cellidRuZhu = Celllist.get(position).getId();
			MyApplication.isChooseCell = true;
			finish();
		} else {
			UTil.baocuncell(SelectVillageDetailsActivity.this, Celllist.get(position).getName(), Celllist.get(position).getId());
			httpSendUtil.sendrequest(MyApplication.BaseUrl + "/banma_interface/3449.do?memberId="
					+ UTil.getPersonid(SelectVillageDetailsActivity.this) + "&cellId="
					+ Celllist.get(position).getId());
			state = "update";
		}
		// Reset so that the next opening uses the bind mode unless a caller sets "selectcell"
		// again.
		config.edit().putInt("selectcell", 0).commit();

	}
}
