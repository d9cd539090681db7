/*
 * Dialog button handler that dismisses the dialog and then finishes the feedback activity, so
 * confirming the dialog also leaves the feedback screen.
 */
package com.welvitor.jct;

import android.content.DialogInterface;

class FeedbackDialogDismissListener
    implements android.content.DialogInterface.OnClickListener
{

    FeedbackDialogDismissListener(FeedbackActivity feedbackactivity)
    {
        super();
        activity = feedbackactivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
        activity.finish();
    }

    final FeedbackActivity activity;
}
