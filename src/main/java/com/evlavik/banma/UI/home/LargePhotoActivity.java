/*
 * Shows the image URLs passed in the "imageList" extra as full-screen swipeable pages, each one a
 * PhotoView filled by xUtils BitmapUtils. With two or more images the adapter reports
 * Integer.MAX_VALUE pages and wraps positions by the list size, so swiping loops through the
 * images.
 */
package com.evlavik.banma.UI.home;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;

import com.evlavik.banma.R;
import com.evlavik.banma.Util.photoview.PhotoView;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;

/**
 * 
 * 大图浏览
 * 
 *
 */
public class LargePhotoActivity extends Activity {

	private ViewPager viewPager;
	private ArrayList<String> list;
	/**
	 * Top of the window's visible frame, measured once during the first layout pass while the
	 * value is still 0.
	 */
	private int state_height;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature is requested before setContentView, which the framework requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 没有标题
		setContentView(R.layout.photolarge);
		viewPager = (ViewPager) findViewById(R.id.myLargeviewpage);

		list = getIntent().getStringArrayListExtra("imageList");

		viewPager.setAdapter(new ViewpageAdapter());
	}

	public void back(View v){

		finish();
	}

	public class ViewpageAdapter extends PagerAdapter {

		private ViewTreeObserver viewTreeObserver;
		BitmapUtils bitmap;

		public ViewpageAdapter() {
			bitmap = new BitmapUtils(LargePhotoActivity.this);
		}

		@Override
		public int getCount() {
			// Zero or one image gives exactly that many pages, so a single image does not loop.
			if (list != null && list.size() <= 1) {
				return list.size();
			}
			return Integer.MAX_VALUE;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Each page object is its own view, as returned by instantiateItem.
			return (view == (View) object);
		}

		@Override
		public Object instantiateItem(View container, final int position) {
			PhotoView dragImageView = new PhotoView(LargePhotoActivity.this);
			if (list != null) {
				// The position wraps by the list size; for example, with 3 images, position 7
				// shows the image at index 1.
				bitmap.display(dragImageView, list.get(position % list.size()));
				viewTreeObserver = dragImageView.getViewTreeObserver();
				viewTreeObserver
						.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
							@Override
							public void onGlobalLayout() {
								// Only the first page laid out while state_height is 0 measures
								// it; later listeners find the value set and do nothing.
								if (state_height == 0) {
									Rect frame = new Rect();
									getWindow().getDecorView()
											.getWindowVisibleDisplayFrame(frame);
									state_height = frame.top;
								}
							}
						});
				((ViewPager) container).addView(dragImageView, 0);

			} else {
				dragImageView = null;
			}
			return dragImageView;
		}

		/**
		 * Removes the page view that instantiateItem added to the pager.
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewGroup) container).removeView((View) object);
		}
	}

}
