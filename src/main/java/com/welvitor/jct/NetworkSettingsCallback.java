/*
 * Dialog callback that opens a system settings screen from the welcome activity on a positive
 * answer; a negative answer does nothing.
 */
package com.welvitor.jct;

import android.content.Intent;
import android.os.Build;

import com.welvitor.jct.config.ResultCallback;

class NetworkSettingsCallback implements ResultCallback
{
    final YCTWelcome welcome;

    NetworkSettingsCallback(YCTWelcome yctwelcome)
    {
        super();
        welcome = yctwelcome;
    }

    @Override
    public void onFailure(Object obj)
    {
    }

    @Override
    public void onSuccess(Object obj)
    {
        // API levels above 10 get the general settings screen; for example, API 10 opens wireless
        // settings and API 11 opens general settings.
        if(Build.VERSION.SDK_INT > 10)
        {
            welcome.startActivity(new Intent("android.settings.SETTINGS"));
        } else
        {
            welcome.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
        }
    }
}
