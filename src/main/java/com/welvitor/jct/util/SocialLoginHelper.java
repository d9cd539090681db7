/*
 * Holds the login service and registers SSO handlers for three platforms on its config; callers
 * reach the service through getSocialService.
 */
package com.welvitor.jct.util;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

/**
 * 友盟第三方登录（新浪微博、QQ、腾讯微博）
 */
public class SocialLoginHelper {

    private static final String DESCRIPTOR = "com.umeng.login";
    private static SocialLoginHelper instance;

    /**
     * Obtained under its own descriptor, which differs from the one ShareManager uses for sharing.
     */
    private final UMSocialService socialService = UMServiceFactory.getUMSocialService(DESCRIPTOR);

    private SocialLoginHelper() {
    }

    public static SocialLoginHelper getInstance() {
        if (instance == null) {
            instance = new SocialLoginHelper();
        }
        return instance;
    }

    public UMSocialService getSocialService() {
        return socialService;
    }

    /**
     * 初始化各平台的 SSO 授权（授权返回由 BaseActivity.onActivityResult 交给 getConfig().getSsoHandler(requestCode)）。
     */
    public void initSsoHandlers(Context context) {
        // Each call sets SSO handlers for SINA, QQ and TENCENT on this service's config.
        SocializeConfig config = socialService.getConfig();
        config.setSsoHandler(new UMSsoHandler(SHARE_MEDIA.SINA));
        config.setSsoHandler(new UMSsoHandler(SHARE_MEDIA.QQ));
        config.setSsoHandler(new UMSsoHandler(SHARE_MEDIA.TENCENT));
    }
}
