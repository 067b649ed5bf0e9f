/*
 * Key-value store in a table named MAP, with a text KEY as primary key and a blob VALUE. getValue,
 * setValue and deleteValue each open the database from the helper, run one statement and close it
 * again. setValue first calls getValue to choose between insert and update. During migration, rows
 * are read as {key, value} arrays and written back through toContentValues, which passes both
 * through CryptoUtil; setValue stores its arguments as given. The static created flag lets
 * ensureTable probe the table only once per process, for all instances.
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

public class MapTable extends BaseTable {
    /**
     * Shared by every MapTable and set only by ensureTable; once it is true, later calls return at
     * once without touching the database.
     */
    private static boolean created = false;

    public MapTable(SQLiteOpenHelper helper, String name, int version) {
        super(helper, name, version);
    }

    @Override
    public String getTableName() {
        return "MAP";
    }

    @Override
    public boolean initTable(SQLiteDatabase database) {
        // countRows returns -1 when the MAP query fails, so a table that exists, even an empty
        // one, is migrated and a missing one is created.
        boolean isOldTable = countRows(database, getTableName()) != -1;
        if (isOldTable)
            migrateData(database);
        else
            createTable(database);
        return true;
    }

    @Override
    public boolean ensureTable() {
        if (created) return true;
        created = super.ensureTable();
        return created;
    }

    @Override
    public boolean createTable(SQLiteDatabase db) {
        Log.i(tableName, tableName + " TABLE MAP onCreate");
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("CREATE TABLE IF NOT EXISTS ");
            sb.append(getTableName());
            sb.append(" (");
            sb.append("KEY TEXT NOT NULL, ");
            sb.append("VALUE BLOB, ");
            sb.append("PRIMARY KEY (KEY));");
            db.execSQL(sb.toString());
            return true;
        } catch (Exception e) {
            Log.e(tableName, "MapTable.onCreate exception", e);
        }
        return false;
    }

    @Override
    public boolean upgradeTable(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.i(tableName, tableName + " TABLE MAP onUpgrade oldVersion=" + oldVersion + " newVersion=" + newVersion);
        return true;
    }

    @Override
    protected long insertRows(SQLiteDatabase tmpDB, List<?> rows) {
        // Each row gets its own transaction, so a failing row does not undo the others. The result
        // is the return value of the last insert call, a row id or -1.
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
                    Logger.log("MAP table insert encrypt data exception!");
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
            // Expects an Object[] of {String key, byte[] value}, the same shape readRecord
            // returns. A null record yields empty ContentValues.
            Object[] data = (Object[]) record;
            cv = new ContentValues();
            String key = (String) data[0];
            byte[] value = (byte[]) data[1];
            // KEY goes through encryptIfEnabled and VALUE through encryptBytesIfEnabled, so rows
            // read during migration are written back in whatever form CryptoUtil returns.
            cv.put("KEY", CryptoUtil.encryptIfEnabled(key));
            cv.put("VALUE", CryptoUtil.encryptBytesIfEnabled(value));
        }

        return cv;
    }

    @Override
    public Object readRecord(Cursor cursor) {
        // Reads the row the cursor is on; toContentValues casts the {String, byte[]} array shape
        // built here back.
        String key = cursor.getString(cursor.getColumnIndex("KEY"));
        byte[] value = cursor.getBlob(cursor.getColumnIndex("VALUE"));
        Object[] data = new Object[]{key, value};
        return data;
    }

    public void deleteValue(String key) {
        SQLiteDatabase db = null;
        try {
            db = helper.getWritableDatabase();
            // A key with no row deletes nothing, and errors are logged without reaching the
            // caller.
            db.delete(getTableName(), "KEY = ?", new String[]{key});
        } catch (Exception e) {
            Log.e(tableName, "MapTable.deleteValue exception", e);
        } finally {
            if (db != null)
                db.close();
        }

    }

    public byte[] getValue(String key) {
        byte[] ret = null;
        Cursor c = null;
        SQLiteDatabase db = null;
        try {
            db = helper.getReadableDatabase();
            // Returns null for a missing key, for a failed query (the catch below is empty) and
            // for a stored NULL VALUE.
            c = db.rawQuery("SELECT VALUE FROM MAP WHERE KEY = ? ", new String[]{key});
            if (c != null) {
                if (c.moveToFirst()) {
                    int columnIndex = 0;
                    ret = c.getBlob(columnIndex);
                }
            }
        } catch (Exception e) {
            // 查詢失敗時回傳 null
        } finally {
            if (c != null)
                c.close();

            if (db != null)
                db.close();

        }

        return ret;
    }

    public boolean setValue(String key, byte[] value) {
        boolean ret = true;
        // The existence check uses getValue, so a row whose VALUE is NULL counts as absent and
        // takes the insert path. There the KEY primary key makes insert return -1, and the result
        // is false.
        byte[] checkValue = getValue(key);
        boolean isExist = checkValue != null;
        SQLiteDatabase db = null;
        try {
            db = helper.getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put("KEY", key);
            cv.put("VALUE", value);
            if (!isExist) {
                long insertResult = db.insert(getTableName(), null, cv);
                ret = (insertResult >= 0);
            } else {
                // update returns the number of changed rows, which is 1 for a match because KEY is
                // the primary key.
                int updateResult = db.update(getTableName(), cv, "KEY = ?", new String[]{key});
                ret = (updateResult > 0);
            }
        } catch (Exception e) {
            Log.e(tableName, "MapTable.setValue exception", e);
            return false;
        } finally {
            if (db != null)
                db.close();

        }

        return ret;
    }

}
