/*
 * Handles the welcome screen's request for app information. Whatever the outcome, scheduleNextPage
 * is called last, so the welcome flow moves on even without a network. A parsed reply whose
 * success flag is set passes its result to updateChildApps. An unset flag or a network failure
 * falls back to initChildApps.
 */
package com.welvitor.jct;

import com.welvitor.jct.util.JsonParser;
import com.welvitor.jct.util.http.resultobj.AppResultInfo;

import org.apache.http.Header;

class WelcomeAppInfoHandler extends com.loopj.android.http.BaseJsonHttpResponseHandler
{

    WelcomeAppInfoHandler(YCTWelcome yctwelcome)
    {
        super();
        welcome = yctwelcome;
    }

    @Override
    protected Object parseResponse(String s, boolean flag)
        throws Throwable
    {
        return parseAppInfo(s, flag);
    }

    @Override
    public void onSuccess(int i, Header[] aheader, String s, Object obj)
    {
        onSuccess(i, aheader, s, (AppResultInfo)obj);
    }

    @Override
    public void onFailure(int i, Header[] aheader, Throwable throwable, String s, Object obj)
    {
        onFailure(i, aheader, throwable, s, (AppResultInfo)obj);
    }

    public void onFailure(int i, Header aheader[], Throwable throwable, String s, AppResultInfo appresultinfo)
    {
        welcome.initChildApps();
        welcome.scheduleNextPage();
    }

    public void onSuccess(int i, Header aheader[], String s, AppResultInfo appresultinfo)
    {
        if(appresultinfo.getsuccess())
            welcome.updateChildApps(appresultinfo.getresult());
        else
            welcome.initChildApps();
        // This call sits outside the if, so both branches reach it after the child app list has
        // been set.
        welcome.scheduleNextPage();
    }

    protected AppResultInfo parseAppInfo(String s, boolean flag)
        throws Throwable
    {
        return JsonParser.parse(s, AppResultInfo.class);
    }

    final YCTWelcome welcome;
}
