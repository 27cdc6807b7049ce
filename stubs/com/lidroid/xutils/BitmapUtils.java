package com.lidroid.xutils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Stand-in for xUtils 2's BitmapUtils, which no registry serves: hands the image on to Universal
 * Image Loader, which the application initialises.
 */
public class BitmapUtils {

	public BitmapUtils(Context context) {
	}

	/** Loads the image at uri into container, which must be an ImageView. */
	public void display(View container, String uri) {
		ImageLoader.getInstance().displayImage(uri, (ImageView) container);
	}
}
