/*
 * When the FlipperLayout opens its left view, this listener asks the main page's main fragment to
 * recount, so the figures shown match the latest data.
 */
package com.welvitor.jct;

import com.welvitor.jct.util.view.FlipperLayout;

/**
 * 左侧菜单打开时刷新主界面的未读消息数
 */
class LeftMenuOpenListener implements FlipperLayout.OnOpenLeftViewListener
{

    LeftMenuOpenListener(YCTMainpage yctmainpage)
    {
        super();
        mainpage = yctmainpage;
    }

    @Override
    public void onOpenLeftView()
    {
        mainpage.mainFragment.updateMainCount();
    }

    final YCTMainpage mainpage;
}
