/*
 * Plain ImageView subclass with the two standard constructors, so it can be built in code or from
 * layout XML.
 */
package com.evlavik.banma.Util.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 大图查看用的ImageView
 */
public class PhotoView extends ImageView {

	public PhotoView(Context context) {
		super(context);
	}

	public PhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
