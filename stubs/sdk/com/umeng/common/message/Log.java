// Stand-in for Umeng's message Log: writes to Android's log.
package com.umeng.common.message;

public class Log {

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, String.valueOf(msg));
    }
}
