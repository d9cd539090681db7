/*
 * A vertical LinearLayout panel that slides between a collapsed and an open state by animating its
 * own bottom margin. The constructor fixes the panel size and works out the slide distance as the
 * panel height less the handle height. It then adds a handle button whose clicks toggle the panel.
 * open(), close() and the click listener each start a background task that publishes 100-pixel
 * steps 30 ms apart. Each step runs on the UI thread, clamps the margin between 0 (closed) and
 * minus the slide distance (open), and calls the matching listener when an end is reached.
 */
package com.welvitor.jct.util.view;

import android.content.Context;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * 类名：GroupView 功能：LinearLayout实现的滑动弹出效果
 * */
public class DropDownPopup extends LinearLayout implements GestureDetector.OnGestureListener {

	Button toggleButton;
	private Context context;
	private float lastTouchX;
	private float lastTouchY;
	private int slideDistance = 0;
	/**
	 * Height of the handle and of the collapsed strip. It is static, so the 30 or 20 a constructor
	 * sets on a 480- or 320-pixel-high screen carries over to every instance built afterwards.
	 */
	private static int collapsedHeight = 45;
	private OnGroupViewClosedListener closedListener = null;
	private OnGroupViewOpenedListener openedListener = null;

	int closedBackground = 0;
	int openedBackground = 0;
	/**
	 * Written only by the click listener; open() and close() leave it unchanged.
	 */
	boolean isOpened = false;
	private boolean startOpen = false;

	private float startY;

	private static final String TAG = "GroupView";

	public interface OnGroupViewClosedListener {
		public void onClosed(View groupView);
	}

	public interface OnGroupViewOpenedListener {
		public void onOpened(View groupView);
	}

	/**
	 * 构造函数1
	 * @param context
	 * @param viewToToggle
	 *            要弹出的view
	 * @param width
	 *            要弹出的view的宽度
	 * @param height
	 *            要弹出的view的高度
	 * @param toggleButton
	 *            拉手
	 * @param closedBackground
	 *            关闭状态下拉手的背景
	 * @param openedBackground
	 *            打开状态下拉手的背景
	 * @param startOpen
	 *            初始是否打开状态
	 * */
	public DropDownPopup(Context context, View viewToToggle, int width, int height, Button toggleButton, int closedBackground, int openedBackground,
			boolean startOpen) {
		super(context);
		DisplayMetrics dm = getResources().getDisplayMetrics();
		if (dm.heightPixels == 480) {
			collapsedHeight = 30;
		}
		else if (dm.heightPixels == 320) {
			collapsedHeight = 20;
		}

		this.context = context;
		this.closedBackground = closedBackground;
		this.openedBackground = openedBackground;
		this.startOpen = startOpen;
		// viewToToggle must already carry LinearLayout.LayoutParams or this cast fails; weight 1
		// lets it take the leftover space in whichever LinearLayout holds it.
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) viewToToggle.getLayoutParams();

		lp.weight = 1;
		viewToToggle.setLayoutParams(lp);

		LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(width, height);
		lp2.bottomMargin = 0;
		// For example, height 345 with a 45-pixel handle gives a slide distance of 300.
		slideDistance = Math.abs(-lp2.height + collapsedHeight);
		setLayoutParams(lp2);
		// 设置ver布局
		setOrientation(VERTICAL);

		// 初始化拉手按钮
		if (toggleButton == null) {
			this.toggleButton = new Button(context);
			this.toggleButton.setGravity(Gravity.CENTER);

			LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, collapsedHeight);
			lp3.gravity = Gravity.CENTER;
			this.toggleButton.setLayoutParams(lp3);
		}
		else {
			this.toggleButton = toggleButton;
		}

		// 设置了打开状态背景时，拉手先使用关闭状态背景
		if (this.openedBackground != 0) {
			this.toggleButton.setBackgroundResource(this.closedBackground);
		}

		this.toggleButton.setOnClickListener(new GroupViewClickListener(this));
		this.addView(this.toggleButton);
	}
	
	/**
	 * 打开详细信息窗口
	 * */
	public void open() {
		Log.d(TAG, "开始打开详细信息::" + String.valueOf(isOpened));
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) this.getLayoutParams();
		// A margin of 0 means closed, so only then does a negative-step task start; a call while
		// open or mid-opening does nothing.
		if (lp.bottomMargin >= 0) {
			Log.d(TAG, "打开详细信息");
			this.toggleButton.setBackgroundResource(this.openedBackground);
			new GroupViewAnimTask().execute(-100);
		}
	}
	
	/**
	 * 关闭详细信息窗口
	 * */
	public void close() {
		Log.d(TAG, "开始关闭详细信息");
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) this.getLayoutParams();
		// A negative margin means open or opening; positive steps run it back to 0.
		if (lp.bottomMargin < 0) {
			Log.d(TAG, "关闭详细信息");
			this.toggleButton.setBackgroundResource(this.closedBackground);
			new GroupViewAnimTask().execute(100);
		}
	}

	// 设置关闭事件
	public void setGroupViewClosedEvent(OnGroupViewClosedListener listener) {
		this.closedListener = listener;
	}

	// 设置打开事件
	public void setgroupViewOpenedEvent(OnGroupViewOpenedListener listener) {
		this.openedListener = listener;
	}

	private final static int SLIDE_STEP = 100;

	class GroupViewAnimTask extends AsyncTask<Integer, Integer, Void> {
		@Override
		protected Void doInBackground(Integer... params) {
			return animate(params);
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			moveStep(values);
		}

		protected Void animate(Integer... params) {
			// Rounds slideDistance divided by the step up. For example, 300 needs 3 steps, and 315
			// needs 4, the last clamped from -400 to -315; a distance of 0 gives no steps.
			int move = slideDistance % Math.abs(params[0]) == 0 ? slideDistance / Math.abs(params[0]) : slideDistance / Math.abs(params[0]) + 1;
			for (int i = 0; i < move; i++) {
				// Each published value reaches onProgressUpdate on the UI thread, where the layout
				// params are changed; this loop only paces the steps.
				publishProgress(params);
				try {
					Thread.sleep(Math.abs(30));
				}
				catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			return null;
		}

		protected void moveStep(Integer... params) {
			// 移动位置
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) getLayoutParams();
			// Negative steps open and positive steps close; the clamps keep the margin within
			// -slideDistance..0 however the step count rounded.
			if (params[0] < 0) {
				lp.bottomMargin = Math.max(lp.bottomMargin + params[0], -slideDistance);
			}
			else {
				lp.bottomMargin = Math.min(lp.bottomMargin + params[0], 0);
			}
			
			// With the computed step count, an end is reached only on the last step, so each run
			// fires its listener once.
			if (lp.bottomMargin == -slideDistance && openedListener != null){ //打开事件
				openedListener.onOpened(DropDownPopup.this);
			}
			else if (lp.bottomMargin == 0 && closedListener != null){ //关闭事件
				closedListener.onClosed(DropDownPopup.this);
			}
			
			setLayoutParams(lp);
			
		}

	};

	// 滑动手势
	@Override
	public boolean onDown(MotionEvent event) {
		// Each gesture callback only logs and returns false, consuming no event.
		Log.d(TAG, "onDown");

		return false;
	}

	@Override
	public void onShowPress(MotionEvent event) {
		Log.d(TAG, "onShowPress");
	}

	@Override
	public boolean onSingleTapUp(MotionEvent event) {
		Log.d(TAG, "onSingleTapUp");
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent startEvent, MotionEvent currentEvent, float distanceX, float distanceY) {
		Log.d(TAG, "onScroll");
		return false;
	}

	@Override
	public void onLongPress(MotionEvent event) {
		Log.d(TAG, "onLongPress");
	}

	@Override
	public boolean onFling(MotionEvent startEvent, MotionEvent endEvent, float velocityX, float velocityY) {
		Log.d(TAG, "onFling");
		return false;
	}

}
