/*
 * Feeds a grid with one cell per image address, inflating gridforarticleitem for each and loading
 * MyApplication.ImageURL plus the address into its ImageView with the shared
 * MyApplication.options. A null address list gives an empty grid, and cells keep whatever size the
 * layout gives them.
 */
package com.evlavik.banma.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.evlavik.banma.R;
import com.evlavik.banma.application.MyApplication;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class GridForArticleAdapter extends BaseAdapter {
    Context context;
    List<String> liimg;
    DisplayImageOptions options;
    private int width;

    public GridForArticleAdapter(Context mcontext, List<String> imageAddrs) {
        this.context = mcontext;
        this.liimg = imageAddrs;
        this.options = MyApplication.options;
        WindowManager windowManager = (WindowManager) mcontext.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        this.width = display.getWidth();
    }

    @Override
    public int getCount() {
        if (this.liimg == null) {
            return 0;
        }
        // No cap on the count, unlike the three-cell grid used for list rows; ten addresses give
        // ten cells.
        return this.liimg.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the raw address, without the ImageURL prefix used for loading.
        return this.liimg.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint({"NewApi"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new cell is inflated on every call and convertView is not used, so the holder lives
        // only for this call.
        ViewHolder viewholder = new ViewHolder();
        View v = LayoutInflater.from(this.context).inflate(R.layout.gridforarticleitem, null);
        viewholder.iv = (ImageView) v.findViewById(R.id.gridarticleimage);
        ImageLoader.getInstance().displayImage(MyApplication.ImageURL + this.liimg.get(position), viewholder.iv, this.options);
        return v;
    }

    public class ViewHolder {
        ImageView iv;
    }
}
