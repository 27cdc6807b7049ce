/*
 * Shows a placeholder resource in the ImageView at once, then has the shared Universal Image
 * Loader instance fetch the url with memory and disk caching, reusing the placeholder while
 * loading, on failure and for an empty url.
 */
package com.evlavik.banma.Util.imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * 图片加载: 先显示默认图, 再交给UniversalImageLoader(由MyApplication初始化)加载url
 */
public class ImageLoader {

	private Context context;

	public ImageLoader(Context context) {
		this.context = context;
	}

	public void DisplayImage(String url, ImageView imageView, int stubResId) {
		imageView.setImageResource(stubResId);
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(stubResId)
				.showImageOnFail(stubResId)
				.showImageForEmptyUri(stubResId)
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.build();
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, imageView, options);
	}
}
