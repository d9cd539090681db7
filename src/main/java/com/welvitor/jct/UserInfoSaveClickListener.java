/*
 * Save button handler for user info. It checks the phone number, then the email, then whether
 * anything changed, and shows an alert for the first check that fails. It calls submitInfo only
 * when all three checks pass.
 */
package com.welvitor.jct;

import android.view.View;

import com.welvitor.jct.util.VerifyUtils;
import com.welvitor.jct.util.view.DialogUtil;

class UserInfoSaveClickListener
    implements android.view.View.OnClickListener
{

    UserInfoSaveClickListener(UserInfoSettingActivity userinfosettingactivity)
    {
        super();
        activity = userinfosettingactivity;
    }

    @Override
    public void onClick(View view)
    {
        // Example: a valid phone and email that match what was loaded reach the third alert, so an
        // unchanged form is never submitted.
        if(!VerifyUtils.isMobileNumber(activity.phoneEdit.getText().toString()))
            DialogUtil.showAlertDialog(activity, activity.getString(com.welvitor.jct.R.string.title2), activity.getString(com.welvitor.jct.R.string.phone_num_format), activity.getString(com.welvitor.jct.R.string.sure));
        else
        if(!VerifyUtils.isEmail(activity.emailEdit.getText().toString()))
            DialogUtil.showAlertDialog(activity, activity.getString(com.welvitor.jct.R.string.title2), activity.getString(com.welvitor.jct.R.string.email_format), activity.getString(com.welvitor.jct.R.string.sure));
        else
        if(!activity.isInfoChanged())
            DialogUtil.showAlertDialog(activity, activity.getString(com.welvitor.jct.R.string.title2), activity.getString(com.welvitor.jct.R.string.user_info_prompt1), activity.getString(com.welvitor.jct.R.string.sure));
        else
            activity.submitInfo();
    }

    final UserInfoSettingActivity activity;
}
