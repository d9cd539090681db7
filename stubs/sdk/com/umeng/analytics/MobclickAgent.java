// Stand-in for Umeng's MobclickAgent: page statistics are not sent anywhere; the calls record nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
