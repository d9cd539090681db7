// Stand-in for Umeng's UMSsoHandler: the type of a platform's single-sign-on hand-over; none exists
// here (see SocializeConfig), and its activity-result callback does nothing.
package com.umeng.socialize.sso;

import android.content.Intent;

public abstract class UMSsoHandler {

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
