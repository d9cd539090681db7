/*
 * GridView for use inside a scroll container: onMeasure swaps the height spec for a huge AT_MOST
 * bound, shifted right by two because MeasureSpec keeps the mode in the top two bits, so the grid
 * measures to the height of all rows.
 */
package com.welvitor.jct.util.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 类名：MyGridView 功能：嵌在ScrollView中时显示全部行的GridView
 */
public class MyGridView extends GridView {

	public MyGridView(Context context) {
		super(context);
	}

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 高度不受限，按全部内容计算
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
