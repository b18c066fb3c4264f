/*
 * Sorts the field values it is handed into the holder's buckets, depending on whether the request
 * has a body. When HttpUtils.hasRequestBody is false for holder.method, named values go to
 * plainValues and unnamed values are dropped. Otherwise, an unnamed value becomes rootValue as
 * text, files, streams and byte arrays become form parts, and anything else goes to arrayValues.
 * Iterables and arrays are flattened into one entry per element, each repeating the field name.
 */
package app.fieldscan;

import android.text.TextUtils;

import app.album.selector.HttpUtils;
import formdata.FormPart;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Array;

import org.json.JSONArray;

public final class ValueCollector implements FieldScanner.FieldVisitor {

    public final ValueHolder holder;

    public ValueCollector(ValueHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void visit(Object value, String fieldName) {
        CollectedValues holder = this.holder;

        if (!HttpUtils.hasRequestBody(holder.method)) {
            if (!TextUtils.isEmpty(fieldName)) {
                collectQueryParam(holder, value, fieldName);
            }
            return;
        }

        if (TextUtils.isEmpty(fieldName)) {
            holder.rootValue = value.toString();
        } else if (value instanceof File || value instanceof InputStream || value instanceof byte[]) {
            holder.partValues.add(new FormPart(fieldName, value));
        } else {
            collectFormValue(holder, value, fieldName);
        }
    }

    private void collectQueryParam(CollectedValues holder, Object value, String name) {
        // For example, a field tags holding ["a", "b"] yields two entries, (tags, a) and (tags,
        // b). A JSONArray is expanded only in collectFormValue.
        if (value instanceof Iterable<?>) {
            for (Object item : (Iterable<?>) value) {
                holder.plainValues.add(new CollectedValues.Entry(name, item));
            }
        } else if (value.getClass().isArray()) {
            int length = Array.getLength(value);
            for (int i = 0; i < length; i++) {
                holder.plainValues.add(new CollectedValues.Entry(name, Array.get(value, i)));
            }
        } else {
            holder.plainValues.add(new FormPart(name, value));
        }
    }

    private void collectFormValue(CollectedValues holder, Object value, String name) {
        if (value instanceof Iterable<?>) {
            for (Object item : (Iterable<?>) value) {
                holder.arrayValues.add(new CollectedValues.Entry(name, item));
            }
        } else if (value instanceof JSONArray) {
            JSONArray arr = (JSONArray) value;
            int len = arr.length();
            for (int i = 0; i < len; i++) {
                holder.arrayValues.add(new CollectedValues.Entry(name, arr.opt(i)));
            }
        } else if (value.getClass().isArray()) {
            int length = Array.getLength(value);
            for (int i = 0; i < length; i++) {
                holder.arrayValues.add(new CollectedValues.Entry(name, Array.get(value, i)));
            }
        } else {
            holder.arrayValues.add(new FormPart(name, value));
        }
    }
}
