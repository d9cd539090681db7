/*
 * Gates info and debug output on the enabled flag, while e always logs.
 */
package com.welvitor.jct.util;

import android.util.Log;

/**
 * 日志工具类，由 AppConfig.switchEnvironment 决定是否输出
 */
public class Logger {

    /**
     * Off by default, so log and debug print nothing until this is set to true.
     */
    public static boolean enabled = false;

    public static void log(String tag, String msg) {
        if (enabled) {
            Log.i(tag, msg);
        }
    }

    public static void debug(String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
