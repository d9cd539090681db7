/*
 * Turns a ListView into one with hidden header and footer panels that the user drags into view.
 * Dragging up at the bottom reveals the footer, and releasing past its height asks the listener to
 * load more. Dragging down at the top does the same with the header and asks for a refresh, but
 * only after setPullDownRefreshFlag(true). onScroll and onScrollStateChanged track whether the
 * start or end of the list is showing, onTouchEvent drives one shared state field through pull,
 * release and refreshing, and updateHeadState or updateFootState redraw the panel for that state.
 * Touch handling stays off until setonRefreshListener is called, and completeRefresh must be
 * called when loading ends to hide the panel again.
 */
package com.welvitor.jct.util.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welvitor.jct.R;

import java.util.Date;

public class PullRefreshListViewEx extends ListView implements
		AbsListView.OnScrollListener {
	/**
	 * States shared by the header and footer; a single field holds the state of whichever panel is
	 * being dragged.
	 */
	private static final int STATE_RELEASE = 0;
	private static final int STATE_PULL = 1;
	private static final int STATE_REFRESHING = 2;
	private static final int STATE_DONE = 3;
	private static final int STATE_HOLD = 4;
	// 拉动距离与视图位移的比例
	private static final int RATIO = 2;
	
	// 刷新接口
	private OnRefreshListener onRefreshListener;
	
	/**
	 * Set only by setonRefreshListener; while it is false, onTouchEvent hands every event straight
	 * to ListView.
	 */
	private boolean isRefreshEnabled; // 列表头是否可用
	/**
	 * Set on entering STATE_RELEASE so that a later return to STATE_PULL plays the reverse arrow
	 * rotation once; it is cleared there and on touch up or cancel.
	 */
	private boolean isFlipping;
	private boolean isTouching; // 是否正处于触摸状态
	private boolean isPullDown; // 是否正在下拉
	private boolean isPullUp; // 是否正在上拉
	/**
	 * These two are set true only in onScrollStateChanged and cleared by onScroll and
	 * completeRefresh, so after completeRefresh a pull moves its panel again only once a new
	 * scroll state change has been reported.
	 */
	private boolean isLastItemVisible; // 是否列表已经划到底部
	private boolean isFirstItemVisible; // 是否列表已经划到顶部
	
	private Context context;
	
	private LinearLayout headView;
	// 向下拉的箭头
	private ImageView headArrowView;
	// 向下拉时旋转到180度方向
	private RotateAnimation flipAnimation;
	// 当箭头已经向下时，不划拉了，则封装下动画就恢复到原先配置
	private RotateAnimation reverseFlipAnimation;
	// 当刷新时，会出现加载数据的小电机进度
	private ProgressBar headProgressView;
	
	// 下拉时的提示信息
	private TextView headTipsView;
	// 最后修改时间
	private TextView headLastUpdatedView;
	/**
	 * Measured heights of the header and footer; a panel is hidden by padding it by minus its
	 * height, and the drag must reach twice this distance to arm release.
	 */
	private int headHeight;
	private int firstVisibleItem;
	/**
	 * Y of the down event that started the gesture; on each move the drag distance is measured
	 * from here.
	 */
	private int touchStartY;
	private LinearLayout footView;
	private ImageView footArrowView;
	private ProgressBar footProgressView;
	private TextView footTipsView;
	private TextView footLastUpdatedView;
	private int footHeight;
	
	private LayoutInflater inflater;
	// 默认不支持下拉刷新
	private boolean pullDownEnabled = false;
	// 默认下拉刷新状态
	private int state = STATE_DONE;
	
	public PullRefreshListViewEx(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}
	
	public PullRefreshListViewEx(Context context) {
		super(context);
		this.context = context;
		initView();
	}
	
	/**
	 * 设置能否支持下拉刷新功能
	 * 
	 * @param flag
	 */
	public void setPullDownRefreshFlag(boolean flag) {
		this.pullDownEnabled = flag;
	}
	
	/**
	 * Inflates both panels without a parent so they can be measured and then added as header and
	 * footer, and registers the view as its own scroll listener, which the visibility flags depend
	 * on.
	 */
	private void initView() {
		setCacheColorHint(context.getResources().getColor(R.color.transparent));
		inflater = LayoutInflater.from(context);
		headView = (LinearLayout) inflater.inflate(
				R.layout.pullrefresh_headview, null);
		footView = (LinearLayout) inflater.inflate(
				R.layout.pullrefresh_footview, null);
		initHeadView();
		initFootView();
		initAnimations();
		setOnScrollListener(this);
	}
	
	/**
	 * 初始化列表顶部视图
	 */
	private void initHeadView() {
		headArrowView = (ImageView) headView
				.findViewById(R.id.head_arrowImageView);
		headProgressView = (ProgressBar) headView
				.findViewById(R.id.head_progressBar);
		headTipsView = (TextView) headView.findViewById(R.id.head_tipsTextView);
		headLastUpdatedView = (TextView) headView
				.findViewById(R.id.head_lastUpdatedTextView);
		// The header has not been laid out yet, so it is measured by hand to learn its height; a
		// top padding of minus that height then pushes its whole content above the top of the
		// list.
		measureView(headView);
		headHeight = headView.getMeasuredHeight();
		headView.setPadding(0, -1 * headHeight, 0, 0);
		headView.invalidate();
		// Passing isSelectable as false keeps the header from being clicked or selected as a list
		// item.
		addHeaderView(headView, null, false);
	}
	
	/**
	 * 初始化列表底部视图
	 */
	private void initFootView() {
		footArrowView = (ImageView) footView
				.findViewById(R.id.foot_arrowImageView);
		footProgressView = (ProgressBar) footView
				.findViewById(R.id.foot_progressBar);
		footTipsView = (TextView) footView.findViewById(R.id.foot_tipsTextView);
		footLastUpdatedView = (TextView) footView
				.findViewById(R.id.foot_lastUpdatedTextView);
		measureView(footView);
		footHeight = footView.getMeasuredHeight();
		// A negative bottom padding hides the footer below the last row in the same way.
		footView.setPadding(0, 0, 0, -1 * footHeight);
		footView.invalidate();
		addFooterView(footView, null, false);
	}
	
	/**
	 * 初始化动画效果
	 */
	private void initAnimations() {
		// Rotates the arrow by half a turn about its centre; fillAfter keeps it pointing the new
		// way after the animation ends, and reverseFlipAnimation turns it back.
		flipAnimation = new RotateAnimation(0, -180,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipAnimation.setInterpolator(new LinearInterpolator());
		flipAnimation.setDuration(250);
		flipAnimation.setFillAfter(true);
		reverseFlipAnimation = new RotateAnimation(-180, 0,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		reverseFlipAnimation.setInterpolator(new LinearInterpolator());
		reverseFlipAnimation.setDuration(200);
		reverseFlipAnimation.setFillAfter(true);
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
						 int visibleItemCount, int totalItemCount) {
		// A scroll that leaves row 0 on screen clears the bottom flag, and one that does not
		// clears the top flag; neither flag is set here.
		this.firstVisibleItem = firstVisibleItem;
		if (this.firstVisibleItem == 0) {
			this.isLastItemVisible = false;
		} else {
			this.isFirstItemVisible = false;
		}
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// getCount includes the added header and footer, so these checks compare against their
		// positions.
		if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
			this.isLastItemVisible = true;
		}
		if (view.getFirstVisiblePosition() == 0) {
			this.isFirstItemVisible = true;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!this.isRefreshEnabled) {
			return super.onTouchEvent(event);
		}
		// Action 0 is MotionEvent.ACTION_DOWN; the start Y is kept only for the first down of a
		// gesture.
		switch (event.getAction()) {
		case 0:
			if (!this.isTouching) {
				this.isTouching = true;
				this.touchStartY = (int) event.getY();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			int moveY = (int) event.getY();
			// A finger above the start point means a pull up for the footer; any other move is
			// treated as a pull down and ignored unless pullDownEnabled is set.
			if (moveY - this.touchStartY < 0) {
				this.isPullUp = true;
				this.isPullDown = false;
				// While refreshing, a new drag only scrolls the list.
				if ((this.state == STATE_REFRESHING)
						|| (!this.isTouching) || (this.state == STATE_HOLD)) {
					return super.onTouchEvent(event);
				}
				// The checks run in this order within one move event. With footHeight 80, starting
				// in STATE_DONE, a 10 pixel pull up becomes STATE_PULL at the end of this event.
				// On a later event at 160 pixels, 160/2 = 80 reaches the height and, if the bottom
				// is showing, the state becomes STATE_RELEASE. Dragging back to 120 pixels returns
				// it to STATE_PULL.
				if ((this.state == STATE_RELEASE)
						&& ((this.touchStartY - moveY) / 2 < this.footHeight)
						&& (this.touchStartY - moveY > 0)) {
					this.state = STATE_PULL;
					updateFootState();
				} else if ((this.state == STATE_RELEASE)
						&& (this.touchStartY - moveY <= 0)) {
					this.state = STATE_DONE;
					updateFootState();
				}
				if ((this.state == STATE_PULL) && (this.isLastItemVisible)) {
					if ((this.touchStartY - moveY) / 2 >= this.footHeight) {
						this.state = STATE_RELEASE;
						this.isFlipping = true;
						updateFootState();
					} else if (this.touchStartY - moveY <= 0) {
						this.state = STATE_DONE;
						updateFootState();
					}
				}
				if ((this.state == STATE_DONE) && (this.touchStartY - moveY > 0)) {
					this.state = STATE_PULL;
					updateFootState();
				}
				
				// The footer's bottom padding is half the drag minus its height. For example, 100
				// pixels with footHeight 80 gives -30, so 30 pixels of the footer stay hidden; at
				// 160 pixels it reaches 0 and keeps growing while in STATE_RELEASE.
				if (this.isLastItemVisible) {
					if (this.state == STATE_PULL) {
						this.footView
								.setPadding(0, 0, 0, -1 * this.footHeight
										+ (this.touchStartY - moveY) / 2);
					}
					if (this.state == STATE_RELEASE) {
						this.footView.setPadding(0, 0, 0,
								(this.touchStartY - moveY) / 2 - this.footHeight);
					}
				}
			} else {
				if (pullDownEnabled) {
					this.isPullDown = true;
					this.isPullUp = false;
					if ((this.state == STATE_REFRESHING)
							|| (!this.isTouching) || (this.state == STATE_HOLD)) {
						return super.onTouchEvent(event);
					}
					// Mirrors the pull-up branch, using the distance moveY - touchStartY and
					// driving the header's top padding instead.
					if ((this.state == STATE_RELEASE)
							&& ((moveY - this.touchStartY) / 2 < this.headHeight)
							&& (moveY - this.touchStartY > 0)) {
						this.state = STATE_PULL;
						updateHeadState();
					} else if ((this.state == STATE_RELEASE)
							&& (moveY - this.touchStartY <= 0)) {
						this.state = STATE_DONE;
						updateHeadState();
					}
					if ((this.state == STATE_PULL) && (this.isFirstItemVisible)) {
						if ((moveY - this.touchStartY) / 2 >= this.headHeight) {
							this.state = STATE_RELEASE;
							this.isFlipping = true;
							updateHeadState();
						} else if (moveY - this.touchStartY <= 0) {
							this.state = STATE_DONE;
							updateHeadState();
						}
					}
					if ((this.state == STATE_DONE) && (moveY - this.touchStartY > 0)) {
						this.state = STATE_PULL;
						updateHeadState();
					}
					
					if (this.isFirstItemVisible) {
						if (this.state == STATE_PULL) {
							this.headView.setPadding(0, -1 * this.headHeight
									+ (moveY - this.touchStartY) / 2, 0, 0);
						}
						if (this.state == STATE_RELEASE) {
							this.headView.setPadding(0,
									(moveY - this.touchStartY) / 2
											- this.headHeight, 0, 0);
						}
					}
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			// A release short of the threshold hides the panel again, and one past it starts
			// loading through the listener for whichever direction was dragged last.
			if ((this.state == STATE_REFRESHING) || (this.state == STATE_HOLD)) {
				this.isTouching = false;
				this.isFlipping = false;
				break;
			}
			if (this.state == STATE_PULL) {
				this.state = STATE_DONE;
				if (this.isPullUp) {
					updateFootState();
				}
				if (this.isPullDown) {
					updateHeadState();
				}
			}
			if (this.state == STATE_RELEASE) {
				this.state = STATE_REFRESHING;
				if (this.isPullUp) {
					updateFootState();
					notifyLoadMore();
				}
				if (this.isPullDown) {
					updateHeadState();
					notifyRefresh();
				}
			}
			this.isTouching = false;
			this.isFlipping = false;
		// Reached both by a cancel and by falling through from ACTION_UP; either way the gesture
		// flags are cleared before ListView handles the event.
		case MotionEvent.ACTION_CANCEL:
			this.isTouching = false;
			this.isFlipping = false;
		}
		// Every handled event also goes to ListView, so the list keeps scrolling while a panel is
		// pulled.
		return super.onTouchEvent(event);
	}
	
	/**
	 * Sets the header's arrow, spinner and text for the current state; only STATE_REFRESHING and
	 * STATE_DONE change its padding, because during a drag onTouchEvent sets it.
	 */
	private void updateHeadState() {
		switch (this.state) {
		case STATE_RELEASE:
			this.headArrowView.setVisibility(View.VISIBLE);
			this.headProgressView.setVisibility(View.GONE);
			this.headTipsView.setVisibility(View.VISIBLE);
			this.headLastUpdatedView.setVisibility(View.VISIBLE);
			headArrowView.clearAnimation();
			headArrowView.startAnimation(flipAnimation);
			headTipsView.setText(context.getString(R.string.release_refresh));
			break;
		case STATE_PULL:
			this.headProgressView.setVisibility(View.GONE);
			this.headTipsView.setVisibility(View.VISIBLE);
			this.headLastUpdatedView.setVisibility(View.VISIBLE);
			this.headArrowView.clearAnimation();
			this.headArrowView.setVisibility(View.VISIBLE);
			// isFlipping true means STATE_RELEASE flipped the arrow, so it is turned back with the
			// reverse animation; otherwise it is left unrotated.
			if (isFlipping) {
				isFlipping = false;
				headArrowView.clearAnimation();
				headArrowView.startAnimation(reverseFlipAnimation);
				headTipsView.setText(context.getString(R.string.pulldown_refresh));
			} else {
				headTipsView.setText(context.getString(R.string.pulldown_refresh));
			}
			break;
		case STATE_REFRESHING:
			// Zero padding shows the whole header while loading.
			headView.setPadding(0, 0, 0, 0);
			headProgressView.setVisibility(View.VISIBLE);
			headArrowView.clearAnimation();
			headArrowView.setVisibility(View.GONE);
			headTipsView.setText(context.getString(R.string.refreshing));
			headLastUpdatedView.setVisibility(View.VISIBLE);
			break;
		case STATE_DONE:
			headView.setPadding(0, -1 * headHeight, 0, 0);
			headProgressView.setVisibility(View.GONE);
			headArrowView.clearAnimation();
			headArrowView.setImageResource(R.drawable.ic_pulltorefresh_arrow);
			headTipsView.setText(context.getString(R.string.pulldown_refresh));
			headLastUpdatedView.setVisibility(View.VISIBLE);
			break;
		}
	}

	/**
	 * Does the same as updateHeadState for the footer, using bottom padding instead of top.
	 */
	private void updateFootState() {
		switch (this.state) {
		case STATE_RELEASE:
			this.footArrowView.setVisibility(View.VISIBLE);
			this.footProgressView.setVisibility(View.GONE);
			this.footTipsView.setVisibility(View.VISIBLE);
			this.footLastUpdatedView.setVisibility(View.VISIBLE);
			footArrowView.clearAnimation();
			footArrowView.startAnimation(flipAnimation);
			footTipsView.setText(context.getString(R.string.release_refresh));
			break;
		case STATE_PULL:
			this.footProgressView.setVisibility(View.GONE);
			this.footTipsView.setVisibility(View.VISIBLE);
			this.footLastUpdatedView.setVisibility(View.VISIBLE);
			this.footArrowView.clearAnimation();
			this.footArrowView.setVisibility(View.VISIBLE);
			if (isFlipping) {
				isFlipping = false;
				footArrowView.clearAnimation();
				footArrowView.startAnimation(reverseFlipAnimation);
				footTipsView.setText(context.getString(R.string.pullup_refresh));
			} else {
				footTipsView.setText(context.getString(R.string.pullup_refresh));
			}
			break;
		case STATE_REFRESHING:
			footView.setPadding(0, 0, 0, 0);
			footProgressView.setVisibility(View.VISIBLE);
			footArrowView.clearAnimation();
			footArrowView.setVisibility(View.GONE);
			footTipsView.setText(context.getString(R.string.refreshing));
			footLastUpdatedView.setVisibility(View.VISIBLE);
			break;
		case STATE_DONE:
			footView.setPadding(0, 0, 0, -1 * footHeight);
			footProgressView.setVisibility(View.GONE);
			footArrowView.clearAnimation();
			footArrowView.setImageResource(R.drawable.ic_pulltorefresh_arrow);
			footTipsView.setText(context.getString(R.string.pullup_refresh));
			footLastUpdatedView.setVisibility(View.VISIBLE);
			break;
		}
	}
	
	/**
	 * 设置刷新响应接口回调函数
	 * 
	 * @param onRefreshListener
	 */
	public void setonRefreshListener(OnRefreshListener onRefreshListener) {
		// Registering a listener is also what turns on touch handling.
		this.onRefreshListener = onRefreshListener;
		this.isRefreshEnabled = true;
	}

	/**
	 * 完成刷新
	 */
	public void completeRefresh() {
		// Resets only the panel that was pulled and stamps its last-updated text with the current
		// time, then clears the direction and visibility flags so the next gesture starts fresh.
		this.state = STATE_DONE;
		String currentTime = new Date().toLocaleString();
		
		if (this.isPullDown) {
			headLastUpdatedView.setText(context.getString(R.string.recently_modified) + currentTime);
			updateHeadState();
		}
		if (this.isPullUp) {
			footLastUpdatedView.setText(context.getString(R.string.recently_modified) + currentTime);
			updateFootState();
		}
		this.isPullUp = false;
		this.isPullDown = false;
		this.isLastItemVisible = false;
		this.isFirstItemVisible = false;
	}
	
	/**
	 * Public, so a caller can fire the callbacks directly; with no listener registered they do
	 * nothing.
	 */
	public void notifyRefresh() {
		if (this.onRefreshListener != null)
			this.onRefreshListener.onRefresh();
	}
	
	public void notifyLoadMore() {
		if (this.onRefreshListener != null)
			this.onRefreshListener.onLoadMore();
	}

	/**
	 * 下拉刷新接口
	 * 
	 */
	public interface OnRefreshListener {
		public void onRefresh();
		
		public void onLoadMore();
	}

	/**
	 * Measures a view that has no parent yet. Width is measured against a zero parent spec. Height
	 * is exact if the layout params give a positive height, and otherwise unconstrained, so the
	 * view reports its natural height.
	 */
	private void measureView(View child) {
		ViewGroup.LayoutParams params = child.getLayoutParams();
		// Views inflated with a null root carry no layout params, so defaults are used.
		if (params == null) {
			params = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, params.width);
		int heightSpec;
		int childHeightSpec;
		if (params.height > 0) {
			heightSpec = MeasureSpec.EXACTLY;
			childHeightSpec = MeasureSpec.makeMeasureSpec(params.height,
					heightSpec);
		} else {
			heightSpec = MeasureSpec.UNSPECIFIED;
			childHeightSpec = MeasureSpec.makeMeasureSpec(0, heightSpec);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}
	
	/**
	 * This overloads rather than overrides ListView.setAdapter(ListAdapter), so the timestamps are
	 * set only when the argument's static type is BaseAdapter.
	 */
	public void setAdapter(BaseAdapter adapter) {
		String lastUpdatedStr = new Date().toLocaleString();
		headLastUpdatedView.setText(context.getString(R.string.recently_modified) + lastUpdatedStr);
		footLastUpdatedView.setText(context.getString(R.string.recently_modified) + lastUpdatedStr);
		super.setAdapter(adapter);
	}
}
