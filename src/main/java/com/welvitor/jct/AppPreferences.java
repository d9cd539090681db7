/*
 * Wraps one Android SharedPreferences file behind a lazily created shared instance, with typed
 * getters and setters for the channel id, user profile fields, travel radius and several boolean
 * switches. Each setter writes through the one cached Editor and commits at once, so the value is
 * on disk before the call returns. The three session strings live only in fields, so they are gone
 * when the process ends. The first getInstance call needs YCTApplication.getContext() to already
 * return a usable context.
 */
package com.welvitor.jct;

import android.content.SharedPreferences;

public class AppPreferences
{

    private AppPreferences()
    {
        prefsName = "CONFIG_YCT_CONFIG";
        channelIdKey = "channelid";
        firstLaunchKey = "isfirstin";
        pushEnabledKey = "isPush";
        userNameKey = "userName";
        userTelKey = "userTel";
        userEmailKey = "userEmail";
        userOauthNameKey = "userOauthName";
        userIdKey = "userId";
        timingUpdateKey = "app_timing_update";
        sessionValue = null;
        sessionValue2 = null;
        sessionIntValue = null;
        travelRadiusKey = "travelradius";
        // Mode 0 is Context.MODE_PRIVATE, so the file is readable only by this app.
        prefs = YCTApplication.getContext().getSharedPreferences("CONFIG_YCT_CONFIG", 0);
        editor = prefs.edit();
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static AppPreferences getInstance()
    {
        if(instance == null)
            instance = new AppPreferences();
        return instance;
    }

    public String getChannelId()
    {
        return prefs.getString("channelid", "");
    }

    public String getSessionValue()
    {
        return sessionValue;
    }

    public String getSessionValue2()
    {
        return sessionValue2;
    }

    /**
     * Returns 0 while no value is set; otherwise it parses the stored string, so "42" gives 42 and
     * a non-numeric string throws NumberFormatException.
     */
    public int getSessionIntValue()
    {
        if(sessionIntValue == null)
            return 0;
        else
            return Integer.valueOf(sessionIntValue).intValue();
    }

    public int getTravelRadius()
    {
        // Defaults to 500 when no radius has been saved.
        return prefs.getInt("travelradius", 500);
    }

    public String getUserEmail()
    {
        return prefs.getString("userEmail", "");
    }

    public String getUserId()
    {
        // Unlike the other profile getters, this one defaults to null rather than an empty string.
        return prefs.getString("userId", null);
    }

    public String getUserName()
    {
        return prefs.getString("userName", "");
    }

    public String getUserOauthName()
    {
        return prefs.getString("userOauthName", "");
    }

    public String getUserTel()
    {
        return prefs.getString("userTel", "");
    }

    public boolean hasChannelId()
    {
        // An empty string counts as no channel id, so after setChannelId("") this returns false.
        return !getChannelId().equals("");
    }

    public boolean isBusCollectionHelpFlag()
    {
        return prefs.getBoolean("busCollectionHelpFlag", true);
    }

    public boolean isFirstLaunch()
    {
        // The boolean switches default to true while unset, so a fresh install reports first
        // launch, push on and timing updates on.
        return prefs.getBoolean("isfirstin", true);
    }

    public boolean isPushEnabled()
    {
        return prefs.getBoolean("isPush", true);
    }

    public boolean isTimingUpdate()
    {
        return prefs.getBoolean("app_timing_update", true);
    }

    public void saveUserInfo(String s, String s1, String s2, String s3)
    {
        // The four profile fields are put together and saved in a single commit, so they are
        // written as one unit.
        editor.putString("userName", s);
        editor.putString("userTel", s1);
        editor.putString("userEmail", s2);
        editor.putString("userOauthName", s3);
        editor.commit();
    }

    public void setBusCollectionHelpFlag(boolean flag)
    {
        editor.putBoolean("busCollectionHelpFlag", flag);
        editor.commit();
    }

    public void setChannelId(String s)
    {
        editor.putString("channelid", s);
        editor.commit();
    }

    public void setFirstLaunch(boolean flag)
    {
        editor.putBoolean("isfirstin", flag);
        editor.commit();
    }

    public void setPushEnabled(boolean flag)
    {
        editor.putBoolean("isPush", flag);
        editor.commit();
    }

    public void setSessionIntValue(String s)
    {
        // Stored as text; getSessionIntValue parses it again on each read.
        sessionIntValue = s;
    }

    public void setSessionValue(String s)
    {
        sessionValue = s;
    }

    public void setSessionValue2(String s)
    {
        sessionValue2 = s;
    }

    public void setTimingUpdate(boolean flag)
    {
        editor.putBoolean("app_timing_update", flag);
        editor.commit();
    }

    public void setTravelRadius(int i)
    {
        editor.putInt("travelradius", i);
        editor.commit();
    }

    public void setUserId(String s)
    {
        editor.putString("userId", s);
        editor.commit();
    }

    private static AppPreferences instance;
    private final String prefsName;
    private final String channelIdKey;
    private final String firstLaunchKey;
    private final String pushEnabledKey;
    private final String userNameKey;
    private final String userTelKey;
    private final String userEmailKey;
    private final String userOauthNameKey;
    private final String userIdKey;
    private final String timingUpdateKey;
    private SharedPreferences prefs;
    /**
     * One Editor is kept for the life of the instance and reused by every setter.
     */
    private android.content.SharedPreferences.Editor editor;
    private String sessionValue;
    private String sessionValue2;
    private String sessionIntValue;
    private final String travelRadiusKey;
}
