// Stand-in for Umeng's SocializeConfig: keeps the platforms' single-sign-on handlers the app registers,
// found again by the request code of the platform's sign-in screen they start (getSsoHandler(int)).
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

import java.util.HashMap;
import java.util.Map;

public class SocializeConfig {

    private final Map<Integer, UMSsoHandler> handlers = new HashMap<Integer, UMSsoHandler>();

    public void setSsoHandler(UMSsoHandler handler) {
        handlers.put(handler.getRequestCode(), handler);
    }

    public UMSsoHandler getSsoHandler(int requestCode) {
        return handlers.get(requestCode);
    }

    public UMSsoHandler getSsoHandler(SHARE_MEDIA platform) {
        return handlers.get(UMSsoHandler.requestCodeOf(platform));
    }
}
