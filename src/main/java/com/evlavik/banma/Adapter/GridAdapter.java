/*
 * Turns parallel lists of names and icons into grid cells. The name list sets the count, and the
 * icon at the same index picks the picture, either a drawable or an image loaded by URL.
 */
package com.evlavik.banma.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlavik.banma.R;
import com.evlavik.banma.application.MyApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 首页网格: 名称 + 图标. 图标为数字时是drawable的id(固定按钮), 否则是图片地址
 */
public class GridAdapter extends BaseAdapter {
	private Context context;
	private List<String> names;
	private List<String> icons;

	public GridAdapter(Context context, List<String> names, List<String> icons) {
		this.context = context;
		this.names = names;
		this.icons = icons;
	}

	@Override
	public int getCount() {
		// icons must be at least as long as names, or getView throws at the same index.
		return names.size();
	}

	@Override
	public Object getItem(int position) {
		return names.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Recycled cells are reused; their child views are looked up again each time.
			convertView = LayoutInflater.from(context).inflate(R.layout.gird_item, null);
		}
		ImageView iv = (ImageView) convertView.findViewById(R.id.girditemiv);
		TextView tv = (TextView) convertView.findViewById(R.id.girditemtv);
		tv.setText(names.get(position));
		String icon = icons.get(position);
		// An all-digit string such as "12345" is a drawable id; anything else, including null,
		// goes to the image loader.
		if (icon != null && icon.matches("\\d+")) {
			// Cancels a pending URL load for this recycled view, so it cannot later overwrite the
			// drawable.
			ImageLoader.getInstance().cancelDisplayTask(iv);
			iv.setImageResource(Integer.parseInt(icon));
		} else {
			// Uses the shared display options held by MyApplication.
			ImageLoader.getInstance().displayImage(icon, iv, MyApplication.options);
		}
		return convertView;
	}
}
