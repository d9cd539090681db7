/*
 * Back handler for the user info screen. When the info has changed, it shows a submit-or-cancel
 * dialog whose callbacks receive this listener and reach the activity through its activity field.
 * Otherwise it finishes the activity straight away.
 */
package com.welvitor.jct;

import android.view.View;

import com.welvitor.jct.util.view.DialogUtil;

class UserInfoSettingClickListener
    implements android.view.View.OnClickListener
{

    UserInfoSettingClickListener(UserInfoSettingActivity userinfosettingactivity)
    {
        super();
        activity = userinfosettingactivity;
    }

    @Override
    public void onClick(View view)
    {
        if(activity.isInfoChanged())
            DialogUtil.showDialog(activity, activity.getString(com.welvitor.jct.R.string.title2), activity.getString(com.welvitor.jct.R.string.user_info_prompt2), new UserInfoSubmitCallback(this), new UserInfoCancelCallback(this), activity.getString(com.welvitor.jct.R.string.submit), activity.getString(com.welvitor.jct.R.string.cancel));
        else
            activity.finish();
    }

    final UserInfoSettingActivity activity;
}
