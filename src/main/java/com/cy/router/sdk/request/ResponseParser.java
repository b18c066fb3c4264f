package com.cy.router.sdk.request;

import android.graphics.Bitmap;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public abstract class ResponseParser {
    /**
     * Null or empty input returns null. Whitespace-only input trims to "", which then goes down
     * the plain-text path.
     */
    public static final Object parse(String str, Type type) {
        if (str != null && str.length() != 0) {
            String trim = str.trim();
            Object json;
            // The input counts as an array only when it both starts with "[" and ends with "]".
            // "[1]x" is treated as plain text.
            if (trim.startsWith("[") && trim.endsWith("]")) {
                json = JsonParser.parseString(trim);
            } else {
                // neither an array nor an object: converted as plain text
                if (!trim.startsWith("{") || !trim.endsWith("}")) {
                    return new Gson().fromJson(new JsonPrimitive(trim), type);
                }
                json = JsonParser.parseString(trim);
            }
            return new Gson().fromJson((JsonElement) json, type);
        }
        return null;
    }

    /**
     * Null input returns null. Anything else is first converted, then serialised according to its
     * resulting class.
     */
    public static String toJson(Object obj) {
        if (obj == null) {
            return null;
        }
        Object value = new Gson().fromJson(new Gson().toJsonTree(obj), Object.class);
        Class cls = value.getClass();
        if (!(value instanceof Collection) && !(value instanceof Map)) {
            return new JsonPrimitive(value.toString()).toString();
        }
        if (Collection.class.isAssignableFrom(value.getClass())) {
            // Any Collection is cast to List, so a Set throws ClassCastException here.
            List list2 = (List) value;
            return new Gson().toJson(list2);
        } else if (Map.class.isAssignableFrom(value.getClass())) {
            Map map = (Map) value;
            return new Gson().toJson(map);
        } else {
            // Values that are not plain-string-like, Collection or Map are rejected.
            throw new IllegalArgumentException("Unsupported Class : " + value.getClass());
        }
    }

    public void onBitmapLoaded(Bitmap bitmap) {
    }
}
