/*
 * UnderlineSpan whose draw-state override turns underlining off, so spans of this type draw their
 * text without an underline.
 */
package com.welvitor.jct.util.view;

import android.text.TextPaint;
import android.text.style.UnderlineSpan;

/**
 * 去掉链接（如电话号码）下划线的文字样式
 */
public class NoUnderlineSpan extends UnderlineSpan {

	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setUnderlineText(false);
	}
}
