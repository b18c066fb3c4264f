/*
 * Static helpers that route text into the com.alipay converters by its bracket shape and turn
 * objects back into text, plus bitmap hooks for callbacks to override.
 */
package com.cy.router.sdk.request;

import android.graphics.Bitmap;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public abstract class ResponseParser {
    public static final Object parse(String str, Type type) {
        List list = com.alipay.sdk.m.g.e.a;
        // Null or empty input returns null; the text is trimmed before its first and last
        // characters are checked.
        if (str != null && str.length() != 0) {
            String trim = str.trim();
            Object json;
            // Text like [1,2] goes to org.json.alipay.a and text like {"k":1} to
            // org.json.alipay.b, and either wrapped value is then passed with type to e.a.
            if (trim.startsWith("[") && trim.endsWith("]")) {
                json = new org.json.alipay.a(trim);
            } else {
                // neither an array nor an object: converted as plain text
                if (!trim.startsWith("{") || !trim.endsWith("}")) {
                    return com.alipay.sdk.m.g.e.a(trim, type);
                }
                json = new org.json.alipay.b(trim);
            }
            return com.alipay.sdk.m.g.e.a(json, type);
        }
        return null;
    }

    public static String toJson(Object obj) {
        if (obj == null) {
            List list = com.alipay.sdk.m.g.f.a;
            return null;
        }
        Object value = com.alipay.sdk.m.g.f.b(obj);
        Class cls = value.getClass();
        // The value from f.b is checked in this order: if h.a.a accepts its class, its toString
        // goes to b.d; otherwise a Collection or a Map is wrapped, and anything else throws
        // IllegalArgumentException naming the class.
        if (com.alipay.sdk.m.h.a.a(cls)) {
            return org.json.alipay.b.d(value.toString());
        }
        if (Collection.class.isAssignableFrom(value.getClass())) {
            List list2 = (List) value;
            return new org.json.alipay.a(list2).toString();
        } else if (Map.class.isAssignableFrom(value.getClass())) {
            Map map = (Map) value;
            return new org.json.alipay.b(map).toString();
        } else {
            throw new IllegalArgumentException("Unsupported Class : " + value.getClass());
        }
    }

    public void onBitmap(Bitmap bitmap) {
    }

    /** The thumbnail tasks deliver here; a callback overrides either name. */
    public void onBitmapLoaded(Bitmap bitmap) {
        onBitmap(bitmap);
    }
}
