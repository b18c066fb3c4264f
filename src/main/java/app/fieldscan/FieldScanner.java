/*
 * Walks an object's fields by reflection, handing every non-null value and its field name to a
 * FieldVisitor. It visits the fields declared in the given class first, then those of each
 * superclass. The walk stops at null, ValueHolder, Object, or any class whose loader is null or is
 * the loader of String. Transient fields, serialVersionUID and fields of type Parcelable.Creator
 * are skipped, and a field that fails to read does not stop the rest.
 */
package app.fieldscan;

import android.os.Parcelable;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public final class FieldScanner {

    public interface FieldVisitor {
        void visit(Object value, String fieldName);
    }

    public static final ClassLoader bootLoader = String.class.getClassLoader();

    public static void collectFields(Object holder, Class<?> clazz, FieldVisitor visitor) {
        if (clazz == null || clazz == ValueHolder.class || clazz == Object.class) return;

        ClassLoader loader = clazz.getClassLoader();
        if (loader == null || loader == bootLoader) return;

        Field[] fields = clazz.getDeclaredFields();
        if (fields != null && fields.length > 0) {
            for (Field field : fields) {
                String fieldName = field.getName();

                if (Modifier.isTransient(field.getModifiers())) continue;
                if ("serialVersionUID".equals(fieldName)) continue;
                if (field.getType() == Parcelable.Creator.class) continue;

                try {
                    field.setAccessible(true);
                    Object value = field.get(holder);
                    if (value != null) {
                        visitor.visit(value, fieldName);
                    }
                } catch (Throwable e) {
                    // 单个字段异常不阻断其他字段采集
                    e.getMessage();
                }
            }
        }

        collectFields(holder, clazz.getSuperclass(), visitor);
    }
}
