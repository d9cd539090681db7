/*
 * Vertical index strip that draws '#' and A–Z in equal-height rows and reports the letter under
 * the finger. dispatchTouchEvent maps the touch y to a row, stores it in choose and notifies the
 * listener only when the row changes. onDraw reads choose to highlight that row. Lifting or
 * cancelling clears the highlight without a callback.
 */
package com.welvitor.jct.util.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 城市列表右侧的字母索引条，按下或滑过字母时通知列表跳到该字母
 */
public class MyLetterListView extends View {

	public interface LetterChangeListener {
		public void onTouchingLetterChanged(String s);
	}

	private static final String[] LETTERS = { "#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
			"O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };

	private LetterChangeListener letterChangeListener;
	/**
	 * -1 means no letter is highlighted.
	 */
	private int choose = -1;
	private Paint paint = new Paint();

	public MyLetterListView(Context context) {
		super(context);
	}

	public MyLetterListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnTouchingLetterChangedListener(LetterChangeListener listener) {
		this.letterChangeListener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int height = getHeight();
		int width = getWidth();
		// Integer division, so a few pixels can stay unused at the bottom; e.g. 540 px over 27
		// letters gives 20 px rows.
		int singleHeight = height / LETTERS.length;
		paint.setAntiAlias(true);
		paint.setTextSize(singleHeight * 0.8f);
		for (int i = 0; i < LETTERS.length; i++) {
			paint.setColor(i == choose ? Color.BLUE : Color.GRAY);
			float x = width / 2 - paint.measureText(LETTERS[i]) / 2;
			// The baseline sits at the bottom of row i and each letter is centred horizontally.
			float y = singleHeight * (i + 1);
			canvas.drawText(LETTERS[i], x, y, paint);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Row from the fraction of the height; e.g. y 270 of 540 gives 13.5, truncated to 13,
		// which is "M".
		int index = (int) (event.getY() / getHeight() * LETTERS.length);
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			choose = -1;
			invalidate();
			break;
		default:
			// Touches above or below the strip give out-of-range rows and are ignored.
			if (index != choose && index >= 0 && index < LETTERS.length) {
				choose = index;
				if (letterChangeListener != null) {
					letterChangeListener.onTouchingLetterChanged(LETTERS[index]);
				}
				invalidate();
			}
			break;
		}
		// Always consumes the event so the rest of the gesture keeps arriving here.
		return true;
	}
}
