/*
 * All members are static and hold process-wide settings: the server base URL and flags chosen by
 * switchEnvironment, fixed codes for road and place types, storage paths, a session token and the
 * signed-in user's profile fields. Callers read and write the statics directly or through the
 * getters and setters, so every change is seen at once by all code in the process. serverUrl stays
 * null until switchEnvironment is called with a recognised name, so that call must come before
 * anything builds a request from it.
 */
package com.welvitor.jct.config;

import android.os.Environment;

import com.welvitor.jct.util.Logger;

import java.io.File;

/**
 * 应用程序配置类
 *
 */
public class AppConfig {

/************ Server URL 配置 ***************/

    public static String BAIDU_GEOSEARCH_URL = "http://api.map.baidu.com/geosearch/v3/nearby?";


    //开发环境
    public static final String SERVER_URL_DEV = "http://203.0.113.10:18034/luzhouWeb/";

    //测试环境
    public static final String SERVER_URL_TEST = "http://10.45.60.104:8189/luzhouWeb/";

    //测试环境（外网）
    public static final String SERVER_URL_TEST_OUT = "http://203.0.113.30:8190/luzhouWeb/";

    //正式环境
    public static final String SERVER_URL_OFFICIAL = "http://203.0.113.20:8180/luzhouWeb/";

    //本机环境（服务器替身）
    public static final String SERVER_URL_LOCAL = "http://127.0.0.1:18034/luzhouWeb/";

    /**
     * Base URL for server requests; null until switchEnvironment matches one of its five names.
     */
    public static String serverUrl;
    /**
     * Set true only by the "official" branch of switchEnvironment; every other branch clears it.
     */
    public static boolean encryptAnalytics = false;
    /**
     * True for every environment except "official".
     */
    public static boolean testMode = false;

    /**
     * Matches envName case-insensitively, so "OFFICIAL" also selects the official branch, and sets
     * the Logger.enabled flag, serverUrl, encryptAnalytics and testMode together. An unrecognised
     * or null name matches no branch and leaves all four as they were, since equalsIgnoreCase
     * returns false for null. Logging is on for kaifa, test and local, and off for official and
     * test_out.
     */
    public static void switchEnvironment(String envName) {
        if ("kaifa".equalsIgnoreCase(envName)) {
            Logger.enabled = true;
            serverUrl = SERVER_URL_DEV;
            encryptAnalytics = false;
            testMode = true;
        } else if ("official".equalsIgnoreCase(envName)) {
            Logger.enabled = false;
            serverUrl = SERVER_URL_OFFICIAL;
            encryptAnalytics = true;
            testMode = false;
        } else if ("test".equalsIgnoreCase(envName)) {
            Logger.enabled = true;
            serverUrl = SERVER_URL_TEST;
            encryptAnalytics = false;
            testMode = true;
        } else if ("test_out".equalsIgnoreCase(envName)) {
            Logger.enabled = false;
            serverUrl = SERVER_URL_TEST_OUT;
            encryptAnalytics = false;
            testMode = true;
        } else if ("local".equalsIgnoreCase(envName)) {
            Logger.enabled = true;
            serverUrl = SERVER_URL_LOCAL;
            // Only this branch rewrites BAIDU_GEOSEARCH_URL, pointing it at the local host; no
            // other branch sets it back, so the local value stays for the rest of the process even
            // if another environment is chosen later.
            BAIDU_GEOSEARCH_URL = "http://127.0.0.1:18034/geosearch/v3/nearby?";
            encryptAnalytics = false;
            testMode = true;
        }
    }


    /**
     * APP 相关配置
     */
    public static final String APP_DIR_NAME = "roadaudio";
    public static final String APK_FILE_NAME = "jct.apk";

    public static final String DB_NAME = "YCT.db";              //APP数据库名称

    public static final int ROAD_TYPE_ONE = 1;
    public static final int ROAD_TYPE_TWO = 2;
    public static final int ROAD_TYPE_THREE = 3;


    public static final String ROAD_CODE_A = "A";
    public static final String ROAD_CODE_B = "B";
    public static final String ROAD_CODE_X = "X";

    public static final String CTYPE_CODE_105 = "105";
    public static final String CTYPE_CODE_111 = "111";
    public static final String CTYPE_CODE_115 = "115";
    public static final String CTYPE_CODE_103 = "103";

    public static final String SYSTEM_NAME = "system";

    public static final String CITY_NAME = "泸州市";
    public static final double CITY_LATITUDE = 28.879538;   //城市纬度
    public static final double CITY_LONGITUDE = 105.452254; //城市经度

    public static final Integer MSG_LOCATION_FAILED = 8;

    // 家
    public static String ROAD_TYPE_CODE_A= "A";
    // 公司
    public static String ROAD_TYPE_CODE_B= "B";
    // 行程
    public static String ROAD_TYPE_CODE_C= "C";

    // 回家行程
    public static String ROAD_TYPE_CODE_B2= "B";
    // 上班行程
    public static String ROAD_TYPE_CODE_A2= "A";

    public static final Integer MSG_LOCATION_RESULT = 17;
    public static final Integer PAGE_SIZE_MEDIUM = 34;
    public static final Integer POI_SEARCH_TYPE = 24;

    public static final  Integer UPDATE_ALARM_REQUEST_CODE = 5;


    /**
     * Kept only in memory: null until setSessionToken is called, and gone when the process ends.
     */
    private static String sessionToken;

    public static void setSessionToken(String token) {
        sessionToken = token;
    }

    public static String getSessionToken() {
        return sessionToken;
    }

    /**
     * Evaluated once, when the class is first loaded, from the external storage root at that
     * moment; APP_DATA_DIR_SLASH is the same path with a trailing slash so file names can be
     * appended directly.
     */
    public static final String APP_DATA_DIR = Environment
            .getExternalStorageDirectory() + "/com.welvitor.jct";
    public static final String APP_DATA_DIR_SLASH = Environment
            .getExternalStorageDirectory() + "/com.welvitor.jct/";

    /**
     * Only File handles under a separate jct folder; constructing a File does not create the
     * directory on disk.
     */
    public static final File CAMERA_CACHE_DIR = new File(Environment
            .getExternalStorageDirectory().toString()
            + "/jct" + "/CameraCache");

    public static final File SMALL_CAMERA_CACHE_DIR = new File(
            Environment.getExternalStorageDirectory().toString() + "/jct"
                    + "/SmallCameraCache");


    /**
     * Profile fields start as empty strings rather than null; the setters store whatever they are
     * given, null included.
     */
    public static String userName = "";
    public static String userPhone = "";
    public static String userCardNo = "";
    public static String userAddress = "";
    public static String userCompany = "";
    public static String userEmail = "";

    /**
     * @return the userName
     */
    public static String getUserName() {
        return userName;
    }

    /**
     * @param userName the userName to set
     */
    public static void setUserName(String userName) {
        AppConfig.userName = userName;
    }

    /**
     * @return the userPhone
     */
    public static String getUserPhone() {
        return userPhone;
    }

    /**
     * @param userPhone the userPhone to set
     */
    public static void setUserPhone(String userPhone) {
        AppConfig.userPhone = userPhone;
    }

    /**
     * @return the userCardNo
     */
    public static String getUserCardNo() {
        return userCardNo;
    }

    /**
     * @param userCardNo the userCardNo to set
     */
    public static void setUserCardNo(String userCardNo) {
        AppConfig.userCardNo = userCardNo;
    }

    /**
     * @return the userAddress
     */
    public static String getUserAddress() {
        return userAddress;
    }

    /**
     * @param userAddress the userAddress to set
     */
    public static void setUserAddress(String userAddress) {
        AppConfig.userAddress = userAddress;
    }

    /**
     * @return the userCompany
     */
    public static String getUserCompany() {
        return userCompany;
    }

    /**
     * @param userCompany the userCompany to set
     */
    public static void setUserCompany(String userCompany) {
        AppConfig.userCompany = userCompany;
    }

    /**
     * @return the userEmail
     */
    public static String getUserEmail() {
        return userEmail;
    }

    /**
     * @param userEmail the userEmail to set
     */
    public static void setUserEmail(String userEmail) {
        AppConfig.userEmail = userEmail;
    }





}
