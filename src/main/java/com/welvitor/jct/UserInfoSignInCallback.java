/*
 * Dialog callback that opens SignInActivity from the user info screen on a positive answer; a
 * negative answer does nothing.
 */
package com.welvitor.jct;

import android.content.Intent;

import com.welvitor.jct.config.ResultCallback;

class UserInfoSignInCallback
    implements ResultCallback
{

    UserInfoSignInCallback(UserInfoSettingActivity userinfosettingactivity)
    {
        super();
        activity = userinfosettingactivity;
    }

    @Override
    public void onFailure(Object obj)
    {
    }

    @Override
    public void onSuccess(Object obj)
    {
        Intent intent = new Intent(activity, SignInActivity.class);
        activity.startActivity(intent);
    }

    final UserInfoSettingActivity activity;
}
