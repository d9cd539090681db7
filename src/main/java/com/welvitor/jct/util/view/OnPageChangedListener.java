/*
 * Callback that receives the index of the newly selected page.
 */
package com.welvitor.jct.util.view;

/**
 * ViewPagerFrameworkView(Ex) 页面切换回调
 */
public interface OnPageChangedListener {
    void onPageSelected(int position);
}
