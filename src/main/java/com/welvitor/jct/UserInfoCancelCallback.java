/*
 * Negative-answer callback for the dialog shown when user info has changed: it finishes the user
 * info activity, reached through the owning click listener, without submitting the edits.
 */
package com.welvitor.jct;

import com.welvitor.jct.config.ResultCallback;

class UserInfoCancelCallback
    implements ResultCallback
{

    UserInfoCancelCallback(UserInfoSettingClickListener userinfosettingclicklistener)
    {
        super();
        owner = userinfosettingclicklistener;
    }

    @Override
    public void onFailure(Object obj)
    {
    }

    @Override
    public void onSuccess(Object obj)
    {
        owner.activity.finish();
    }

    final UserInfoSettingClickListener owner;
}
