/*
 * Base for the SQLite tables: each subclass names its table, builds it and turns cursor rows into
 * records, while this class supplies the shared checks. ensureTable probes the table with a query
 * and falls back to createTable when the probe fails. The subclasses' initTable uses countRows to
 * choose between migrateData and createTable. migrateData reads every row through readRecord,
 * replaces Encryptable records with their encrypted form, empties the table and writes the rows
 * back through insertRows. The default createTable, upgradeTable and insertRows do nothing and
 * return false or -1, so the subclasses override them.
 */
package com.drateto.finance.sqlite.table;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.drateto.finance.sqlite.contract.Encryptable;
import com.drateto.finance.sqlite.util.Logger;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseTable {
    protected SQLiteOpenHelper helper;
    protected String tableName;
    protected int version;

    public BaseTable(SQLiteOpenHelper helper, String tableName, int version) {
        this.helper = helper;
        this.tableName = tableName;
        this.version = version;
    }

    public abstract String getTableName();

    public abstract boolean initTable(SQLiteDatabase db);

    /**
     * Returns true as soon as the probe query runs, even on an empty table. If the query throws
     * after the database is open, the table is taken as missing and createTable decides the
     * result. If opening the database throws, the result is false. The database is closed in every
     * path, after createTable has run.
     */
    public boolean ensureTable() {
        final String sqlQuery = "SELECT 1 FROM " + getTableName();
        Cursor c = null;
        SQLiteDatabase db = null;
        try {
            db = helper.getWritableDatabase();
            c = db.rawQuery(sqlQuery, null);
            return true;
        } catch (Exception e) {
            if (db != null)
                return createTable(db);
        } finally {
            if (c != null)
                c.close();

            if (db != null)
                db.close();

        }

        return false;
    }

    public boolean createTable(SQLiteDatabase db) {
        return false;
    }

    public boolean upgradeTable(SQLiteDatabase db, int oldVersion, int newVersion) {
        return false;
    }

    public abstract Object readRecord(Cursor c);

    /**
     * Returns -1 when the query throws, for example when the table does not exist; the subclasses'
     * initTable read that as "no old table".
     */
    protected int countRows(SQLiteDatabase db, String tableName) {
        int rowCount = -1;
        Cursor cursor = null;
        try {
            String sql = "SELECT COUNT(*) FROM " + tableName;
            cursor = db.rawQuery(sql, null);
            if (cursor != null) {
                cursor.moveToFirst();
                rowCount = cursor.getInt(0);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();

        }
        return rowCount;
    }

    // 讀出原有資料，清空表格後重新寫入
    protected void migrateData(SQLiteDatabase db) {
        Cursor c = null;
        String sqlQuery = "SELECT * FROM " + getTableName();
        try {
            c = db.rawQuery(sqlQuery, null);
            if (c != null) {
                if (c.moveToFirst()) {
                    ArrayList<?> rows = readAllRows(c);
                    clearTable(db);
                    // The value insertRows returns is compared with the number of rows read. A
                    // difference is only logged, and the cleared rows are not put back.
                    long i = insertRows(db, rows);
                    // 寫入結果與原本資料的筆數不符時僅通知
                    if (i != c.getCount()) {
                        if (Logger.isEnabled()) {
                            Logger.log(getTableName() + " convertTableDataEncrypt failed!(" + i + "," + c.getCount() + ")");
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null)
                c.close();

        }

    }

    protected ArrayList<?> readAllRows(Cursor c) {
        ArrayList<Object> rows = new ArrayList<Object>();
        int count = c.getCount();

        // Rewinds the cursor so that all count rows are read, even when the caller has already
        // moved it.
        if (!c.isFirst())
            c.moveToFirst();

        for (int i = 0; i < count; i++) {
            Object record = readRecord(c);
            if (record instanceof Encryptable) {
                Encryptable encryptable = (Encryptable) record;
                rows.add(encryptable.encrypted());
            } else
                rows.add(record);

            c.moveToNext();
        }
        return rows;
    }

    private boolean clearTable(SQLiteDatabase db) {
        String sqlQuery = "DELETE FROM " + getTableName();

        try {
            db.delete(getTableName(), null, null);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return false;
    }

    protected long insertRows(SQLiteDatabase tmpDB, List<?> data) {
        return -1;
    }
}
