package app.quavovik;

import com.google.gson.TypeAdapterFactory;

import com.google.gson.internal.bind.DefaultDateTypeAdapter.DateType;

import java.sql.Date;
import java.sql.Timestamp;

/**
 * Every factory here is null when java.sql is absent. Callers must check SQL_TYPES_AVAILABLE
 * before registering or calling them.
 */
public final class SqlTypeAdapters {
    /**
     * Whether the java.sql types are available or not.
     */
    public static final boolean SQL_TYPES_AVAILABLE;

    /**
     * Converts a generic java.util.Date to a java.sql.Date.
     * null if {@link #SQL_TYPES_AVAILABLE} is {@code false}.
     */
    public static DateType UTIL_DATE_FACTORY;
    /**
     * Converts a generic java.util.Date to a java.sql.Timestamp.
     * null if {@link #SQL_TYPES_AVAILABLE} is {@code false}.
     */
    public static DateType UTIL_TIMESTAMP_FACTORY;

    /**
     * Type adapter factory for handling java.sql.Date.
     */
    public static TypeAdapterFactory SQL_DATE_FACTORY;

    /**
     * Type adapter factory for handling java.sql.Time.
     */
    public static TypeAdapterFactory SQL_TIME_FACTORY;

    /**
     * Type adapter factory for handling java.sql.Timestamp.
     */
    public static TypeAdapterFactory SQL_TIMESTAMP_FACTORY;

    static {
        boolean isAvailable;
        try {
            // Probing by name turns a missing java.sql into a false flag rather than an error.
            Class.forName("java.sql.Date");
            isAvailable = true;
        } catch (ClassNotFoundException ex) {
            isAvailable = false;
        }
        SQL_TYPES_AVAILABLE = isAvailable;

        if (isAvailable) {
            // The argument must be non-null. Only the millisecond value is carried over.
            UTIL_DATE_FACTORY = new DateType(Date.class) {
                @Override
                public final java.util.Date deserialize(java.util.Date date) {
                    return new Date(date.getTime());
                }
            };
            // Same conversion as above. The nanosecond part of the result is the millisecond
            // remainder.
            UTIL_TIMESTAMP_FACTORY = new DateType(Timestamp.class) {
                @Override
                public final java.util.Date deserialize(java.util.Date date) {
                    return new Timestamp(date.getTime());
                }
            };
            SQL_DATE_FACTORY = SqlDateAdapter.FACTORY;
            SQL_TIME_FACTORY = SqlTimeAdapter.FACTORY;
            SQL_TIMESTAMP_FACTORY = SqlTimestampAdapter.FACTORY;
        } else {
            // null values if SQL types are not available
            UTIL_DATE_FACTORY = null;
            UTIL_TIMESTAMP_FACTORY = null;
            SQL_DATE_FACTORY = null;
            SQL_TIME_FACTORY = null;
            SQL_TIMESTAMP_FACTORY = null;
        }
    }
}
