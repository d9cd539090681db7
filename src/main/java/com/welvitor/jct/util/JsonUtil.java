/*
 * A thin entry point that forwards to JsonParser.fromJson.
 */
package com.welvitor.jct.util;

/**
 * JSON 解析工具
 */
public class JsonUtil {

    public static <T> T fromJson(String json, Class<T> clazz) {
        return JsonParser.fromJson(json, clazz);
    }
}
