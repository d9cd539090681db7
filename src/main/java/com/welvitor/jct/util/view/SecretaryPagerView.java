/*
 * ViewPager whose pages are caller-supplied views kept in pageViews; the inner adapter adds and
 * removes those same view objects as pages come and go. setPageViews swaps the list and notifies
 * the adapter. Because getItemPosition always returns POSITION_NONE, every page is rebuilt from
 * the new list.
 */
package com.welvitor.jct.util.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页秘书区域：可左右翻页的提醒视图（天气等）
 */
public class SecretaryPagerView extends ViewPager {
	private List<View> pageViews = new ArrayList<View>();
	private SecretaryPagerAdapter adapter = new SecretaryPagerAdapter();

	public SecretaryPagerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Bound to an initially empty list, so the pager shows nothing until setPageViews.
		setAdapter(adapter);
	}

	/**
	 * 设置各页视图
	 */
	public void setPageViews(List<View> views) {
		this.pageViews = views;
		adapter.notifyDataSetChanged();
	}

	/**
	 * 当前显示的是第几页
	 */
	public int getPagerViewIndex() {
		return getCurrentItem();
	}

	class SecretaryPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return pageViews.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View view = pageViews.get(position);
			// A view can have only one parent, so each view may appear once in the list and must
			// not be attached elsewhere.
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}
	}
}
