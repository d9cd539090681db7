/*
 * Single-line TextView that scrolls overlong text as a marquee; every constructor calls init(),
 * and isFocused() always returns true so scrolling does not need real focus.
 */
package com.welvitor.jct.util.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 文字过长时跑马灯滚动显示的TextView
 */
public class MarqueeText extends TextView {

	public MarqueeText(Context context) {
		super(context);
		init();
	}

	public MarqueeText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public MarqueeText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		setSingleLine(true);
		setEllipsize(TextUtils.TruncateAt.MARQUEE);
		// -1 repeats the marquee without limit.
		setMarqueeRepeatLimit(-1);
	}

	// 始终视为获得焦点，使跑马灯不需要焦点也能滚动
	@Override
	public boolean isFocused() {
		return true;
	}
}
