/*
 * Tap handler for the type field: once typeList exists it shows the popup straight away, and it
 * requests the types from the server only while typeList is still null.
 */
package com.welvitor.jct;

import android.view.View;

class FeedbackTypeClickListener
    implements android.view.View.OnClickListener
{

    FeedbackTypeClickListener(FeedbackActivity feedbackactivity)
    {
        super();
        activity = feedbackactivity;
    }

    @Override
    public void onClick(View view)
    {
        if(activity.typeList != null)
            activity.showPopupBelow(view);
        else
            activity.loadTopicTypes(view);
    }

    final FeedbackActivity activity;
}
