// Stand-in for Umeng's SocializeConfig: no platform app is installed to hand a sign-in over to, so
// there is never an SSO handler waiting for an activity result (getSsoHandler gives null).
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

public class SocializeConfig {

    public UMSsoHandler getSsoHandler(int requestCode) {
        return null;
    }
}
