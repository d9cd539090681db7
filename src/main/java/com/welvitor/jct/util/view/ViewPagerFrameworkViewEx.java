/*
 * Couples tabs and a ViewPager the same way as ViewPagerFrameworkView, but each tab is a clickable
 * LinearLayout and the selected state is set on that layout. Because View.setSelected on a
 * ViewGroup passes the state to its children, the nested label and any other child views follow
 * it. Clicks move the pager, onPageSelected updates the tabs and forwards the position to an
 * OnPageChangedListener, and setTabs supplies the pages and names.
 */
package com.welvitor.jct.util.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvitor.jct.R;

import java.util.List;

/**
 * 包含ViewPager框架的ViewPager自定义视图
 */
public class ViewPagerFrameworkViewEx extends LinearLayout implements ViewPager.OnPageChangeListener, View.OnClickListener {
    private LinearLayout tab1Layout; //第一个选项卡
    private LinearLayout tab2Layout; //第二个选项卡
    private LinearLayout tab3Layout; //第三个选项卡
    private ViewPager viewPager; //切换视图控制器

    private OnPageChangedListener pageChangedListener; //页面切换回调

    public ViewPagerFrameworkViewEx(Context context) {
        this(context, null);
    }

    public ViewPagerFrameworkViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflates into this layout and attaches the result, so the tab layouts and the pager
        // become children of this view.
        final View view = inflater.inflate(R.layout.view_pager_framework_ex_layout, this, true);
        // setTabs expects each tab layout's first child to be a LinearLayout whose first child is
        // the TextView for the name; any other structure makes its casts fail with
        // ClassCastException.
        tab1Layout = (LinearLayout) view.findViewById(R.id.viewpager_ll1_ex);
        tab2Layout = (LinearLayout) view.findViewById(R.id.viewpager_ll2_ex);
        tab3Layout = (LinearLayout) view.findViewById(R.id.viewpager_ll3_ex);
        viewPager = (ViewPager) view.findViewById(R.id.viewpager_view_ex);
        tab1Layout.setOnClickListener(this);
        tab2Layout.setOnClickListener(this);
        tab3Layout.setOnClickListener(this);
        viewPager.setOnPageChangeListener(this);
    }

    /**
     * 设置页面切换监听器
     * @param listener
     */
    public void setPageChangedListener(OnPageChangedListener listener) {
        this.pageChangedListener = listener;
    }

    /**
     * 设置选中第index所选项卡
     */
    public void setPageSelectedByIndex(int index) {
        // Tab highlighting follows through onPageSelected rather than being set here.
        viewPager.setCurrentItem(index);
    }

    /**
     * 通知当前采用的是第几个选项卡进行了选取
     * @param position 当前选取的第几个选项卡
     */
    public void notifyPageSelected(int position) {
        // Sends the position to the listener without moving the pager or changing the tab
        // highlighting, which lets a caller report the page that is already showing.
        this.dispatchPageSelected(position);
    }

    public void clearViews() {
        // Removes the pager's child views directly; the adapter set by setTabs stays installed.
        viewPager.removeAllViews();
    }

    /**
     * 设置页面视图及各选项卡显示的名称
     *
     * @param tab1Name
     * @param tab2Name
     */
    public void setTabs(List<View> listViews, String tab1Name, String tab2Name, String tab3Name) {
        // 页面切换容器
        if (listViews != null) {
            // Pages are replaced only when a list is given; null leaves the current adapter in
            // place.
            ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(listViews);
            viewPager.setAdapter(viewPagerAdapter);
        }

        // 第一个Tab
        if (tab1Name != null) {
            ((TextView) ((LinearLayout)(tab1Layout.getChildAt(0))).getChildAt(0)).setText(tab1Name);
            // Only the first tab is marked selected here, matching page 0 of a newly set adapter;
            // the other tabs keep whatever selection they had.
            tab1Layout.setSelected(true);
        }

        // 第二个Tab
        if (tab2Name != null) {
            ((TextView) ((LinearLayout)(tab2Layout.getChildAt(0))).getChildAt(0)).setText(tab2Name);
        }

        // 第三个Tab
        if (tab3Name != null) {
            ((TextView) ((LinearLayout)tab3Layout.getChildAt(0)).getChildAt(0)).setText(tab3Name);
        } else {
            // A null third name hides the whole third tab layout, leaving two tabs.
            tab3Layout.setVisibility(View.GONE);
        }
    }

    /**
     * Indexes other than 0, 1 or 2 leave every tab's selection unchanged.
     */
    private void updateTabSelection(int index) {
        if (index == 0) {
            tab1Layout.setSelected(true);
            tab2Layout.setSelected(false);
            tab3Layout.setSelected(false);
        } else if (index == 1) {
            tab1Layout.setSelected(false);
            tab2Layout.setSelected(true);
            tab3Layout.setSelected(false);
        } else if (index == 2) {
            tab1Layout.setSelected(false);
            tab2Layout.setSelected(false);
            tab3Layout.setSelected(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.viewpager_ll1_ex:
                // Clicking the tab that is already selected does nothing.
                if (!v.isSelected()) {
                    viewPager.setCurrentItem(0);
                }
                break;

            case R.id.viewpager_ll2_ex:
                if (!v.isSelected()) {
                    viewPager.setCurrentItem(1);
                }
                break;

            case R.id.viewpager_ll3_ex:
                if (!v.isSelected()) {
                    viewPager.setCurrentItem(2);
                }
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        this.updateTabSelection(position);
        // The highlight is updated before the listener runs, so the listener sees the tabs already
        // in step with the page.
        this.dispatchPageSelected(position);
    }

    private void dispatchPageSelected(int position) {
        if (this.pageChangedListener != null) {
            this.pageChangedListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
