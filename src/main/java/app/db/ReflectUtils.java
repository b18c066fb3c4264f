/*
 * Reflection helpers for entity mapping. toDbValue converts a value with the converter picked by
 * its runtime class. findGetter and findSetter look up accessors by bean-style names, checking
 * only methods declared on each class and recursing to the superclass until Object, where they
 * return null. Boolean and Boolean-typed fields try an is-based name first, then fall back to the
 * get or set form.
 */
package app.db;

import app.db.convert.ColumnConverter;
import app.db.convert.ColumnConverterFactory;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashSet;

/**
 * 反射工具类
 */
public final class ReflectUtils {

    public static final HashSet<Class<?>> BOOLEAN_TYPES;

    /**
     * Ends up holding int, Integer, long and Long; routing the int pair through a temporary set
     * gives the same result as adding them directly.
     */
    public static final HashSet<Class<?>> INTEGER_TYPES;

    static {
        BOOLEAN_TYPES = new HashSet<Class<?>>(2);
        INTEGER_TYPES = new HashSet<Class<?>>(4);
        BOOLEAN_TYPES.add(boolean.class);
        BOOLEAN_TYPES.add(Boolean.class);

        HashSet<Class<?>> temp = new HashSet<Class<?>>(2);
        temp.add(int.class);
        temp.add(Integer.class);
        INTEGER_TYPES.addAll(temp);

        INTEGER_TYPES.add(long.class);
        INTEGER_TYPES.add(Long.class);
    }

    /**
     * Null is returned unchanged; otherwise the converter is chosen by value.getClass(), so a
     * subclass instance is matched under its own class rather than under a declared type.
     */
    public static Object toDbValue(Object value) {
        if (value == null) {
            return value;
        }
        //noinspection rawtypes
        ColumnConverter columnConverter = ColumnConverterFactory.getConverter(value.getClass());
        //noinspection unchecked
        return columnConverter.toColumnValue(value);
    }

    public static Method findGetter(Class<?> cls, Field f) {
        if (Object.class.equals(cls)) {
            return null;
        }
        String fieldName = f.getName();
        Method getter = null;
        Class<?> fieldType = f.getType();

        if (BOOLEAN_TYPES.contains(fieldType)) {
            String methodName;
            // A field named open tries isOpen() and then getOpen(); a field already named isOpen
            // tries isOpen() and then getIsOpen().
            if (fieldName.startsWith("is")) {
                methodName = fieldName;
            } else {
                methodName = "is" + fieldName.substring(0, 1).toUpperCase();
                if (fieldName.length() > 1) {
                    methodName += fieldName.substring(1);
                }
            }
            try {
                getter = cls.getDeclaredMethod(methodName);
            } catch (NoSuchMethodException ignored) {
                // 未找到则继续查找
            }
        }
        // 首字母大写
        if (getter == null) {
            String methodName = "get" + fieldName.substring(0, 1).toUpperCase();
            if (fieldName.length() > 1) {
                methodName += fieldName.substring(1);
            }
            try {
                getter = cls.getDeclaredMethod(methodName);
            } catch (NoSuchMethodException ignored) {
                // 未找到则到父类中查找
            }
        }

        if (getter == null) {
            return findGetter(cls.getSuperclass(), f);
        }
        return getter;
    }

    public static Method findSetter(Class<?> cls, Field f) {
        if (Object.class.equals(cls)) {
            return null;
        }
        String fieldName = f.getName();
        Method setter = null;
        Class<?> fieldType = f.getType();

        // boolean 字段: 以 is 开头的字段名去掉 is 前缀
        if (BOOLEAN_TYPES.contains(fieldType)) {
            String methodName;
            // For isOpen this strips is and looks for setOpen(boolean); a field named just is has
            // length 2, skips the strip and gets setIs. The parameter type must equal the field
            // type exactly, so a Boolean field won't match setOpen(boolean).
            if (fieldName.startsWith("is") && fieldName.length() > 2) {
                methodName = "set" + fieldName.substring(2, 3).toUpperCase();
                if (fieldName.length() > 3) {
                    methodName += fieldName.substring(3);
                }
            } else {
                methodName = "set" + fieldName.substring(0, 1).toUpperCase();
                if (fieldName.length() > 1) {
                    methodName += fieldName.substring(1);
                }
            }
            try {
                setter = cls.getDeclaredMethod(methodName, fieldType);
            } catch (NoSuchMethodException ignored) {
                // 未找到则继续查找
            }
        }
        // 首字母大写
        if (setter == null) {
            // The fallback capitalises the whole name, so isOpen also tries setIsOpen before the
            // search moves up to the superclass.
            String methodName = "set" + fieldName.substring(0, 1).toUpperCase();
            if (fieldName.length() > 1) {
                methodName += fieldName.substring(1);
            }
            try {
                setter = cls.getDeclaredMethod(methodName, fieldType);
            } catch (NoSuchMethodException ignored) {
                // 未找到则到父类中查找
            }
        }

        if (setter == null) {
            return findSetter(cls.getSuperclass(), f);
        }

        return setter;
    }

}
