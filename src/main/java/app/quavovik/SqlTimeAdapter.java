/*
 * A Gson adapter that turns java.sql.Time values into 12-hour "hh:mm:ss a" text and back, with
 * JSON null mapped to and from Java null. FACTORY builds a new adapter each time Gson asks for the
 * exact raw type java.sql.Time. Each adapter owns one SimpleDateFormat, which is not thread-safe,
 * so parsing and formatting are locked on the adapter instance.
 */
package app.quavovik;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Reads and writes java.sql.Time values in the "hh:mm:ss a" format.
 */
public final class SqlTimeAdapter extends TypeAdapter<Time> {
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @SuppressWarnings("unchecked")
        @Override
        public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            // The comparison tests exact class identity, so subclasses of Time are left to other
            // factories.
            return type.getRawType() == Time.class ? (TypeAdapter<T>) new SqlTimeAdapter() : null;
        }
    };

    public final SimpleDateFormat timeFormat;

    public SqlTimeAdapter() {
        super();
        // hh is the 1-to-12 hour and a is the AM/PM marker. For example, 13:05:09 is written as
        // "01:05:09 PM". The marker text and time zone follow the JVM defaults.
        this.timeFormat = new SimpleDateFormat("hh:mm:ss a");
    }

    @Override
    public final Time read(JsonReader in) throws IOException {
        // A JSON null is consumed before null is returned, so the reader stays in step with the
        // stream.
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        String timeString = in.nextString();
        try {
            synchronized (this) {
                // The text has no date fields, so the parsed instant falls on the epoch day in the
                // default time zone. Its millisecond value can be negative in zones east of UTC.
                Date parsedDate = timeFormat.parse(timeString);
                return new Time(parsedDate.getTime());
            }
        } catch (ParseException e) {
            // The bad text and the reader's previous path are carried into the
            // JsonSyntaxException, and the ParseException is kept as its cause.
            throw new JsonSyntaxException("Failed parsing '" + timeString + "' as SQL Time; at path " + in.getPreviousPath(), e);
        }
    }

    @Override
    public final void write(JsonWriter out, Time value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        String timeString;
        synchronized (this) {
            // Formatting keeps only the hour, minute, second and marker, so any date part or
            // milliseconds in the value are dropped.
            timeString = timeFormat.format(value);
        }
        out.value(timeString);
    }
}
