/*
 * Submit answer for the changed-info dialog: it repeats the save button's phone and email checks
 * and calls submitInfo only when both pass. The change check is not repeated, because
 * UserInfoSettingClickListener shows this dialog only after isInfoChanged returned true.
 */
package com.welvitor.jct;

import com.welvitor.jct.config.ResultCallback;
import com.welvitor.jct.util.VerifyUtils;
import com.welvitor.jct.util.view.DialogUtil;

class UserInfoSubmitCallback
    implements ResultCallback
{

    UserInfoSubmitCallback(UserInfoSettingClickListener userinfosettingclicklistener)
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
        // A failed check shows its alert over the activity and leaves the screen open with nothing
        // submitted.
        if(!VerifyUtils.isMobileNumber(owner.activity.phoneEdit.getText().toString()))
            DialogUtil.showAlertDialog(owner.activity, owner.activity.getString(com.welvitor.jct.R.string.title2), owner.activity.getString(com.welvitor.jct.R.string.phone_num_format), owner.activity.getString(com.welvitor.jct.R.string.sure));
        else
        if(!VerifyUtils.isEmail(owner.activity.emailEdit.getText().toString()))
            DialogUtil.showAlertDialog(owner.activity, owner.activity.getString(com.welvitor.jct.R.string.title2), owner.activity.getString(com.welvitor.jct.R.string.email_format), owner.activity.getString(com.welvitor.jct.R.string.sure));
        else
            owner.activity.submitInfo();
    }

    final UserInfoSettingClickListener owner;
}
