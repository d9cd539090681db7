// Stand-in for Umeng's UMSsoHandler: one platform's single sign-on. authorize starts the platform's
// sign-in screen for a result (action "com.umeng.sso.<PLATFORM>"); when the result comes back to the
// activity, authorizeCallBack completes the pending sign-in: RESULT_OK with the uid of the platform
// account of this machine (system property jct.oauth.uid), else it is cancelled or fails.
package com.umeng.socialize.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

public class UMSsoHandler {

    private final SHARE_MEDIA platform;
    private SocializeListeners.UMAuthListener pending;

    public UMSsoHandler(SHARE_MEDIA platform) {
        this.platform = platform;
    }

    public static int requestCodeOf(SHARE_MEDIA platform) {
        return 5650 + platform.ordinal();
    }

    public int getRequestCode() {
        return requestCodeOf(platform);
    }

    public void authorize(Activity activity, SocializeListeners.UMAuthListener listener) {
        pending = listener;
        listener.onStart(platform);
        activity.startActivityForResult(new Intent("com.umeng.sso." + platform), getRequestCode());
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
        SocializeListeners.UMAuthListener listener = pending;
        pending = null;
        if (listener == null || requestCode != getRequestCode()) {
            return;
        }
        String uid = System.getProperty("jct.oauth.uid");
        if (resultCode != Activity.RESULT_OK) {
            listener.onCancel(platform);
        } else if (uid == null || uid.trim().isEmpty()) {
            listener.onError(new SocializeException("授权失败: " + platform + " 未登录"), platform);
        } else {
            Bundle value = new Bundle();
            value.putString("uid", uid.trim());
            listener.onComplete(value, platform);
        }
    }
}
