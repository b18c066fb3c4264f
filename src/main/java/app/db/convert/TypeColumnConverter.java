/*
 * Converts between Java values and SQLite column values for the built-in types, choosing the
 * behavior from a kind number: 0 boolean, 1 byte array, 2 byte, 3 char, 4 Date, 5 double, 6 float,
 * 7 int, 8 long, 9 short, 10 java.sql.Date, and 11 or any other number String. All three methods
 * switch on the same kind, so their cases must stay in step.
 */
package app.db.convert;

import android.database.Cursor;

import java.util.Date;

public final class TypeColumnConverter implements ColumnConverter<Object> {

    // Which value type this converter handles, as registered in ColumnConverterFactory.
    public final int kind;

    public TypeColumnConverter(int kind) {
        this.kind = kind;
    }

    @Override
    public int getColumnType() {
        // Both date classes are stored as INTEGER milliseconds, and boolean, byte, char and short
        // also use INTEGER.
        switch (this.kind) {
            case 0:
                return Cursor.FIELD_TYPE_INTEGER; // Boolean
            case 1:
                return Cursor.FIELD_TYPE_BLOB; // byte[]
            case 2:
                return Cursor.FIELD_TYPE_INTEGER; // Byte
            case 3:
                return Cursor.FIELD_TYPE_INTEGER; // Character
            case 4:
                return Cursor.FIELD_TYPE_INTEGER; // Date
            case 5:
                return Cursor.FIELD_TYPE_FLOAT; // Double
            case 6:
                return Cursor.FIELD_TYPE_FLOAT; // Float
            case 7:
                return Cursor.FIELD_TYPE_INTEGER; // Integer
            case 8:
                return Cursor.FIELD_TYPE_INTEGER; // Long
            case 9:
                return Cursor.FIELD_TYPE_INTEGER; // Short
            case 10:
                return Cursor.FIELD_TYPE_INTEGER; // java.sql.Date
            default:
                return Cursor.FIELD_TYPE_STRING;
        }
    }

    @Override
    public Object toColumnValue(Object value) {
        // Null input yields null in every case. A value of the wrong class throws
        // ClassCastException from the cast.
        switch (this.kind) {
            case 0: {
                Boolean val = (Boolean) value;
                // Stores true as 1 and false as 0.
                return val == null ? null : (Integer) (val.booleanValue() ? 1 : 0);
            }
            case 1:
                return (byte[]) value;
            case 2:
                return (Byte) value;
            case 3: {
                Character val = (Character) value;
                // Stores the char's code as an int; for example, 'A' becomes 65.
                return val == null ? null : (Integer) ((int) val.charValue());
            }
            case 4: {
                Date val = (Date) value;
                // Stores the milliseconds since the epoch returned by getTime().
                return val == null ? null : (Long) val.getTime();
            }
            case 5:
                return (Double) value;
            case 6:
                return (Float) value;
            case 7:
                return (Integer) value;
            case 8:
                return (Long) value;
            case 9:
                return (Short) value;
            case 10: {
                java.sql.Date val = (java.sql.Date) value;
                return val == null ? null : (Long) val.getTime();
            }
            default:
                return (String) value;
        }
    }

    @Override
    public Object readValue(Cursor cursor, int index) {
        // Each case checks isNull first, so a NULL column reads as null rather than as a zero
        // default.
        switch (this.kind) {
            case 0:
                // Only a stored 1 reads as true; 0 and any other number, such as 2, read as false.
                return cursor.isNull(index) ? null : (cursor.getInt(index) == 1);
            case 1:
                return cursor.isNull(index) ? null : cursor.getBlob(index);
            case 2:
                // Narrows the stored int, so a stored 300 reads as (byte) 44.
                return cursor.isNull(index) ? null : (byte) cursor.getInt(index);
            case 3:
                return cursor.isNull(index) ? null : (char) cursor.getInt(index);
            case 4:
                return cursor.isNull(index) ? null : new java.util.Date(cursor.getLong(index));
            case 5:
                return cursor.isNull(index) ? null : cursor.getDouble(index);
            case 6:
                return cursor.isNull(index) ? null : cursor.getFloat(index);
            case 7:
                return cursor.isNull(index) ? null : cursor.getInt(index);
            case 8:
                return cursor.isNull(index) ? null : cursor.getLong(index);
            case 9:
                return cursor.isNull(index) ? null : cursor.getShort(index);
            case 10:
                return cursor.isNull(index) ? null : new java.sql.Date(cursor.getLong(index));
            default:
                return cursor.isNull(index) ? null : cursor.getString(index);
        }
    }
}
