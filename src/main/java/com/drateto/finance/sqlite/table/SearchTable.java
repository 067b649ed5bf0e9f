/*
 * Keeps a table named SEARCH of names with an integer count, where IDName is the primary key. It
 * adds only the shared BaseTable lifecycle: ensureTable with a once-per-process static flag,
 * initTable choosing migration or creation, and the row conversions that migration needs.
 * readRecord turns a row into {name, Integer count}, and toContentValues writes that shape back,
 * encrypting the name through CryptoUtil.
 */
package com.drateto.finance.sqlite.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.drateto.finance.sqlite.util.CryptoUtil;
import com.drateto.finance.sqlite.util.Logger;

import java.util.List;

public class SearchTable extends BaseTable {
    private static boolean created = false;

    public SearchTable(SQLiteOpenHelper helper, String name, int version) {
        super(helper, name, version);
    }

    @Override
    public String getTableName() {
        return "SEARCH";
    }

    @Override
    public boolean initTable(SQLiteDatabase database) {
        // As in the other tables, -1 from countRows means the SEARCH query failed. Only a missing
        // table is created, and an existing one, even an empty one, is migrated.
        boolean isOldTable = countRows(database, getTableName()) != -1;
        if (isOldTable)
            migrateData(database);
        else
            createTable(database);
        return true;
    }

    @Override
    public boolean ensureTable() {
        // created is shared by every SearchTable and set only here; once it is true, the database
        // probe is skipped.
        if (created) return true;
        created = super.ensureTable();
        return created;
    }

    @Override
    public boolean createTable(SQLiteDatabase db) {
        Log.i(tableName, tableName + " TABLE SEARCH onCreate");
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("CREATE TABLE IF NOT EXISTS ");
            sb.append(getTableName());
            sb.append(" (");
            // With IDName as primary key, a second insert of the same name fails and insert
            // returns -1.
            sb.append("IDName TEXT PRIMARY KEY, ");
            sb.append("Count INTEGER");
            sb.append(");");
            db.execSQL(sb.toString());
            return true;
        } catch (Exception e) {
            Log.e(tableName, "SearchTable.onCreate exception", e);
        }
        return false;
    }

    @Override
    public boolean upgradeTable(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.i(tableName, tableName + " TABLE SEARCH onUpgrade oldVersion=" + oldVersion + " newVersion=" + newVersion);
        return true;
    }

    @Override
    protected long insertRows(SQLiteDatabase tmpDB, List<?> rows) {
        // Each row runs in its own transaction, and the value returned is that of the last insert
        // call.
        long ret = -1;
        int count = rows.size();
        for (int i = 0; i < count; i++) {
            ContentValues valuesTmp = toContentValues(rows.get(i));

            try {
                tmpDB.beginTransaction();
                ret = tmpDB.insert(getTableName(), null, valuesTmp);
                tmpDB.setTransactionSuccessful();
            } catch (SQLException exception) {
                exception.printStackTrace();
                if (Logger.isEnabled()) {
                    Logger.log("SEARCH table insert encrypt data exception!");
                }
            } finally {
                tmpDB.endTransaction();
            }
        }
        return ret;
    }

    public ContentValues toContentValues(Object record) {
        ContentValues cv = new ContentValues();
        if (record != null) {
            // Expects {String name, Integer, byte[] or null}. The name is passed through
            // encryptIfEnabled. An Integer, as readRecord gives, is written as the count itself. A
            // null second element is written as SQL NULL rather than passed to encryption.
            Object[] data = (Object[]) record;
            cv = new ContentValues();

            cv.put("IDName", CryptoUtil.encryptIfEnabled((String) data[0]));
            if (data[1] == null) {
                cv.putNull("Count");
            } else if (data[1] instanceof Integer) {
                cv.put("Count", (Integer) data[1]);
            } else
                cv.put("Count", CryptoUtil.encryptBytesIfEnabled((byte[]) data[1]));

        }

        return cv;
    }

    @Override
    public Object readRecord(Cursor cursor) {
        Object[] data = new Object[2];
        data[0] = cursor.getString(cursor.getColumnIndex("IDName"));
        // Both columns must be in the cursor's query; migrateData uses SELECT *, which includes
        // them.
        data[1] = cursor.getInt(cursor.getColumnIndex("Count"));
        return data;
    }
}
