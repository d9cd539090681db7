/*
 * Runs once after the main page is shown. It reads the installed versionName and passes it to
 * AppUpdater's checkUpdate, but only when the timed-update preference is on.
 */
package com.welvitor.jct;

import android.content.pm.PackageManager;

import com.welvitor.jct.util.AppUpdater;

/**
 * 主界面显示后延时执行：开启了定时更新时检测一次新版本，有新版本则弹出更新提示
 */
class SplashDelayTask implements Runnable
{

    SplashDelayTask(YCTMainpage yctmainpage)
    {
        super();
        mainpage = yctmainpage;
    }

    @Override
    public void run()
    {
        // Returns early if the page is already finishing or timed updates are turned off, so no
        // update check starts in either case.
        if(mainpage.isFinishing() || !AppPreferences.getInstance().isTimingUpdate())
            return;
        try
        {
            String versionName = mainpage.getPackageManager().getPackageInfo(mainpage.getPackageName(), 0).versionName;
            AppUpdater.getInstance().checkUpdate(mainpage, false, versionName, false);
        }
        catch(PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
    }

    final YCTMainpage mainpage;
}
