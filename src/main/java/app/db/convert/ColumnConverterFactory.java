/*
 * Looks up a ColumnConverter for a Java class by its class name. The map is seeded at class load
 * with shared TypeColumnConverter instances for primitives, their boxed forms, byte arrays, both
 * Date classes and String. A class that itself implements ColumnConverter is created once and
 * cached, and any other class fails with a RuntimeException.
 */
package app.db.convert;

import java.util.Date;
import java.util.concurrent.ConcurrentHashMap;

public final class ColumnConverterFactory {

    public static ColumnConverter getConverter(Class<?> clazz) {
        ColumnConverter converter = null;

        // Keys are Class.getName() strings, so int and Integer are looked up as "int" and
        // "java.lang.Integer", and both map to the same converter.
        if (converters.containsKey(clazz.getName())) {
            converter = converters.get(clazz.getName());
        } else if (ColumnConverter.class.isAssignableFrom(clazz)) {
            // Needs a public no-arg constructor. Any failure while creating the instance is
            // swallowed, leaving converter null, so the exception below is raised instead.
            try {
                converter = (ColumnConverter) clazz.newInstance();
                converters.put(clazz.getName(), converter);
            } catch (Throwable ex) {
                ex.getMessage();
            }
        }

        if (converter == null) {
            throw new RuntimeException("Database Column Not Support: " + clazz.getName()
                    + ", please impl ColumnConverter or " + "use ColumnConverterFactory#registerColumnConverter(...)");
        }
        return converter;
    }

    /**
     * Declared before the static block, so the map already exists when that block fills it.
     */
    public static final ConcurrentHashMap<String, ColumnConverter> converters = new ConcurrentHashMap<>();

    static {
        // Each kind number must match the case of the same number in TypeColumnConverter's
        // switches. A primitive and its wrapper share one instance.
        TypeColumnConverter _boolean = new TypeColumnConverter(0);
        converters.put(boolean.class.getName(), _boolean);
        converters.put(Boolean.class.getName(), _boolean);

        TypeColumnConverter _bytes = new TypeColumnConverter(1);
        converters.put(byte[].class.getName(), _bytes);

        TypeColumnConverter _byte = new TypeColumnConverter(2);
        converters.put(byte.class.getName(), _byte);
        converters.put(Byte.class.getName(), _byte);

        TypeColumnConverter _char = new TypeColumnConverter(3);
        converters.put(char.class.getName(), _char);
        converters.put(Character.class.getName(), _char);

        TypeColumnConverter _date = new TypeColumnConverter(4);
        converters.put(Date.class.getName(), _date);

        TypeColumnConverter _double = new TypeColumnConverter(5);
        converters.put(double.class.getName(), _double);
        converters.put(Double.class.getName(), _double);

        TypeColumnConverter _float = new TypeColumnConverter(6);
        converters.put(float.class.getName(), _float);
        converters.put(Float.class.getName(), _float);

        TypeColumnConverter _int = new TypeColumnConverter(7);
        converters.put(int.class.getName(), _int);
        converters.put(Integer.class.getName(), _int);

        TypeColumnConverter _long = new TypeColumnConverter(8);
        converters.put(long.class.getName(), _long);
        converters.put(Long.class.getName(), _long);

        TypeColumnConverter _short = new TypeColumnConverter(9);
        converters.put(short.class.getName(), _short);
        converters.put(Short.class.getName(), _short);

        TypeColumnConverter _sql_date = new TypeColumnConverter(10);
        converters.put(java.sql.Date.class.getName(), _sql_date);

        TypeColumnConverter _string = new TypeColumnConverter(11);
        converters.put(String.class.getName(), _string);
    }
}
