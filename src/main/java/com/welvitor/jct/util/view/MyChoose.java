/*
 * Two-option toggle built from an inflated layout holding a RadioGroup with two RadioButtons.
 * setChoose() checks one button and then calls refresh(), which puts the selected-background
 * resource on the checked button and clears the other. refresh() does nothing while that resource
 * is 0, so setBackgroundImg must be called first for it to take effect. Selection changes reach a
 * ChooseListener through a MyChooseCheckListener on the group, carrying the caller's position.
 */
package com.welvitor.jct.util.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.welvitor.jct.R;

/**
 * 二选一的切换控件（两个单选按钮）
 */
public class MyChoose extends LinearLayout {

	private RadioGroup radioGroup;
	private RadioButton firstButton;
	private RadioButton secondButton;
	/** 整体选中背景 */
	private int backgroundImg = 0;

	public MyChoose(Context context) {
		this(context, null);
	}

	public MyChoose(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Inflated with attachToRoot true, so the buttons become children of this layout and are
		// looked up from it.
		View contentView = LayoutInflater.from(context).inflate(R.layout.view_mychoose, this, true);
		radioGroup = (RadioGroup) contentView.findViewById(R.id.mychoose_radioGroup);
		firstButton = (RadioButton) contentView.findViewById(R.id.mychoose_radioButton1);
		secondButton = (RadioButton) contentView.findViewById(R.id.mychoose_radioButton2);
	}

	/**
	 * 注册选择监听，position 为回调时带回的位置
	 */
	public void setChooseListener(ChooseListener listener, int position) {
		// Replaces any earlier listener; the position is handed back unchanged in each callback.
		radioGroup.setOnCheckedChangeListener(new MyChooseCheckListener(this, listener, position));
	}

	public void setTexts(String firstText, String secondText) {
		firstButton.setText(firstText);
		secondButton.setText(secondText);
	}

	public void setItemTexts(String firstText, String secondText) {
		setTexts(firstText, secondText);
	}

	/**
	 * 两个选项各自的背景
	 */
	public void setBackgroundResources(int firstRes, int secondRes) {
		firstButton.setBackgroundResource(firstRes);
		secondButton.setBackgroundResource(secondRes);
	}

	/**
	 * 选中项的背景
	 */
	public void setBackgroundImg(int resId) {
		backgroundImg = resId;
	}

	/**
	 * true 选中第一项，false 选中第二项
	 */
	public void setChoose(boolean first) {
		if (first) {
			if (!firstButton.isChecked()) {
				// Checking one button unchecks the other through the RadioGroup.
				firstButton.setChecked(true);
			}
		} else {
			if (!secondButton.isChecked()) {
				secondButton.setChecked(true);
			}
		}
		refresh();
	}

	/**
	 * 选中项序号：0 第一项，1 第二项
	 */
	public int getSelectedIndex() {
		// Reports 0 whenever the second button is unchecked, including when neither is checked.
		return secondButton.isChecked() ? 1 : 0;
	}

	/**
	 * 按选中状态刷新背景
	 */
	public void refresh() {
		// 0 means no selected background was set, so the backgrounds from setBackgroundResources
		// stay as they are.
		if (backgroundImg == 0) {
			return;
		}
		if (secondButton.isChecked()) {
			firstButton.setBackgroundResource(0);
			secondButton.setBackgroundResource(backgroundImg);
		} else {
			firstButton.setBackgroundResource(backgroundImg);
			secondButton.setBackgroundResource(0);
		}
	}

	/**
	 * 选项切换回调
	 */
	public interface ChooseListener {
		void onFirstOptionChecked(int position);

		void onSecondOptionChecked(int position);
	}
}
