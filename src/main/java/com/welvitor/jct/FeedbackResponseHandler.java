/*
 * Handles the server reply to a feedback submission. parseResponse turns the body into a
 * FeedbackResult, and the Object-typed callbacks cast it and forward to typed overloads. Both
 * outcomes hide the activity's progress indicator. A network failure shows a generic no-network
 * message, while a parsed reply shows a success alert or a failure message according to its
 * success flag.
 */
package com.welvitor.jct;

import com.welvitor.jct.util.JsonParser;
import com.welvitor.jct.util.http.resultobj.FeedbackResult;
import com.welvitor.jct.util.view.DialogUtil;

import org.apache.http.Header;

class FeedbackResponseHandler extends com.loopj.android.http.BaseJsonHttpResponseHandler
{

    FeedbackResponseHandler(FeedbackActivity feedbackactivity)
    {
        super();
        activity = feedbackactivity;
    }

    @Override
    protected Object parseResponse(String s, boolean flag)
        throws Throwable
    {
        return parseFeedbackResult(s, flag);
    }

    @Override
    public void onSuccess(int i, Header aheader[], String s, Object obj)
    {
        onSuccess(i, aheader, s, (FeedbackResult)obj);
    }

    @Override
    public void onFailure(int i, Header aheader[], Throwable throwable, String s, Object obj)
    {
        onFailure(i, aheader, throwable, s, (FeedbackResult)obj);
    }

    public void onFailure(int i, Header aheader[], Throwable throwable, String s, FeedbackResult feedbackresult)
    {
        DialogUtil.showMessage(activity, activity.getString(com.welvitor.jct.R.string.no_network_message2));
        activity.hideProgress();
    }

    public void onSuccess(int i, Header aheader[], String s, FeedbackResult feedbackresult)
    {
        activity.hideProgress();
        // The success case uses the activity's own showAlert; the failure case uses
        // DialogUtil.showMessage.
        if(feedbackresult.getSuccess())
            activity.showAlert(activity, activity.getString(com.welvitor.jct.R.string.right_list_item2_1));
        else
            DialogUtil.showMessage(activity, activity.getString(com.welvitor.jct.R.string.right_list_item2_2));
    }

    protected FeedbackResult parseFeedbackResult(String s, boolean flag)
        throws Throwable
    {
        // Echoes the raw response body to standard output before parsing.
        System.out.println((new StringBuilder("arg0 ")).append(s).toString());
        return JsonParser.parse(s, FeedbackResult.class);
    }

    final FeedbackActivity activity;
}
