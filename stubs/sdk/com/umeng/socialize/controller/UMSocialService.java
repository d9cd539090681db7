// Stand-in for Umeng's UMSocialService: there is no platform to sign in at. doOauthVerify hands over
// to the platform's single-sign-on handler when the app registered one (see UMSsoHandler), else completes
// with a Bundle holding "uid" = the system property "jct.oauth.uid" when it is set, else reports a
// SocializeException; getPlatformInfo completes (200) with uid and screen_name for that uid, else
// with status -101 (not signed in) and no info. openShare has no share board to show: it posts the
// content set by setShareContent to Sina Weibo, the board's first platform, and reports 200, or
// 40002 when there is no content. Every callback comes through the main looper.
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

import java.util.HashMap;
import java.util.Map;

public class UMSocialService {

    private static final String UID_PROPERTY = "jct.oauth.uid";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final SocializeConfig config = new SocializeConfig();
    private String shareContent;

    UMSocialService() {
    }

    public SocializeConfig getConfig() {
        return config;
    }

    public void doOauthVerify(Context context, final SHARE_MEDIA platform,
            final SocializeListeners.UMAuthListener listener) {
        if (config.getSsoHandler(platform) != null && context instanceof Activity) {
            config.getSsoHandler(platform).authorize((Activity) context, listener);
            return;
        }
        final String uid = uid();
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                if (uid == null) {
                    listener.onError(new SocializeException("授权失败: " + platform + " 未登录"), platform);
                } else {
                    Bundle value = new Bundle();
                    value.putString("uid", uid);
                    listener.onComplete(value, platform);
                }
            }
        });
    }

    public void getPlatformInfo(Context context, final SHARE_MEDIA platform,
            final SocializeListeners.UMDataListener listener) {
        final String uid = uid();
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart();
                if (uid == null) {
                    listener.onComplete(-101, null);
                } else {
                    Map<String, Object> info = new HashMap<String, Object>();
                    info.put("uid", uid);
                    info.put("screen_name", platform + "用户" + uid);
                    listener.onComplete(200, info);
                }
            }
        });
    }

    public void setShareContent(String content) {
        shareContent = content;
    }

    public void openShare(Activity activity, final SocializeListeners.SnsPostListener listener) {
        final boolean hasContent = shareContent != null && !shareContent.isEmpty();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onStart();
                    listener.onComplete(SHARE_MEDIA.SINA, hasContent ? 200 : 40002);
                }
            }
        });
    }

    private static String uid() {
        String uid = System.getProperty(UID_PROPERTY);
        return uid == null || uid.trim().isEmpty() ? null : uid.trim();
    }
}
