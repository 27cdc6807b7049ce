/*
 * Builds a row of dot indicators inside a given ViewGroup and switches which dot is filled. The
 * constructor empties the group and sizes the array. init must run before changetips, because the
 * array entries stay null until init fills them.
 */
package com.evlavik.banma.Util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evlavik.banma.R;

public class InitTipsUtil {

	private Context context;
	ViewGroup viewgroup;
	private int listsize;
	ImageView[] ivs;

	public InitTipsUtil(Context context, ViewGroup viewgroup,int listsize) {
		super();
		this.context = context;
		this.viewgroup = viewgroup;
		this.listsize=listsize;
		viewgroup.removeAllViews();
		 ivs = new ImageView[listsize];
	}

	@SuppressLint("NewApi")
	public void init() {

		for (int i = 0; i < ivs.length; i++) {
			ivs[i] = new ImageView(context);
			// Dot 0 starts with the shixinyuan drawable and every other dot with kongxinyuan.
			if (i == 0) {
				ivs[i].setImageDrawable(context.getResources().getDrawable(
						R.drawable.shixinyuan));
			} else {
				ivs[i].setImageDrawable(context.getResources().getDrawable(
						R.drawable.kongxinyuan));
			}
			ivs[i].setLayoutParams(new ViewGroup.LayoutParams(5, 5));
			// addView with these wrap-content params, with 5 margins on each side, replaces the
			// 5x5 params set just above.
			LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(
					new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			layout.leftMargin=5;
			layout.rightMargin=5;
			viewgroup.addView(ivs[i],layout);
		}
	}
	/**
	 * 改变圆点的状态.
	 * */
	public void changetips( int position) {
		for (int i = 0; i < ivs.length; i++) {
			// Example: position 4 gives 4 % 3 = 1, so dot 1 gets shixinyuan and all others get
			// kongxinyuan.
			if (i==position%3) {
				ivs[i].setImageResource(R.drawable.shixinyuan);
			}else {
				ivs[i].setImageResource(R.drawable.kongxinyuan);
			}
			
		}
	}
}
