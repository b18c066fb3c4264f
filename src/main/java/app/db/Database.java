/*
 * Caches a TableInfo per entity class, creates tables on demand and drops each table listed in
 * sqlite_master except sqlite_sequence. It runs SQL through a cast of itself to SqliteDatabase, so
 * any instance used here must be that subclass. createTable relies on TableInfo.tableExists, and
 * dropAllTables resets the created flags and empties the cache so that later getTableInfo calls
 * build fresh metadata.
 */
package app.db;

import android.database.Cursor;
import android.text.TextUtils;

import java.io.Closeable;
import java.util.HashMap;

import app.db.exception.DataException;
import app.db.sql.SqlBuilder;
import app.db.sqlite.SqliteDatabase;
import app.sql.SqlInfo;
import app.util.IOUtils;

/**
 * 数据库
 */
public abstract class Database implements Closeable {

    // region table info

    public final HashMap<Class<?>, TableInfo<?>> tableInfos = new HashMap<Class<?>, TableInfo<?>>();

    /**
     * Builds the TableInfo on the first request for a class and reuses it afterwards; a
     * constructor failure is wrapped in DataException and nothing is cached, so the next call
     * tries again.
     */
    public final <T> TableInfo<T> getTableInfo(Class<T> entityClass) throws DataException {
        synchronized (tableInfos) {
            @SuppressWarnings("unchecked")
            TableInfo<T> tableInfo = (TableInfo<T>) tableInfos.get(entityClass);
            if (tableInfo == null) {
                try {
                    tableInfo = new TableInfo<T>(this, entityClass);
                } catch (Throwable e) {
                    throw new DataException(e);
                }
                tableInfos.put(entityClass, tableInfo);
            }
            return tableInfo;
        }
    }

    // endregion

    // region table

    public final void createTable(TableInfo<?> tableInfo) throws DataException {
        // 直接测试
        if (tableInfo.tableExists()) {
            return;
        }

        // 同步创建过程
        synchronized (TableInfo.class) {
            // 锁里面再次测试
            if (tableInfo.tableExists()) {
                return;
            }

            // The lock is TableInfo.class, so creation of every table is serialized. created is
            // set last, so if the onCreated SQL throws, the flag stays false even though the table
            // exists, and tableExists will then find it in sqlite_master.
            SqlInfo build = SqlBuilder.buildCreateTable(tableInfo);
            ((SqliteDatabase) this).execNonQuery(build);

            String onCreatedSql = tableInfo.onCreatedSql;
            if (!TextUtils.isEmpty(onCreatedSql)) {
                try {
                    ((SqliteDatabase) this).database.execSQL(onCreatedSql);
                } catch (Throwable e) {
                    throw new DataException(e);
                }
            }
            tableInfo.created = true;
        }
    }

    /**
     * 删除所有表
     */
    public final void dropAllTables() throws DataException {
        Cursor cursor = ((SqliteDatabase) this).execQuery("SELECT name FROM sqlite_master WHERE type='table' AND name<>'sqlite_sequence'");

        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    try {
                        String tableName = cursor.getString(0);
                        try {
                            ((SqliteDatabase) this).database.execSQL("DROP TABLE " + tableName);
                        } catch (Throwable e) {
                            throw new DataException(e);
                        }
                    } catch (Throwable e) {
                        // 单个表删除失败时继续删除其余的表
                        e.getMessage();
                    }
                }
                // Flags are reset before the cache is emptied because a caller may still hold an
                // earlier TableInfo; left true, its tableExists would skip the query and
                // createTable would never recreate the dropped table.
                synchronized (tableInfos) {
                    // 所有表设置为未创建的状态
                    for (Object o : tableInfos.values())
                        ((TableInfo<?>) o).created = false;


                    // 删除表所有缓存
                    tableInfos.clear();

                }
            } catch (Throwable e) {
                throw new DataException(e);
            } finally {
                IOUtils.closeQuietly(cursor);
            }
        }
    }

    // endregion

}
