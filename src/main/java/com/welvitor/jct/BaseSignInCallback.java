/*
 * Dialog callback that opens SignInActivity from the given activity on a positive answer; a
 * negative answer does nothing.
 */
package com.welvitor.jct;

import android.content.Intent;

import com.welvitor.jct.config.ResultCallback;

class BaseSignInCallback implements ResultCallback
{

    BaseSignInCallback(BaseActivity baseactivity)
    {
        super();
        activity = baseactivity;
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

    final BaseActivity activity;
}
