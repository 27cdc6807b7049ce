/*
 * Feeds a ViewPager with one ImageView per banner entry. Each image is loaded from
 * MyApplication.ImageURL followed by the entry's path, and tapping it opens SystemNotice with that
 * entry. With more than one entry the pager reports a near-endless count and wraps positions by
 * modulo, so it can scroll on without end.
 */
package com.evlavik.banma.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evlavik.banma.R;
import com.evlavik.banma.UI.home.SystemNotice;
import com.evlavik.banma.application.MyApplication;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class ViewPagerAdapter extends PagerAdapter{


	private ArrayList<ActivityentityImage> imageurls;
	private Context context;
	DisplayImageOptions options;
 public ViewPagerAdapter(Context context,ArrayList<ActivityentityImage> imageurls) {
	this.context=context;
	this.imageurls=imageurls;
	// The same drawable is shown while loading, on failure and for an empty URI, and images are
	// cached in memory and on disc.
	options = new DisplayImageOptions.Builder()
	.showImageOnLoading(R.drawable.morentwo)
	.showImageOnFail(R.drawable.morentwo)
	.showImageForEmptyUri(R.drawable.morentwo).cacheInMemory(true)
	.cacheOnDisc(true).build();
}

@Override
	public int getCount() {
		// With zero or one entry the real size is returned, so there is no wrapping. A count of
		// zero also keeps instantiateItem, and its modulo by size, from being called.
		return imageurls.size() > 1 ? Integer.MAX_VALUE : imageurls.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(View container, final int position) {
		ImageView iv = new ImageView(context);
		iv.setScaleType(ImageView.ScaleType.FIT_XY);
		ImageLoader imageLoader = ImageLoader.getInstance();
		// Maps the virtual position back to a real entry, for example position 7 with 3 entries
		// gives entry 1. The click listener captures this same index.
		final int click = position % imageurls.size();
		imageLoader.displayImage(MyApplication.ImageURL+imageurls.get(click).getImageUrl(), iv,options);
		iv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
                     	Intent intent=new Intent(context,SystemNotice.class);
                     	intent.putExtra("adobject", imageurls.get(click));
                     	context.startActivity(intent);
			}
		});
		((ViewPager) container).addView(iv, 0);
		return iv;
	}


	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewGroup)container).removeView((View) object);
	}
}
