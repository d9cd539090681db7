/*
 * Shows a multi-choice dialog of seven weekday labels and writes the confirmed choice back to the
 * bound TextView. show() reads that text into checkedItems, the multi-choice callback updates the
 * array on each tap, and the positive-button callback joins the checked labels with commas. If all
 * seven are checked it writes the every-day label instead. checkedItems is shared by all three, so
 * show() must run before either onClick.
 */
package com.welvitor.jct.util.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import com.welvitor.jct.R;

/**
 * 星期多选框：选中的星期以逗号分隔写回文本框，全选时显示"每天"
 */
public class ItemPickerDialog implements DialogInterface.OnMultiChoiceClickListener, DialogInterface.OnClickListener {
	private String[] weekDayNames = {"周一", "周二", "周三", "周四",
			"周五", "周六", "周日"};
	private String everyDayLabel = "每天";
	private Context context;
	private TextView textView;
	private boolean[] checkedItems = new boolean[weekDayNames.length];

	public ItemPickerDialog(Context context, TextView textView) {
		this.context = context;
		this.textView = textView;
	}

	public void show() {
		// 按文本框当前内容勾选
		String text = textView.getText().toString();
		for (int i = 0; i < weekDayNames.length; i++) {
			// The every-day text checks all seven; any other text first unchecks all, which clears
			// ticks left from an earlier show().
			checkedItems[i] = everyDayLabel.equals(text);
		}
		// Each comma-separated token equal to a weekday label is checked and unknown tokens are
		// ignored, e.g. "周一,周三" checks indexes 0 and 2.
		for (String name : text.split(",")) {
			for (int i = 0; i < weekDayNames.length; i++) {
				if (weekDayNames[i].equals(name)) {
					checkedItems[i] = true;
				}
			}
		}
		new AlertDialog.Builder(context)
				.setTitle(context.getString(R.string.time_interval))
				.setMultiChoiceItems(weekDayNames, checkedItems, this)
				.setPositiveButton(context.getString(R.string.sure), this)
				.setNegativeButton(context.getString(R.string.cancel), null)
				.show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which, boolean isChecked) {
		checkedItems[which] = isChecked;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		StringBuffer workDays = new StringBuffer();
		int count = 0;
		for (int i = 0; i < weekDayNames.length; i++) {
			if (checkedItems[i]) {
				if (workDays.length() > 0) {
					workDays.append(",");
				}
				workDays.append(weekDayNames[i]);
				count++;
			}
		}
		// Writes the every-day label only when all seven are checked; none checked writes an empty
		// string.
		if (count == weekDayNames.length) {
			textView.setText(everyDayLabel);
		} else {
			textView.setText(workDays.toString());
		}
	}
}
