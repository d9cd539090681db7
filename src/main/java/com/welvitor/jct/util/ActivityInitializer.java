/*
 * Optional page setup steps; every method is a no-op default, so implementers override only the
 * ones they use.
 */
package com.welvitor.jct.util;

import android.view.View;

/**
 * 页面初始化步骤：页面按需实现
 */
public interface ActivityInitializer {

    default void initView(View parentView) {}

    default void findViews() {}

    default void initListeners() {}

    default void initData() {}

    default void loadData() {}

    default void clearData() {}
}
