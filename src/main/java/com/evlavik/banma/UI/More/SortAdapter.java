package com.evlavik.banma.UI.More;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evlavik.banma.R;
import com.evlavik.banma.Util.HttpSendUtil;
import com.evlavik.banma.application.MyApplication;

import java.util.List;

/**
 * 省/市/区的 A-Z 列表，每组第一项上显示字母。
 * The level of the list is SelectVillageActivity.state when the adapter is made. With a "choose"
 * extra (from EditAddressActivity) a tap hands the pick to EditAddressActivity and closes the
 * screen. Without it a tap on a province or city requests the next level through httpSendUtil,
 * and a tap on an area opens the cells of that area.
 */
public class SortAdapter extends BaseAdapter {
	private List<SortModel> list;
	private Context mContext;
	private HttpSendUtil httpSendUtil;
	private String level;

	public SortAdapter(Context mContext, List<SortModel> list, HttpSendUtil httpSendUtil) {
		this.mContext = mContext;
		this.list = list;
		this.httpSendUtil = httpSendUtil;
		this.level = SelectVillageActivity.state;
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View view, ViewGroup parent) {
		ViewHolder viewHolder;
		if (view == null) {
			viewHolder = new ViewHolder();
			view = LayoutInflater.from(mContext).inflate(R.layout.selectvillage_listitem, null);
			viewHolder.tvLetter = (TextView) view.findViewById(R.id.catalog);
			viewHolder.tvTitle = (TextView) view.findViewById(R.id.title);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		SortModel model = list.get(position);
		// 每组的第一项显示字母
		if (position == getPositionForSection(model.getSortLetters().charAt(0))) {
			viewHolder.tvLetter.setVisibility(View.VISIBLE);
			viewHolder.tvLetter.setText(model.getSortLetters());
		} else {
			viewHolder.tvLetter.setVisibility(View.GONE);
		}
		viewHolder.tvTitle.setText(model.getName());
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				choose(list.get(position));
			}
		});
		return view;
	}

	private void choose(SortModel model) {
		Activity activity = (Activity) mContext;
		if (activity.getIntent().getStringExtra("choose") != null) {
			// 编辑收货地址：把选中的省/市/区交给 EditAddressActivity，它在 onResume 中显示
			if (level.equals("initProvice")) {
				EditAddressActivity.provinceId = model.getId();
				EditAddressActivity.privinceName = model.getName();
			} else if (level.equals("initCity")) {
				EditAddressActivity.cityId = model.getId();
				EditAddressActivity.cityName = model.getName();
			} else {
				EditAddressActivity.areaId = model.getId();
				EditAddressActivity.areaName = model.getName();
			}
			activity.finish();
		} else if (level.equals("initProvice")) {
			SelectVillageActivity.state = "initCity";
			httpSendUtil.sendrequest(MyApplication.BaseUrl + "/banma_interface/3403.do?provinceId="
					+ model.getId());
		} else if (level.equals("initCity")) {
			// 选小区时记下所在城市，首页、物管公告和便民服务按它取数据
			if (MyApplication.saveCityId) {
				mContext.getSharedPreferences("cityId", Context.MODE_PRIVATE).edit()
						.putString("cityId", model.getId()).commit();
			}
			SelectVillageActivity.state = "area";
			httpSendUtil.sendrequest(MyApplication.BaseUrl + "/banma_interface/3404.do?cityId="
					+ model.getId());
		} else {
			Intent intent = new Intent(mContext, SelectVillageDetailsActivity.class);
			intent.putExtra("selid", model.getId());
			mContext.startActivity(intent);
			// SelectVillageDetailsActivity opens a new selection screen on its own back button
			activity.finish();
		}
	}

	/**
	 * Position of the first entry whose letter is the given char, -1 when there is none.
	 */
	public int getPositionForSection(int section) {
		for (int i = 0; i < getCount(); i++) {
			if (list.get(i).getSortLetters().charAt(0) == section) {
				return i;
			}
		}
		return -1;
	}

	final static class ViewHolder {
		TextView tvLetter;
		TextView tvTitle;
	}
}
