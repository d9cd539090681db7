/*
 * Positive-answer callback that finishes the activity held in the welcome object's activity field;
 * a negative answer does nothing.
 */
package com.welvitor.jct;

import com.welvitor.jct.config.ResultCallback;

class WelcomeExitCallback implements ResultCallback
{

    WelcomeExitCallback(YCTWelcome yctwelcome)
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
        welcome.activity.finish();
    }

    final YCTWelcome welcome;
}
