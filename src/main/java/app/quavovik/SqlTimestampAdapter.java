/*
 * A Gson adapter for java.sql.Timestamp that does no formatting of its own. It delegates to
 * whatever adapter the Gson instance uses for java.util.Date. FACTORY looks up that Date adapter
 * when Gson first asks for Timestamp. Reading then converts the returned Date to a Timestamp, and
 * writing passes the Timestamp on as a Date, so the text format follows that Gson instance's date
 * configuration.
 */
package app.quavovik;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.Date;

/**
 * Reads and writes java.sql.Timestamp values through the adapter Gson uses for java.util.Date.
 */
public final class SqlTimestampAdapter extends TypeAdapter<Timestamp> {
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @SuppressWarnings("unchecked")
        @Override
        public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            if (type.getRawType() == Timestamp.class) {
                // The lookup happens inside create, so a Date adapter registered on this Gson
                // instance is the one used, not a global default.
                TypeAdapter<Date> dateAdptr = gson.getAdapter(TypeToken.get(Date.class));
                return (TypeAdapter<T>) new SqlTimestampAdapter(dateAdptr);
            }
            return null;
        }
    };

    public final TypeAdapter<Date> dateAdapter;

    public SqlTimestampAdapter(TypeAdapter<Date> dateAdapter) {
        this.dateAdapter = dateAdapter;
    }

    @Override
    public final Timestamp read(JsonReader in) throws IOException {
        Date date = dateAdapter.read(in);
        // Only getTime() carries over, so precision beyond milliseconds is lost. A null from the
        // Date adapter, such as for JSON null, stays null.
        return date != null ? new Timestamp(date.getTime()) : null;
    }

    @Override
    public final void write(JsonWriter out, Timestamp value) throws IOException {
        // A Timestamp is a java.util.Date, so the delegate formats it directly. Nanoseconds beyond
        // what getTime() reports are not written.
        dateAdapter.write(out, value);
    }
}
