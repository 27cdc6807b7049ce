/*
 * Turns parallel arrays of names and drawable ids into grid cells, with the length of names
 * setting the count.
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

/**
 * 便民服务网格: 名称 + 图标
 */
public class GridAdapterTwo extends BaseAdapter {
	private Context context;
	private String[] names;
	private Integer[] images;

	public GridAdapterTwo(Context context, String[] names, Integer[] images) {
		this.context = context;
		this.names = names;
		this.images = images;
	}

	@Override
	public int getCount() {
		// images must be at least as long as names, or getView throws.
		return names.length;
	}

	@Override
	public Object getItem(int position) {
		return names[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Recycled cells are reused; only the text and image are reset.
			convertView = LayoutInflater.from(context).inflate(R.layout.gird_item, null);
		}
		((TextView) convertView.findViewById(R.id.girditemtv)).setText(names[position]);
		((ImageView) convertView.findViewById(R.id.girditemiv)).setImageResource(images[position]);
		return convertView;
	}
}
