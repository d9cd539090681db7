/*
 * Small stateless string and device helpers, apart from the click timestamp that every caller of
 * isFastDoubleClick shares.
 */
package com.welvitor.jct.util;

import android.content.Context;
import android.provider.Settings;
import android.text.Html;

/**
 * 字符串工具类
 */
public class StringUtils {

    private static long lastClickTime;

    /** 设备标识 */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** 500 毫秒内的第二次点击视为重复点击 */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        boolean fast = time - lastClickTime < 500;
        // Updated even on a fast click, so taps at 1000, 1300 and 1600 ms after an idle period
        // return false, true, true.
        lastClickTime = time;
        return fast;
    }

    public static String trim(String str) {
        return str == null ? null : str.trim();
    }

    /** 服务器返回的 HTML 内容转为可显示的文字 */
    public static CharSequence formatContent(String content) {
        return content == null ? "" : Html.fromHtml(content);
    }
}
