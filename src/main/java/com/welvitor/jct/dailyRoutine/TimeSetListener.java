/*
 * Writes the time chosen in a time picker dialog into a text view as zero-padded hours and
 * minutes; for example, hour 7 and minute 5 become "07:05".
 */
package com.welvitor.jct.dailyRoutine;

import android.app.TimePickerDialog;
import android.widget.TextView;
import android.widget.TimePicker;

class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
	final DailyRoutineSettingActivity activity;
	private final TextView timeView;

	TimeSetListener(DailyRoutineSettingActivity activity, TextView timeView) {
		this.activity = activity;
		this.timeView = timeView;
	}

	@Override
	public void onTimeSet(final TimePicker timePicker, final int hour, final int minute) {
		// %02d pads single digits, so the text always has two digits on each side of the colon.
		String hourStr = String.format("%02d", hour);
		String minuteStr = String.format("%02d", minute);

		timeView.setText(new StringBuilder().append(hourStr).append(":").append(minuteStr).toString());
	}
}
