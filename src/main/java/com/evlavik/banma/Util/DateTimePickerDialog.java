/*
 * Alert dialog that seeds a date picker and a 24-hour time picker from a millisecond time and
 * stacks them in a scroll view. On confirm it rebuilds a time from both pickers and hands it to
 * the listener set via setOnDateTimeSetListener. With no listener, confirm only closes the dialog.
 */
package com.evlavik.banma.Util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TimePicker;

import java.util.Calendar;

/**
 * 日期时间选择对话框: 确定时把所选时间(毫秒)交给OnDateTimeSetListener
 */
public class DateTimePickerDialog extends AlertDialog {

	private final DatePicker datePicker;
	private final TimePicker timePicker;
	private OnDateTimeSetListener listener;

	public interface OnDateTimeSetListener {
		void OnDateTimeSet(AlertDialog dialog, long date);
	}

	public DateTimePickerDialog(Context context, long date) {
		super(context);
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(date);
		datePicker = new DatePicker(context);
		// Calendar months are zero-based like DatePicker's, so they pass straight through; the
		// null means no change callback.
		datePicker.init(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), null);
		timePicker = new TimePicker(context);
		timePicker.setIs24HourView(true);
		timePicker.setCurrentHour(c.get(Calendar.HOUR_OF_DAY));
		timePicker.setCurrentMinute(c.get(Calendar.MINUTE));
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(datePicker);
		layout.addView(timePicker);
		ScrollView scrollView = new ScrollView(context);
		scrollView.addView(layout);
		setTitle("选择时间");
		setView(scrollView);
		setButton(BUTTON_POSITIVE, "确定", new OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (listener != null) {
					Calendar c = Calendar.getInstance();
					// clear zeroes seconds and milliseconds, so picking 14:05 yields a time at
					// exactly 14:05:00.000 local time.
					c.clear();
					c.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
							timePicker.getCurrentHour(), timePicker.getCurrentMinute());
					listener.OnDateTimeSet(DateTimePickerDialog.this, c.getTimeInMillis());
				}
			}
		});
		// Cancel has no listener; the button only dismisses.
		setButton(BUTTON_NEGATIVE, "取消", (OnClickListener) null);
	}

	public void setOnDateTimeSetListener(OnDateTimeSetListener listener) {
		this.listener = listener;
	}
}
