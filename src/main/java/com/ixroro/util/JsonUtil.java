/*
 * Wraps one shared Gson instance. The fromJson overloads take a Class, a TypeToken or a Type, log
 * parse errors through Logger and return null instead of throwing. The toJson overloads accept a
 * Type for generic objects.
 */
package com.ixroro.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Gson 解析工具，解析失败返回 null
 */
public class JsonUtil {
    private static final Gson gson = new Gson();

    public static <T> T fromJson(String json, Class<T> cls) {
        try {
            return gson.fromJson(json, cls);
        } catch (JsonParseException e) {
            Logger.error("JsonUtil", e.toString());
            return null;
        }
    }

    public static <T> T fromJson(String json, TypeToken<T> type) {
        return fromJson(json, type.getType());
    }

    /**
     * A Type keeps generic arguments, such as those of List<Image>, that a Class can't carry.
     */
    public static <T> T fromJson(String json, Type type) {
        try {
            return gson.fromJson(json, type);
        } catch (JsonParseException e) {
            Logger.error("JsonUtil", e.toString());
            return null;
        }
    }

    public static String toJson(Object obj) {
        return gson.toJson(obj);
    }

    public static String toJson(Object obj, TypeToken<?> type) {
        return toJson(obj, type.getType());
    }

    public static String toJson(Object obj, Type type) {
        return gson.toJson(obj, type);
    }

    /** JSON 对象转 Map，保持字段顺序；不是对象时为 null */
    public static HashMap<String, Object> jsonToMap(String json) {
        // The anonymous TypeToken captures LinkedHashMap<String, Object>, which is a HashMap, so
        // the result fits the return type; Gson reads JSON numbers inside it as Double.
        return fromJson(json, new TypeToken<LinkedHashMap<String, Object>>() {
        });
    }
}
