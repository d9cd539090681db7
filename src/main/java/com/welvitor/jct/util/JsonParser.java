/*
 * Wraps one shared Gson instance for converting between JSON and result objects.
 */
package com.welvitor.jct.util;

import com.google.gson.Gson;

/**
 * JSON 与结果对象互转：JSON 的键即对象的字段名
 */
public class JsonParser {

    private static final Gson gson = new Gson();

    public static <T> T parse(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    /**
     * Behaves the same as parse: a null string gives null, and malformed JSON throws Gson's
     * JsonSyntaxException.
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    public static String toJson(Object obj) {
        return gson.toJson(obj);
    }
}
