/*
 * Handles the server reply to a user info update. The body is parsed into a ServerResultObj, and
 * every reply first hides the progress indicator. A success text of "false" opens the activity's
 * confirm dialog when a timeout value is present, and otherwise shows the server message in an
 * alert. Any other success value saves the edited phone and email locally, toasts the message and
 * closes the screen. A network failure or a null parse result does nothing more.
 */
package com.welvitor.jct;

import android.util.Log;
import android.widget.Toast;

import com.welvitor.jct.util.JsonParser;
import com.welvitor.jct.util.http.resultobj.ServerResultObj;
import com.welvitor.jct.util.view.DialogUtil;

import org.apache.http.Header;

class UserInfoResponseHandler extends com.loopj.android.http.BaseJsonHttpResponseHandler
{

    UserInfoResponseHandler(UserInfoSettingActivity userinfosettingactivity)
    {
        super();
        activity = userinfosettingactivity;
    }

    @Override
    protected Object parseResponse(String s, boolean flag)
        throws Throwable
    {
        return parseServerResult(s, flag);
    }

    @Override
    public void onFailure(int i, Header aheader[], Throwable throwable, String s, Object obj)
    {
        activity.hideProgress();
    }

    @Override
    public void onSuccess(int i, Header aheader[], String s, Object obj)
    {
        activity.hideProgress();
        if(obj != null)
        {
            ServerResultObj serverresultobj = (ServerResultObj)obj;
            if(serverresultobj.getsuccess().equals("false") && serverresultobj.gettimeout() != null)
            {
                activity.showConfirmDialog();
            } else
            if(serverresultobj.getsuccess().equals("false"))
            {
                DialogUtil.showAlertDialog(activity, activity.getString(com.welvitor.jct.R.string.title2), serverresultobj.getmessage(), activity.getString(com.welvitor.jct.R.string.sure));
            } else
            {
                // The stored user name and oauth name are read back and rewritten unchanged, so
                // only the phone and email change in the saved profile.
                AppPreferences.getInstance().saveUserInfo(AppPreferences.getInstance().getUserName(), activity.phoneEdit.getText().toString(), activity.emailEdit.getText().toString(), AppPreferences.getInstance().getUserOauthName());
                Toast.makeText(activity, serverresultobj.getmessage(), Toast.LENGTH_LONG).show();
                activity.finish();
            }
        }
    }

    protected ServerResultObj parseServerResult(String s, boolean flag)
        throws Throwable
    {
        // Logs the raw body under the tag "Test" before parsing.
        Log.d("Test", (new StringBuilder("arg0=")).append(s).toString());
        return JsonParser.parse(s, ServerResultObj.class);
    }

    final UserInfoSettingActivity activity;
}
