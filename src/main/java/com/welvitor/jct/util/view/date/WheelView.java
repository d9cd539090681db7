/*
 * Vertical picker that draws up to five item rows around a centre line and moves between items as
 * content is scrolled. doScroll adds pixels to offset and changes currentItem each time a full row
 * height is crossed. When a touch ends, onScrollFinished snaps the leftover offset to the nearest
 * row with the Scroller and posts MESSAGE_JUSTIFY; onItemSelected clears offset. setItems must
 * come before setCurrentItem, because it creates the adapter.
 */
package com.welvitor.jct.util.view.date;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

/**
 * 滚轮选择控件：若干项竖直排列，拖动或快速滑动后停在最近的一项，居中的一项为选中项
 */
public class WheelView extends View {
	private static final int VISIBLE_ITEMS = 5;
	/** 滑动中，停下后对齐 */
	private static final int MESSAGE_SCROLL = 0;
	/** 对齐中，停下后选定 */
	private static final int MESSAGE_JUSTIFY = 1;

	ItemAdapter adapter;
	/**
	 * Index of the item drawn on the centre line; together with offset it fixes what is shown.
	 */
	int currentItem = 0;
	/**
	 * When true, indexes wrap around at both ends in scrolling, snapping and drawing; when false
	 * they are clamped.
	 */
	boolean cyclic = false;
	boolean isTouching = false;
	int offset = 0;// 当前项偏离中线的距离
	int scrollPosition;// 滑动动画上一次的位置
	Scroller scroller;
	Handler handler = new WheelScrollHandler(this);
	private GestureDetector gestureDetector;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int itemHeight;

	public WheelView(Context context) {
		super(context);
		scroller = new Scroller(context);
		gestureDetector = new GestureDetector(context, new WheelGestureListener(this));
		gestureDetector.setIsLongpressEnabled(false);
		float density = getResources().getDisplayMetrics().density;
		// 40 dp per row; e.g. density 2 gives 80 px rows and a 400 px tall view.
		itemHeight = (int) (40 * density);
		paint.setTextSize(18 * density);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setItems(String[] items) {
		adapter = new ItemAdapter(items);
		currentItem = 0;
		offset = 0;
		invalidate();
	}

	public void setCurrentItem(int index) {
		// Clamped to the item range, so out-of-range indexes land on the first or last item.
		currentItem = Math.max(0, Math.min(index, adapter.getItemCount() - 1));
		offset = 0;
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	int getItemHeight() {
		return itemHeight;
	}

	/** 内容移动 delta 像素，越过一项时换当前项 */
	void doScroll(int delta) {
		offset += delta;
		// Whole rows crossed, truncated toward zero; e.g. 80 px rows and offset 170 give 2, moving
		// two items back and leaving offset 10.
		int count = offset / itemHeight;
		int position = currentItem - count;
		int itemCount = adapter.getItemCount();
		if (cyclic) {
			// The double modulo keeps the index non-negative; e.g. -1 with 15 items becomes 14.
			position = (position % itemCount + itemCount) % itemCount;
		} else if (position < 0) {
			// At either end count is cut to the rows actually there, so the excess stays in offset
			// and the content can be pulled past the first or last item.
			count = currentItem;
			position = 0;
		} else if (position >= itemCount) {
			count = currentItem - itemCount + 1;
			position = itemCount - 1;
		}
		currentItem = position;
		offset -= count * itemHeight;
		invalidate();
	}

	/** 手指开始拖动：取消还在进行的滑动 */
	void cancelPendingScroll() {
		stopScrolling();
		// isTouching stays true until onItemSelected clears it.
		isTouching = true;
	}

	void stopScrolling() {
		handler.removeMessages(MESSAGE_SCROLL);
		handler.removeMessages(MESSAGE_JUSTIFY);
	}

	void setNextMessage(int message) {
		stopScrolling();
		handler.sendEmptyMessage(message);
	}

	/** 滑动停下：移到最近的一项 */
	void onScrollFinished() {
		// Matches the Scroller's start value of 0 used below.
		scrollPosition = 0;
		int distance = offset;
		boolean hasNext = offset > 0 ? currentItem > 0 : currentItem < adapter.getItemCount() - 1;
		// Snaps to the neighbouring row only past half a row and only if that neighbour exists or
		// the wheel wraps; e.g. with 80 px rows offset 50 gives distance -30, offset 30 gives 30.
		if ((cyclic || hasNext) && Math.abs(distance) > itemHeight / 2) {
			distance += distance < 0 ? itemHeight : -itemHeight;
		}
		if (distance != 0) {
			// Animates the remaining distance over 200 ms; zero distance selects at once.
			scroller.startScroll(0, 0, 0, distance, 200);
			setNextMessage(MESSAGE_JUSTIFY);
		} else {
			onItemSelected();
		}
	}

	void onItemSelected() {
		isTouching = false;
		offset = 0;
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Ignored until items are set; a release the detector does not consume triggers snapping,
		// and every event is consumed.
		if (adapter != null && !gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
			onScrollFinished();
		}
		return true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Height is always five rows whatever the parent's height spec.
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), itemHeight * VISIBLE_ITEMS);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (adapter == null) {
			return;
		}
		int center = getHeight() / 2;
		// Vertically centres the text on the centre line, moved by offset; ascent is negative, so
		// this adds half the glyph height.
		float baseline = center + offset - (paint.ascent() + paint.descent()) / 2;
		// Draws one extra row past each edge, -3 to 3, so rows sliding in during a scroll are
		// already painted.
		for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
			int index = currentItem + i;
			if (cyclic) {
				index = (index % adapter.getItemCount() + adapter.getItemCount()) % adapter.getItemCount();
			} else if (index < 0 || index >= adapter.getItemCount()) {
				continue;
			}
			paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
			canvas.drawText(adapter.getItem(index), getWidth() / 2, baseline + i * itemHeight, paint);
		}
		paint.setColor(Color.LTGRAY);
		// Two divider lines frame the centre row.
		canvas.drawLine(0, center - itemHeight / 2, getWidth(), center - itemHeight / 2, paint);
		canvas.drawLine(0, center + itemHeight / 2, getWidth(), center + itemHeight / 2, paint);
	}

	/** 滚轮上的各项文字 */
	static final class ItemAdapter {
		private final String[] items;

		ItemAdapter(String[] items) {
			this.items = items;
		}

		int getItemCount() {
			return items.length;
		}

		String getItem(int index) {
			return items[index];
		}
	}
}
