/*
 * Validates the feedback form when submit is tapped and, if it passes, hands the values to
 * FeedbackActivity.submitFeedback. The checks run in a fixed order: content, then type, then email
 * presence, then email format. The first check that fails shows its message and stops the submit.
 */
package com.welvitor.jct;

import android.view.View;

import com.welvitor.jct.util.StringUtils;
import com.welvitor.jct.util.VerifyUtils;
import com.welvitor.jct.util.view.DialogUtil;

class FeedbackSubmitListener
    implements android.view.View.OnClickListener
{

    FeedbackSubmitListener(FeedbackActivity feedbackactivity)
    {
        super();
        activity = feedbackactivity;
    }

    @Override
    public void onClick(View view)
    {
        String s = activity.contentEdit.getEditTextString();
        // Blank means null, zero length, or empty after StringUtils.trim; the same test is applied
        // to the type and email fields.
        if(s == null || s.length() == 0 || "".equals(StringUtils.trim(s)))
        {
            DialogUtil.showMessage(activity, activity.getString(com.welvitor.jct.R.string.right_list_feedback_6_null));
            return;
        }
        String s1 = activity.typeText.getText().toString();
        if(s1 == null || s1.length() == 0 || "".equals(StringUtils.trim(s1)))
        {
            DialogUtil.showMessage(activity, activity.getString(com.welvitor.jct.R.string.feedback_type_required));
            return;
        }
        // Once the email passes, the submit call gets the type label, content, email, selectedType
        // and the type field's tag; the tag must be non-null because toString() is called on it.
        String s2 = activity.emailEdit.getEditTextString();
        if(s2 == null || s2.length() == 0 || "".equals(StringUtils.trim(s2)))
            DialogUtil.showMessage(activity, activity.getString(com.welvitor.jct.R.string.email_is_required));
        else
        if(!VerifyUtils.isEmail(s2))
            DialogUtil.showMessage(activity, activity.getString(com.welvitor.jct.R.string.email_format));
        else
            activity.submitFeedback(activity.typeText.getText().toString(), s, s2, activity.selectedType, activity.typeText.getTag().toString());
    }

    final FeedbackActivity activity;
}
