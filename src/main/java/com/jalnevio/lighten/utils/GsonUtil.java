package com.jalnevio.lighten.utils;

import com.google.gson.Gson;

/**
 * Parses a JSON text into a bean; null when the text is not JSON of that shape.
 */
public class GsonUtil {

    private static final Gson sGson = new Gson();

    public static <T> T parseJsonToBean(String json, Class<T> cls) {
        try {
            return sGson.fromJson(json, cls);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
