/*
 * Click handler that closes the feedback screen by finishing its FeedbackActivity; nothing is
 * prompted for or saved.
 */
package com.welvitor.jct;

import android.view.View;

class FeedbackBackClickListener
    implements android.view.View.OnClickListener
{

    FeedbackBackClickListener(FeedbackActivity feedbackactivity)
    {
        super();
        activity = feedbackactivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.finish();
    }

    final FeedbackActivity activity;
}
