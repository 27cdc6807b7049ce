/*
 * Supplies a ViewPager with ImageViews for a list of article images, each loaded through Universal
 * Image Loader from MyApplication.ImageURL followed by the image's address. Page positions wrap
 * around the list, so with two or more images the pager can scroll without end in either
 * direction.
 */
package com.evlavik.banma.Adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evlavik.banma.R;
import com.evlavik.banma.application.MyApplication;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import evlavik.entity.articleimg.Articleimg;

import java.util.ArrayList;

public class ArticleViewPagerAdapter extends PagerAdapter {
    private Context context;
    private ArrayList<Articleimg> imageurls;
    DisplayImageOptions options;

    public ArticleViewPagerAdapter(Context mcontext, ArrayList<Articleimg> images) {
        this.context = mcontext;
        this.imageurls = images;
        // The same placeholder drawable shows while loading, on failure and for an empty URI, and
        // loaded images are cached both in memory and on disc.
        this.options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.moren).showImageOnFail(R.drawable.moren).showImageForEmptyUri(R.drawable.moren).cacheInMemory(true).cacheOnDisc(true).build();
    }

    // More than one image makes the pager loop endlessly
    @Override
    public int getCount() {
        return this.imageurls.size() > 1 ? Integer.MAX_VALUE : this.imageurls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works because instantiateItem returns the ImageView itself as the page key.
        return view == object;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ImageView iv = new ImageView(this.context);
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        // The virtual position is folded back onto the list with a modulo; with three images,
        // position 7 gives 7 % 3 = 1, the second image.
        ImageLoader.getInstance().displayImage(MyApplication.ImageURL + this.imageurls.get(position % this.imageurls.size()).getAddr(), iv, this.options);
        ((ViewPager) container).addView(iv, 0);
        return iv;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewGroup) container).removeView((View) object);
    }
}
