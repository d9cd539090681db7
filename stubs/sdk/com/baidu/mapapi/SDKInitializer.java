// Stand-in for Baidu's SDKInitializer: there is no native engine or key check, so initialize does nothing.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
