/*
 * Regex checks for user input; each one returns false for null.
 */
package com.welvitor.jct.util;

import java.util.regex.Pattern;

/**
 * 输入校验工具类：邮箱、手机号、密码、道路名
 */
public class VerifyUtils {

    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    /**
     * Eleven digits starting with 1, with a second digit of 3, 4, 5, 7 or 8; a number whose second
     * digit is 6 fails.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[34578]\\d{9}$");
    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]{6,16}$");
    private static final Pattern ALPHANUMERIC = Pattern.compile("^[A-Za-z0-9]*$");

    /** 邮箱格式 */
    public static boolean isEmail(String str) {
        return str != null && EMAIL.matcher(str.trim()).matches();
    }

    /** 11位手机号 */
    public static boolean isMobileNumber(String str) {
        return str != null && MOBILE.matcher(str.trim()).matches();
    }

    /** 密码：6到16位字母或数字 */
    public static boolean isPassword(String str) {
        // Not trimmed, unlike the email and mobile checks, so a leading space fails.
        return str != null && PASSWORD.matcher(str).matches();
    }

    /** 含有字母、数字以外的字符（如中文道路名） */
    public static boolean containsNonAlphanumeric(String str) {
        // The empty string counts as alphanumeric, so it returns false.
        return str != null && !ALPHANUMERIC.matcher(str).matches();
    }
}
