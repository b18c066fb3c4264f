/*
 * Maps one Java type to a column type, a value to write, and a value read from a Cursor.
 */
package app.db.convert;

import android.database.Cursor;

public interface ColumnConverter<T> {

    int getColumnType();

    Object toColumnValue(T value);

    T readValue(Cursor cursor, int index);
}
