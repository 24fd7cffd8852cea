/*
 * Static JSON helpers that route every call through one shared Gson instance, created lazily on
 * first use by a holder class. The fromJson and toJson overloads delegate straight to Gson and
 * pass its parse exceptions through. The two formatJson methods reparse JSON into a tree and print
 * it through the Chuck JsonConvertor, and they recover from any error instead of throwing.
 */
package com.fenvilin.hld.common.libs.okgo.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.readystatesoftware.chuck.internal.support.JsonConvertor;

import java.io.Reader;
import java.lang.reflect.Type;

/**
 * 实体类与json之间的转换方法
 */
public class Convert {

    /**
     * Touching GsonHolder here triggers its class initialization, so the Gson object is built once
     * on the first conversion.
     */
    private static Gson create() {
        return GsonHolder.gson;
    }

    public static <T> T fromJson(String json, Class<T> classOfT) throws JsonIOException, JsonSyntaxException {
        return create().fromJson(json, classOfT);
    }

    public static <T> T fromJson(String json, Type typeOfT) {
        return create().fromJson(json, typeOfT);
    }

    public static <T> T fromJson(JsonReader json, Type typeOfT) throws JsonIOException, JsonSyntaxException {
        return create().fromJson(json, typeOfT);
    }

    public static <T> T fromJson(Reader json, Class<T> classOfT) throws JsonSyntaxException, JsonIOException {
        return create().fromJson(json, classOfT);
    }

    public static <T> T fromJson(Reader json, Type typeOfT) throws JsonIOException, JsonSyntaxException {
        return create().fromJson(json, typeOfT);
    }

    public static String toJson(Object object) {
        return create().toJson(object);
    }

    public static String toJson(Object src, Type typeOfSrc) {
        return create().toJson(src, typeOfSrc);
    }

    /**
     * json格式化输出
     *
     * @param json json字符串
     * @return 格式化后的json字符串，解析失败时返回原字符串
     */
    public static String formatJson(String json) {
        try {
            // Parsing into a JsonElement first lets the pretty printer lay out any valid JSON
            // text, whatever its shape.
            JsonElement je = new JsonParser().parse(json);
            return JsonConvertor.getInstance().toJson(je);
        } catch (Exception e) {
            // Malformed or null input is handed back unchanged, so callers can log the result
            // without a check.
            return json;
        }
    }

    /**
     * 将对象转为格式化的json字符串
     *
     * @param src 需要格式化的对象
     * @return 格式化后的json字符串，出错时返回异常信息
     */
    public static String formatJson(Object src) {
        try {
            // The object is serialized with the shared Gson and then reparsed, so the output
            // matches what toJson produces, only indented.
            JsonElement je = new JsonParser().parse(toJson(src));
            return JsonConvertor.getInstance().toJson(je);
        } catch (Exception e) {
            // Unlike the String overload, this one returns the exception message, which may itself
            // be null.
            return e.getMessage();
        }
    }

    // 此处采用延迟加载静态内部类方式
    private static class GsonHolder {
        /**
         * JVM class initialization runs once, so every caller sees the same instance without
         * explicit locking.
         */
        private static Gson gson = new Gson();
    }
}
