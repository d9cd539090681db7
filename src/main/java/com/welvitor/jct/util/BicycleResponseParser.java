/*
 * Keeps the bicycle session token in AppConfig and passes position replies through unchanged.
 */
package com.welvitor.jct.util;

import com.welvitor.jct.config.AppConfig;

import java.util.UUID;

/**
 * 公共自行车数据：会话令牌与桩位应答的转换
 */
public class BicycleResponseParser {

    private static final String TAG = "BicycleResponseParser";

    /**
     * 重新开始公共自行车会话：丢弃旧令牌并重新登录
     */
    public static void resetSession() {
        AppConfig.setSessionToken(null);
        login();
    }

    /**
     * 登录公共自行车系统，取得本次会话的令牌
     */
    public static void login() {
        // The token is a random UUID made on the device; no request is sent.
        String token = UUID.randomUUID().toString();
        AppConfig.setSessionToken(token);
        Logger.debug(TAG, "bicycle session " + token);
    }

    /**
     * 把桩位应答转换为 BicyclePilePositionResult 可读的 JSON。
     * 服务器（api/bicycle/getBicycleTime.json）已按 bicycleCode、bicycleList 的字段名应答，原样交给解析器。
     */
    public static String convert(String response) {
        // Returns the input itself, so null stays null.
        return response;
    }
}
