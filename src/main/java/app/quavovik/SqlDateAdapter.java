/*
 * A Gson adapter that turns java.sql.Date values into "MMM d, yyyy" text and back, with JSON null
 * mapped to and from Java null. FACTORY builds a new adapter, with its own formatter, each time
 * Gson asks for the exact raw type java.sql.Date. SimpleDateFormat is not thread-safe, so every
 * parse and format runs inside a lock on the adapter instance.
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
import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Reads and writes java.sql.Date values in the "MMM d, yyyy" format.
 */
public final class SqlDateAdapter extends TypeAdapter<Date> {
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @SuppressWarnings("unchecked")
        @Override
        public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            // The comparison tests exact class identity, so subclasses of java.sql.Date get null
            // here and are left to other factories.
            return type.getRawType() == Date.class ? (TypeAdapter<T>) new SqlDateAdapter() : null;
        }
    };

    /**
     * The formatter uses the JVM's default locale and time zone. Month names and the instant
     * stored for a day therefore depend on device settings.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM d, yyyy");

    @Override
    public final Date read(JsonReader in) throws IOException {
        // A JSON null is consumed rather than only peeked, so the reader moves past it before null
        // is returned.
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        String dateString = in.nextString();
        try {
            synchronized (this) {
                // SimpleDateFormat.parse(String) can stop before the end of the text. A valid
                // prefix followed by extra characters can therefore still succeed.
                return new Date(dateFormat.parse(dateString).getTime());
            }
        } catch (ParseException e) {
            // The ParseException is wrapped with the bad text and the reader's previous path.
            // Callers see a Gson syntax error that points at the failing field.
            throw new JsonSyntaxException("Failed parsing '" + dateString + "' as SQL Date; at path " + in.getPreviousPath(), e);
        }
    }

    @Override
    public final void write(JsonWriter out, Date value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        String dateString;
        synchronized (this) {
            // Only the formatting call is locked. Writing the string out happens after the lock is
            // released.
            dateString = dateFormat.format(value);
        }
        out.value(dateString);
    }
}
