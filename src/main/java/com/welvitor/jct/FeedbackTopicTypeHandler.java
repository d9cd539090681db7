/*
 * Handles the reply to a request for feedback topic types. When a parsed TopicTypeInfoResult is
 * flagged as successful, it becomes the activity's typeList, with one map per type holding "name"
 * and "code". The activity then builds the type popup and shows it below the view that was tapped.
 * A reply flagged unsuccessful, or a network failure, shows an error message and leaves typeList
 * as it was, so FeedbackTypeClickListener requests the types again on the next tap while the list
 * is still null.
 */
package com.welvitor.jct;

import android.view.View;

import com.welvitor.jct.util.JsonParser;
import com.welvitor.jct.util.http.resultobj.TopicTypeInfo;
import com.welvitor.jct.util.http.resultobj.TopicTypeInfoResult;
import com.welvitor.jct.util.view.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.http.Header;

class FeedbackTopicTypeHandler extends com.loopj.android.http.BaseJsonHttpResponseHandler
{

    FeedbackTopicTypeHandler(FeedbackActivity feedbackactivity, View view1)
    {
        super();
        activity = feedbackactivity;
        // The anchor view that the popup is placed below once the types arrive.
        view = view1;
    }

    @Override
    protected Object parseResponse(String s, boolean flag)
        throws Throwable
    {
        return parseTopicTypeResult(s, flag);
    }

    @Override
    public void onSuccess(int i, Header aheader[], String s, Object obj)
    {
        onSuccess(i, aheader, s, (TopicTypeInfoResult)obj);
    }

    @Override
    public void onFailure(int i, Header aheader[], Throwable throwable, String s, Object obj)
    {
        onFailure(i, aheader, throwable, s, (TopicTypeInfoResult)obj);
    }

    public void onFailure(int i, Header aheader[], Throwable throwable, String s, TopicTypeInfoResult topictypeinforesult)
    {
        activity.hideProgress();
        DialogUtil.showMessage(activity, activity.getString(com.welvitor.jct.R.string.no_network_message2));
    }

    public void onSuccess(int i, Header aheader[], String s, TopicTypeInfoResult topictypeinforesult)
    {
        activity.hideProgress();
        if(topictypeinforesult.getsuccess())
        {
            if(activity.typeList == null)
                activity.typeList = new ArrayList();
            // Cleared before filling, so a repeated load replaces the entries rather than
            // appending duplicates.
            activity.typeList.clear();
            TopicTypeInfo topictypeinfo;
            HashMap hashmap;
            // The add to typeList runs in the loop's update clause, after each map has been
            // filled.
            for(Iterator iterator = topictypeinforesult.getresult().iterator(); iterator.hasNext(); activity.typeList.add(hashmap))
            {
                topictypeinfo = (TopicTypeInfo)iterator.next();
                hashmap = new HashMap();
                hashmap.put("name", topictypeinfo.gettopicTypeName());
                hashmap.put("code", topictypeinfo.gettopicType());
            }

            // The popup is built from the refreshed list before it is shown.
            activity.showTypePopup(activity.typeList);
            activity.showPopupBelow(view);
        } else
        {
            DialogUtil.showMessage(activity, activity.getString(com.welvitor.jct.R.string.feedback_type_failed));
        }
    }

    protected TopicTypeInfoResult parseTopicTypeResult(String s, boolean flag)
        throws Throwable
    {
        return JsonParser.parse(s, TopicTypeInfoResult.class);
    }

    final FeedbackActivity activity;
    private final View view;
}
