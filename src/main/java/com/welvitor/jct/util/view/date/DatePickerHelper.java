/*
 * Picks a departure day from consecutive days starting today. The constructor writes today's label
 * into the TextView. showDatePicker builds one label per day and opens a WheelView in a dialog,
 * placed on the day matching the given text; on confirm it writes the wheel's label back. Labels
 * join the yyyy-MM-dd date and the full weekday name in the Chinese locale.
 */
package com.welvitor.jct.util.view.date;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import com.welvitor.jct.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 出发日期选择：从今天起若干天（火车票为预售期）里用滚轮选一天，
 * 选中的日期以“yyyy-MM-dd 星期X”写回日期文本框，默认今天
 */
public class DatePickerHelper {
	/** 没有设置天数时可选的天数，与航班结果页的日期条相同 */
	private static final int DEFAULT_DAY_COUNT = 15;

	private final Context context;
	private final TextView dateText;
	private int dayCount = DEFAULT_DAY_COUNT;

	public DatePickerHelper(Context context, TextView dateText) {
		this.context = context;
		this.dateText = dateText;
		// The text box shows today's label from construction on, before any picker is opened.
		dateText.setText(dayText(Calendar.getInstance()));
	}

	/** 可选的天数（含今天） */
	public void setDayCount(int dayCount) {
		this.dayCount = dayCount;
	}

	/** 今天，yyyy-MM-dd */
	public String getCurrentDate() {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Calendar.getInstance().getTime());
	}

	/** 弹出滚轮，停在 selected 所写的那天 */
	public void showDatePicker(String selected) {
		// One label per selectable day, today first, built fresh on each call so it follows the
		// current date and dayCount.
		final String[] days = new String[dayCount];
		int current = 0;
		Calendar day = Calendar.getInstance();
		for (int i = 0; i < dayCount; i++) {
			days[i] = dayText(day);
			// Only the first ten characters, the date, are compared, so the weekday part of
			// selected may differ; no match or null leaves the wheel on today.
			if (selected != null && selected.startsWith(days[i].substring(0, 10))) {
				current = i;
			}
			// Adding to DAY_OF_YEAR rolls over month and year ends, e.g. 31 December becomes 1
			// January.
			day.add(Calendar.DAY_OF_YEAR, 1);
		}
		final WheelView wheel = new WheelView(context);
		wheel.setItems(days);
		wheel.setCurrentItem(current);
		new AlertDialog.Builder(context).setTitle(R.string.start_date).setView(wheel)
				.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Writes exactly the label under the wheel's centre line when confirm is
						// pressed.
						dateText.setText(days[wheel.getCurrentItem()]);
					}
				}).setNegativeButton(R.string.cancel, null).show();
	}

	private static String dayText(Calendar day) {
		return new SimpleDateFormat("yyyy-MM-dd EEEE", Locale.CHINA).format(day.getTime());
	}
}
