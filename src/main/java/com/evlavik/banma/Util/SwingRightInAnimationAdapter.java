/*
 * Wraps a BaseAdapter, passing through counts, items, ids, view types, enabled state and observer
 * registration, and changes only getView. A row whose position exceeds the highest animated so far
 * slides in from the right over 300 ms; earlier positions are shown in place. setListView only
 * supplies the slide distance.
 */
package com.evlavik.banma.Util;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

/**
 * 包装一个BaseAdapter: 第一次出现的行从右边滑入
 */
public class SwingRightInAnimationAdapter extends BaseAdapter {

	private static final long DURATION = 300;

	private final BaseAdapter adapter;
	private ListView listView;
	/**
	 * Starts at -1 so row 0 animates; it only grows, so scrolling back or changing the data never
	 * replays the slide.
	 */
	private int lastAnimatedPosition = -1;

	public SwingRightInAnimationAdapter(BaseAdapter adapter) {
		this.adapter = adapter;
	}

	public void setListView(ListView listView) {
		this.listView = listView;
	}

	@Override
	public int getCount() {
		return adapter.getCount();
	}

	@Override
	public Object getItem(int position) {
		return adapter.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return adapter.getItemId(position);
	}

	@Override
	public boolean hasStableIds() {
		return adapter.hasStableIds();
	}

	@Override
	public int getViewTypeCount() {
		return adapter.getViewTypeCount();
	}

	@Override
	public int getItemViewType(int position) {
		return adapter.getItemViewType(position);
	}

	@Override
	public boolean areAllItemsEnabled() {
		return adapter.areAllItemsEnabled();
	}

	@Override
	public boolean isEnabled(int position) {
		return adapter.isEnabled(position);
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		adapter.registerDataSetObserver(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		adapter.unregisterDataSetObserver(observer);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = adapter.getView(position, convertView, parent);
		// A recycled view may still be sliding for an earlier row, so that animation is stopped
		// first.
		v.animate().cancel();
		if (position > lastAnimatedPosition) {
			lastAnimatedPosition = position;
			// Starts one list width to the right, or the parent's width without a list.
			int width = listView != null ? listView.getWidth() : parent.getWidth();
			v.setTranslationX(width);
			v.animate().translationX(0).setDuration(DURATION).start();
		} else {
			v.setTranslationX(0);
		}
		return v;
	}
}
