/*
 * Feeds a grid with at most three square thumbnails, each a fifth of the screen width on a side
 * and loaded from MyApplication.ImageURL plus the address with the shared MyApplication.options.
 * The screen width is read once when the adapter is built, and every later getView sizes its image
 * from that stored value. A null address list gives an empty grid.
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

public class Grid2Adapter extends BaseAdapter {
    Context context;
    List<String> liimg;
    DisplayImageOptions options;
    private int width;

    public Grid2Adapter(Context mcontext, List<String> imageAddrs) {
        this.context = mcontext;
        this.liimg = imageAddrs;
        this.options = MyApplication.options;
        WindowManager windowManager = (WindowManager) mcontext.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        // Width in pixels of the default display at construction time.
        this.width = display.getWidth();
    }

    // Shows at most three images
    @Override
    public int getCount() {
        if (this.liimg == null) {
            return 0;
        }
        // Five addresses give 3 cells, two give 2.
        return this.liimg.size() <= 3 ? this.liimg.size() : 3;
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
        // A new row is inflated on every call and convertView is not used, so the holder lives
        // only for this call.
        ViewHolder viewholder = new ViewHolder();
        View v = LayoutInflater.from(this.context).inflate(R.layout.gridlistitem2, null);
        viewholder.iv = (ImageView) v.findViewById(R.id.grid2image);
        ViewGroup.LayoutParams param = viewholder.iv.getLayoutParams();
        // Integer division: a 1080-pixel-wide screen gives 216-pixel sides.
        param.height = this.width / 5;
        param.width = this.width / 5;
        viewholder.iv.setLayoutParams(param);
        ImageLoader.getInstance().displayImage(MyApplication.ImageURL + this.liimg.get(position), viewholder.iv, this.options);
        return v;
    }

    public class ViewHolder {
        ImageView iv;
    }
}
