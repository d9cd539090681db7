/*
 * Pages a fixed list of guide views inside a ViewPager, adding and removing each view as the pager
 * asks. When the last page is instantiated, its start button gets a listener, and that listener
 * ends up calling goToMain. goToMain opens the main page and finishes the guide activity.
 */
package com.welvitor.jct.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.welvitor.jct.R;
import com.welvitor.jct.YCTMainpage;

import java.util.List;

@SuppressWarnings("deprecation")
public class GuidePagerAdapter extends PagerAdapter {
    private List<View> pages = null;
    private Activity activity = null;
    private String label = null;

    public GuidePagerAdapter(List<View> pages, Activity activity, String label) {
        this.pages = pages;
        this.activity = activity;
        this.label = label;
    }

    /*
     * (non-Javadoc)
     * @see android.support.v4.view.PagerAdapter#getCount()
     */
    @Override
    public int getCount() {
        // A null page list gives an empty pager rather than an exception.
        return pages != null ? pages.size() : 0;
    }

    /*
     * (non-Javadoc)
     * @see android.support.v4.view.PagerAdapter#isViewFromObject(android.view.View,
     * java.lang.Object)
     */
    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the page view itself as the key object, so an identity
        // comparison is enough.
        return arg0 == arg1;
    }

    /*
     * (non-Javadoc)
     * @see android.support.v4.view.PagerAdapter#destroyItem(android.view.View, int,
     * java.lang.Object)
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(pages.get(position));
    }

    /*
     * (non-Javadoc)
     * @see android.support.v4.view.PagerAdapter#instantiateItem(android.view.View, int)
     */
    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(pages.get(position), 0);
        // Only the last page, at index size minus one, gets the start button listener; with three
        // pages that is position 2.
        if (position == pages.size() - 1) {
            Button buttonEnter = (Button) container.findViewById(R.id.iv_start_nbt);
            buttonEnter.setOnClickListener(new GuideStartListener(this));
        }
        return pages.get(position);
    }

    /**
     * 跳转到主页面
     */
    final void goToMain() {
        Intent intent = new Intent(activity, YCTMainpage.class);
        activity.startActivity(intent);
        // Finishing removes the guide from the back stack, so pressing back on the main page does
        // not return here.
        activity.finish();
    }

}
