/*
 * Stores CustomListGroupData groups as rows of TB_CUSTOM_LIST, with toContentValues and fromCursor
 * converting between record fields and columns. BaseTable drives setup through ensureTable,
 * initTable and createTable, guarded by a static flag shared by all instances, and inserts rows
 * one transaction at a time through insertRows.
 */
package com.drateto.finance.sqlite.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.drateto.finance.sqlite.record.CustomListGroupData;
import com.drateto.finance.sqlite.util.Logger;

import java.util.List;

public class CustomListTable extends BaseTable {

    /**
     * Set once super.ensureTable succeeds and never reset, so later calls skip setup; a failure
     * leaves it false so setup is retried.
     */
    private static boolean initialized = false;

    public CustomListTable(SQLiteOpenHelper helper, String tableName, int tableVersion) {
        super(helper, tableName, tableVersion);
    }

    @Override
    public String getTableName() {
        return "TB_CUSTOM_LIST";
    }

    @Override
    public boolean ensureTable() {
        if (initialized) {
            return true;
        }
        initialized = super.ensureTable();
        return initialized;
    }

    @Override
    public boolean initTable(SQLiteDatabase db) {
        // A count of -1 creates the table, and any other count runs migrateData; true is returned
        // either way.
        if (countRows(db, getTableName()) != -1) {
            migrateData(db);
        } else {
            createTable(db);
        }
        return true;
    }

    @Override
    public boolean createTable(SQLiteDatabase db) {
        Log.i(tableName, tableName + " TABLE " + getTableName() + " onCreate");
        try {
            // Every column except _id and GroupIndex is NOT NULL, so a record with a null name,
            // code, type, tp code or user id cannot be inserted.
            db.execSQL("CREATE TABLE IF NOT EXISTS TB_CUSTOM_LIST (" +
                    "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "GroupName TEXT NOT NULL, " +
                    "GroupCode TEXT NOT NULL, " +
                    "GroupType TEXT NOT NULL, " +
                    "GroupIndex INTEGER, " +
                    "tp TEXT NOT NULL, " +
                    "uniqueID TEXT NOT NULL" +
                    ");");
            return true;
        } catch (Exception e) {
            Log.e(tableName, "CustomListTable.onCreate exception", e);
        }
        return false;
    }

    @Override
    public boolean upgradeTable(SQLiteDatabase db, int oldVersion, int newVersion) {
        // No schema changes exist for any version pair; the call only logs the two versions and
        // reports success.
        Log.i(tableName, tableName + " TABLE " + getTableName() + " onUpgrade oldVersion=" + oldVersion + " newVersion=" + newVersion);
        return true;
    }

    @Override
    protected long insertRows(SQLiteDatabase db, List<?> data) {
        // One transaction per element, so a bad row does not roll back the others; the id of the
        // last attempt is returned, or -1 for an empty list.
        long rowId = -1;
        int total = data.size();
        for (int i = 0; i < total; i++) {
            CustomListGroupData d = (CustomListGroupData) data.get(i);
            ContentValues values = toContentValues(d);
            try {
                db.beginTransaction();
                rowId = db.insert(getTableName(), null, values);
                db.setTransactionSuccessful();
            } catch (SQLException e) {
                e.printStackTrace();
                if (Logger.isEnabled()) {
                    Logger.log(getTableName() + " table insert encrypt data exception!");
                }
            } finally {
                db.endTransaction();
            }
        }
        return rowId;
    }

    /**
     * Null input gives empty ContentValues; index is stored in GroupIndex, tpCode in tp and userId
     * in uniqueID.
     */
    public ContentValues toContentValues(Object data) {
        ContentValues values = new ContentValues();
        if (data != null) {
            CustomListGroupData d = (CustomListGroupData) data;
            values = new ContentValues();
            values.put("GroupName", d.getGroupName());
            values.put("GroupCode", d.getGroupCode());
            values.put("GroupType", d.getGroupType());
            values.put("GroupIndex", d.getIndex());
            values.put("tp", d.getTpCode());
            values.put("uniqueID", d.getUserId());
        }
        return values;
    }

    /**
     * Needs all seven columns in the cursor and reads only its current row, reversing
     * toContentValues and adding _id as the id.
     */
    public CustomListGroupData fromCursor(Cursor c) {
        CustomListGroupData data = new CustomListGroupData();
        data.setId(c.getInt(c.getColumnIndex("_id")));
        data.setGroupName(c.getString(c.getColumnIndex("GroupName")));
        data.setGroupCode(c.getString(c.getColumnIndex("GroupCode")));
        data.setGroupType(c.getString(c.getColumnIndex("GroupType")));
        data.setIndex(c.getInt(c.getColumnIndex("GroupIndex")));
        data.setTpCode(c.getString(c.getColumnIndex("tp")));
        data.setUserId(c.getString(c.getColumnIndex("uniqueID")));
        return data;
    }

    @Override
    public Object readRecord(Cursor cursor) {
        return fromCursor(cursor);
    }
}
