/*
 * Opens the social share panel for a piece of text and reports the result. init stores the
 * activity that shareDefault later opens the panel over and passes to SharePostListener, so init
 * must run before sharing. onActivityResult passes SSO replies to the handler registered for the
 * request code. The singleton keeps one UMSocialService for its whole lifetime.
 */
package com.welvitor.jct.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.sso.UMSsoHandler;
import com.welvitor.jct.R;
import com.welvitor.jct.util.view.DialogUtil;

/**
 * 友盟分享：把应用推荐给好友
 */
public class ShareManager {

    private static final String DESCRIPTOR = "com.umeng.share";
    private static ShareManager instance;

    private final UMSocialService shareService = UMServiceFactory.getUMSocialService(DESCRIPTOR);
    private Activity activity;

    private ShareManager() {
    }

    public static ShareManager getInstance() {
        if (instance == null) {
            instance = new ShareManager();
        }
        return instance;
    }

    /**
     * 设置发起分享的界面
     */
    public void init(Context context) {
        // Throws ClassCastException if the context is not an Activity.
        this.activity = (Activity) context;
    }

    /**
     * 打开分享面板，分享给定的文字
     */
    public void shareDefault(String content) {
        shareService.setShareContent(content);
        // Uses the activity from the latest init call; before any init call it is null.
        shareService.openShare(activity, new SharePostListener(activity));
    }

    /**
     * SSO 授权返回时交给对应平台处理
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes with no registered handler are ignored.
        UMSsoHandler ssoHandler = shareService.getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    static class SharePostListener implements SocializeListeners.SnsPostListener {
        private final Context context;

        SharePostListener(Context context) {
            this.context = context;
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int status) {
            // Only status 200 counts as success; any other status shows the failure message.
            if (status == 200) {
                DialogUtil.showMessage(context, context.getString(R.string.share_success));
            } else {
                DialogUtil.showMessage(context, context.getString(R.string.share_failed));
            }
        }
    }
}
