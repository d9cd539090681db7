/*
 * Handles the reply to a check-interval request. It parses the JSON into VerUpdateInfo and stores
 * the returned interval in AppPreferences. When timed updating is enabled and the interval is
 * nonzero, it schedules the update alarm through AlarmScheduler with the main page's application
 * context. Failures are only logged.
 */
package com.welvitor.jct;

import com.welvitor.jct.alarm.AlarmReceiver;
import com.welvitor.jct.alarm.AlarmScheduler;
import com.welvitor.jct.config.AppConfig;
import com.welvitor.jct.util.JsonParser;
import com.welvitor.jct.util.Logger;
import com.welvitor.jct.util.http.resultobj.VerUpdateInfo;

import org.apache.http.Header;

/**
 * 版本检测间隔（天）：保存后按间隔设置定时检测更新的闹钟
 */
class VersionUpdateHandler extends com.loopj.android.http.BaseJsonHttpResponseHandler<VerUpdateInfo>
{

    VersionUpdateHandler(YCTMainpage yctmainpage)
    {
        super();
        mainpage = yctmainpage;
    }

    @Override
    protected VerUpdateInfo parseResponse(String s, boolean flag)
        throws Throwable
    {
        return JsonParser.parse(s, VerUpdateInfo.class);
    }

    @Override
    public void onSuccess(int i, Header aheader[], String s, VerUpdateInfo verupdateinfo)
    {
        // A null result or a reply whose success flag is false leaves the stored interval and the
        // alarm untouched.
        if(verupdateinfo == null || !verupdateinfo.getsuccess())
            return;
        AppPreferences preferences = AppPreferences.getInstance();
        preferences.setSessionIntValue(verupdateinfo.getcurrentValue());
        // Reads back the value that was just stored; an interval of 0 means no alarm is scheduled.
        if(preferences.isTimingUpdate() && preferences.getSessionIntValue() != 0)
        {
            AlarmScheduler.getInstance().setAlarm(mainpage.getApplicationContext(), preferences.getSessionIntValue(),
                    AlarmReceiver.class, AppConfig.UPDATE_ALARM_REQUEST_CODE, "com.welvitor.yct.timing_update");
        }
    }

    @Override
    public void onFailure(int i, Header aheader[], Throwable throwable, String s, VerUpdateInfo verupdateinfo)
    {
        Logger.log("VersionUpdateHandler", "获取版本检测间隔失败");
    }

    final YCTMainpage mainpage;
}
