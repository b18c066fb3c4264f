/*
 * Holds metadata for one entity class: the @Table name and onCreated SQL, its public no-arg
 * constructor, the column mappings from ColumnScanner in scan order, and the first primary-key
 * column. tableExists caches a positive sqlite_master check in the volatile created flag, which
 * Database.createTable sets after creating a table and dropAllTables resets.
 */
package app.db;

import android.database.Cursor;

import app.db.exception.DataException;
import app.db.meta.Table;
import app.db.sqlite.SqliteDatabase;
import app.util.IOUtils;

import java.lang.reflect.Constructor;
import java.util.LinkedHashMap;

/**
 * 实体类表信息
 */
public final class TableInfo<T> {

    public final Class<T> entityClass;
    public final Constructor<T> constructor;
    public final LinkedHashMap<String, FieldMapping> columns;
    public final FieldMapping primaryKeyColumn;
    public final Database database;
    public final String tableName;
    public final String onCreatedSql;

    public volatile boolean created;

    public TableInfo(Database db, Class<T> entityClass) throws Throwable {
        this.database = db;
        this.entityClass = entityClass;
        // getConstructor finds only a public no-argument constructor; without one this throws, and
        // Database.getTableInfo wraps the failure in DataException.
        this.constructor = entityClass.getConstructor();
        constructor.setAccessible(true);

        // 表名
        Table table = entityClass.getAnnotation(Table.class);
        if (table == null) {
            throw new DataException("missing @Table on " + entityClass.getName());
        }
        this.tableName = table.name();
        this.onCreatedSql = table.onCreated();

        LinkedHashMap<String, FieldMapping> fieldMapping;
        // 列
        synchronized (ColumnScanner.class) {
            fieldMapping = new LinkedHashMap<String, FieldMapping>();
            ColumnScanner.scanColumns(entityClass, fieldMapping);
        }
        this.columns = fieldMapping;

        // 主键
        FieldMapping pkMapping = null;
        // Takes the first mapping marked primaryKey in column order; primaryKeyColumn stays null
        // when no column is marked.
        for (FieldMapping mapping : this.columns.values()) {
            if (mapping.primaryKey) {
                pkMapping = mapping;
                break;
            }
        }
        this.primaryKeyColumn = pkMapping;
    }

    public final boolean tableExists() throws DataException {
        if (this.created) return true;
        String sql = "SELECT COUNT(*) AS c FROM sqlite_master WHERE type='table' AND name='"
                + this.tableName + "'";
        boolean isCreated = false;

        // Only a positive count is remembered; a missing table is queried again on each call, so a
        // table created outside createTable is still found later.
        Cursor cursor = ((SqliteDatabase) this.database).execQuery(sql);
        if (cursor != null) {
            try {
                if (cursor.moveToNext()) {
                    isCreated = cursor.getInt(0) > 0;

                    if (isCreated) {
                        this.created = true;
                    }
                }
            } catch (Throwable e) {
                throw new DataException(e);
            } finally {
               IOUtils.closeQuietly(cursor);
            }
        }
        return isCreated;
    }

    @Override
    public String toString() {
        return tableName;
    }
}
