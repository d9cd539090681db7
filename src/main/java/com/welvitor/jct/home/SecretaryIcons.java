/*
 * Maps text to drawable resource ids. Weather condition strings are matched by substring in a
 * fixed order, and travel mode strings by exact value. Both methods return 0 when nothing matches,
 * and 0 is not a valid Android resource id.
 */
package com.welvitor.jct.home;

import com.welvitor.jct.R;

/**
 * 设置天气icon；设置出行方式icon
 *
 */
public class SecretaryIcons {

    /**
     * 根据天气设置icon
     *
     * @param condition 多云 雷阵雨 等类型
     */
    public static int getWeatherIcon(String condition) {
        // Stays 0 for a null condition or one that matches no keyword.
        int resource = 0;
        if (condition != null) {
            // The first match wins. Example: "阴转小雨" contains both 阴 and 雨, and gets the 阴 icon
            // because that test comes first.
            if (condition.contains("晴")) {
                resource = R.drawable.icon_secretary_004;
            } else if (condition.contains("阴")) {
                resource = R.drawable.icon_secretary_006;
            } else if (condition.contains("雷阵雨")) {
                resource = R.drawable.icon_secretary_003;
            } else if (condition.contains("雨")) {
                resource = R.drawable.icon_secretary_005;
            } else if (condition.contains("多云")) {
                resource = R.drawable.icon_secretary_002;
            } else if (condition.contains("雪")) {
                resource = R.drawable.icon_secretary_016;
            }
        }
        return resource;
    }

    /**
     * 根据旅游方式设置iocn
     */
    public static int getTransportIcon(String driveMode) {
        int resource = 0;

        // The constant comes first in each equals call, so a null driveMode simply returns 0.
        if ("bike".equals(driveMode)) {
            resource = R.drawable.icon_secretary_007;
        } else if ("bus".equals(driveMode)) {
            resource = R.drawable.icon_secretary_010;
        } else if ("taxi".equals(driveMode)) {
            resource = R.drawable.icon_secretary_008;
        } else if ("walk".equals(driveMode)) {
            resource = R.drawable.icon_secretary_009;
        }
        return resource;
    }

}
