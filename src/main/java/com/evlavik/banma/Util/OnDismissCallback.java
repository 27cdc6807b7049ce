/*
 * Callback handed a ListView together with an int array of indexes.
 */
package com.evlavik.banma.Util;

import android.widget.ListView;

public interface OnDismissCallback {
	public abstract void onDismiss(ListView listview, int[] index);
}
