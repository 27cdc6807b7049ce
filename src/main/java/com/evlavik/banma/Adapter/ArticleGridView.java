/*
 * GridView that measures itself tall enough for every row, so it can sit inside a scrolling parent
 * without scrolling on its own.
 */
package com.evlavik.banma.Adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 不滚动的GridView: 显示全部行
 */
public class ArticleGridView extends GridView {

	public ArticleGridView(Context context) {
		super(context);
	}

	public ArticleGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// AT_MOST with Integer.MAX_VALUE >> 2 gives the largest size the spec can hold (its top
		// two bits store the mode), so every row is laid out at full height.
		super.onMeasure(widthMeasureSpec,
				MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
