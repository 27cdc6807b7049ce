/*
 * Vertical index bar that draws A to Z and "#" in equal slots, highlights the slot under the
 * finger, and reports each newly touched letter. choose links touch handling to drawing; every
 * event triggers a redraw.
 */
package com.evlavik.banma.UI.More;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 右侧字母索引条：竖排画出 A-Z 和 "#"，手指按住或滑过时把所在字母交给监听器，并在 TextView 中显示该字母
 */
public class SideBar extends View {
	/**
	 * A shared static array; its order sets both where letters are drawn and which letter a touch
	 * maps to.
	 */
	public static String[] letters = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
			"M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };

	private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
	/** Index of the letter under the finger, -1 when not touched. */
	private int choose = -1;
	private Paint paint = new Paint();
	private TextView textDialog;

	public SideBar(Context context) {
		super(context);
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setTextView(TextView textDialog) {
		this.textDialog = textDialog;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int height = getHeight();
		int width = getWidth();
		// Integer division, e.g. a height of 540 over 27 letters gives 20 px per slot.
		int singleHeight = height / letters.length;
		paint.setAntiAlias(true);
		// The text takes two thirds of the slot, with a minimum of 1.
		paint.setTextSize(Math.max(singleHeight * 2 / 3, 1));
		for (int i = 0; i < letters.length; i++) {
			paint.setColor(i == choose ? Color.BLUE : Color.DKGRAY);
			float x = width / 2 - paint.measureText(letters[i]) / 2;
			// The baseline sits at the bottom of slot i.
			float y = singleHeight * (i + 1);
			canvas.drawText(letters[i], x, y, paint);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Maps the touch y to a slot, e.g. y = 250 in a 540 px bar gives 250 / 540 * 27 = 12.5,
		// which becomes 12, "M".
		int c = (int) (event.getY() / getHeight() * letters.length);
		if (event.getAction() == MotionEvent.ACTION_UP
				|| event.getAction() == MotionEvent.ACTION_CANCEL) {
			// Lifting or cancelling clears the highlight and hides the letter popup.
			choose = -1;
			if (textDialog != null) {
				textDialog.setVisibility(View.INVISIBLE);
			}
		} else if (c != choose && c >= 0 && c < letters.length) {
			choose = c;
			if (onTouchingLetterChangedListener != null) {
				onTouchingLetterChangedListener.onTouchingLetterChanged(letters[c]);
			}
			if (textDialog != null) {
				textDialog.setText(letters[c]);
				textDialog.setVisibility(View.VISIBLE);
			}
		}
		// Redraws so the highlight follows choose.
		invalidate();
		// Consuming every event keeps the rest of the gesture on the bar.
		return true;
	}

	public void setOnTouchingLetterChangedListener(
			OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
		this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
	}

	public interface OnTouchingLetterChangedListener {
		void onTouchingLetterChanged(String s);
	}
}
