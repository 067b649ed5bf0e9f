/*
 * Stores the per-stock entries of the 自選股 list as rows of CUSTOM_INFO_V2, mapping each
 * ConfigRecord field to a column in both directions through toContentValues and fromCursor.
 * BaseTable drives the table through ensureTable, initTable, createTable and upgradeTable, and the
 * static initialized flag lets that setup run only until it first succeeds. The sync and replace
 * methods each open their own writable database, run the whole batch in one transaction and close
 * the database in finally. Rows are matched by the four columns product_id, user_id, group_id and
 * stk_code, and a record whose isEnabled() is true is treated as a request to delete that entry.
 */
package com.drateto.finance.sqlite.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.util.Log;

import com.drateto.finance.sqlite.contract.Encryptable;
import com.drateto.finance.sqlite.record.ConfigRecord;
import com.drateto.finance.sqlite.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 自選股相關邏輯
 */
public class CustomInfoTable extends BaseTable {

    /**
     * Static, so it is shared by every instance: after the first successful ensureTable, later
     * calls return true without touching the database for the life of the process, while a failed
     * setup leaves it false so the next call retries.
     */
    private static boolean initialized = false;

    public CustomInfoTable(SQLiteOpenHelper helper, String tableName, int tableVersion) {
        super(helper, tableName, tableVersion);
    }

    @Override
    public String getTableName() {
        return "CUSTOM_INFO_V2";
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
        // countRows returning -1 leads to createTable, and any other count leads to migrateData;
        // the result of either call is not checked, so this method reports true even when
        // createTable failed.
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
            // Only _id is unique, so the same product_id/user_id/group_id/stk_code key can be
            // stored more than once; callers use hasRecord to check whether a key is present.
            db.execSQL("CREATE TABLE IF NOT EXISTS CUSTOM_INFO_V2 (" +
                    "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "product_id TEXT DEFAULT 0," +
                    "user_id TEXT DEFAULT 0," +
                    "group_id TEXT DEFAULT 0," +
                    "stk_code TEXT DEFAULT 0," +
                    "stk_name TEXT DEFAULT 0," +
                    "stk_type TEXT DEFAULT 0," +
                    "stk_market_type TEXT DEFAULT 0," +
                    "sound_flag TEXT DEFAULT FALSE" +
                    ");");
            return true;
        } catch (Exception e) {
            Log.e(tableName, "CustomTableV2.onCreate exception", e);
        }
        // Reached only when execSQL threw, so the caller sees false and the initialized flag stays
        // unset.
        return false;
    }

    @Override
    public boolean upgradeTable(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.i(tableName, tableName + " TABLE " + getTableName() + " onUpgrade oldVersion=" + oldVersion + " newVersion=" + newVersion);
        // Databases older than version 7 get the two columns added; if a column already exists the
        // ALTER throws, the error is only logged, the second ALTER is skipped, and the upgrade
        // still reports true.
        if (oldVersion < 7) {
            try {
                db.execSQL("ALTER TABLE CUSTOM_INFO_V2 ADD COLUMN stk_type TEXT DEFAULT 0;");
                db.execSQL("ALTER TABLE CUSTOM_INFO_V2 ADD COLUMN stk_market_type TEXT DEFAULT 0;");
            } catch (Exception e) {
                Log.e(tableName, "CustomlistTableV2.onUpgrade exception", e);
            }
        }
        return true;
    }

    @Override
    protected long insertRows(SQLiteDatabase db, List<?> data) {
        // Each row is inserted in its own transaction, so a failing row does not undo earlier
        // ones; the returned id belongs to the last row tried, and an empty list returns -1.
        // Elements must be ConfigRecord, because the cast happens outside the try.
        long rowId = -1;
        int total = data.size();
        for (int i = 0; i < total; i++) {
            ConfigRecord d = (ConfigRecord) data.get(i);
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
     * A null record yields empty ContentValues; otherwise the mapping is title→product_id,
     * code→user_id, detail→group_id, category→stk_code, region→stk_name, source→stk_type,
     * remark→stk_market_type and status→sound_flag.
     */
    public ContentValues toContentValues(Object data) {
        ContentValues values = new ContentValues();
        if (data != null) {
            ConfigRecord d = (ConfigRecord) data;
            values = new ContentValues();
            values.put("product_id", d.getTitle());
            values.put("user_id", d.getCode());
            values.put("group_id", d.getDetail());
            values.put("stk_code", d.getCategory());
            values.put("stk_name", d.getRegion());
            values.put("stk_type", d.getSource());
            values.put("stk_market_type", d.getRemark());
            values.put("sound_flag", d.getStatus());
        }
        return values;
    }

    /*
     * 更新已存在自選股的名稱，並刪除標記為刪除的項目
     */
    public boolean syncRecords(ArrayList<Encryptable> data) {
        // If the database cannot be opened, the method returns false before any transaction
        // starts.
        SQLiteDatabase db;
        try {
            db = helper.getWritableDatabase();
        } catch (Exception e) {
            Log.e(tableName, "CustomTableV2.insertMultiple exception", e);
            return false;
        }
        db.beginTransaction();
        try {
            // A null list throws inside the try, so the batch is rolled back and false is
            // returned.
            for (int i = 0; i < data.size(); i++) {
                ConfigRecord info = (ConfigRecord) data.get(i);
                //執行SQL刪除
                if (info.isEnabled()) {
                    db.delete("CUSTOM_INFO_V2",
                            "product_id = ? AND user_id = ? AND group_id = ? AND stk_code = ?",
                            new String[]{info.getTitle(),
                            info.getCode(),
                            info.getDetail(),
                            info.getCategory()});
                    continue;
                }
                // The four key columns are written back with the same values they were matched on,
                // so in effect only stk_name changes; a record with no matching row is skipped,
                // not inserted.
                ContentValues arg = new ContentValues();
                arg.put("product_id", info.getTitle());
                arg.put("user_id", info.getCode());
                arg.put("group_id", info.getDetail());
                arg.put("stk_code", info.getCategory());
                arg.put("stk_name", info.getRegion());

                if (hasRecord(db, info.getTitle(), info.getCode(), info.getDetail(), info.getCategory())) {
                    //編輯
                    db.update("CUSTOM_INFO_V2", arg, "product_id = ? AND user_id = ? AND group_id = ? AND stk_code = ?",
                            new String[]{info.getTitle(),
                                    info.getCode(),
                                    info.getDetail(),
                                    info.getCategory()});
                }
            }
            // Any exception before this point leaves the transaction unmarked, so endTransaction
            // rolls back every delete and update in the batch; the catch returns false after
            // finally has closed the database.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e(tableName, "CustomTableV2.updateNameMultiple exception", e);
            return false;
        } finally {
            db.endTransaction();
            db.close();
        }
        return true;
    }

    /**
     * 更新已存在自選股的名稱與類型，並刪除標記為刪除的項目
     */
    public boolean syncFullRecords(ArrayList<Encryptable> data) {
        // Works like syncRecords, except that existing rows also get stk_type and stk_market_type;
        // sound_flag is never changed here.
        SQLiteDatabase db;
        try {
            db = helper.getWritableDatabase();
        } catch (Exception e) {
            Log.e(tableName, "CustomTableV2.insertMultiple exception", e);
            return false;
        }
        db.beginTransaction();
        try {
            for (int i = 0; i < data.size(); i++) {
                ConfigRecord info = (ConfigRecord) data.get(i);
                //執行SQL刪除
                if (info.isEnabled()) {
                    db.delete("CUSTOM_INFO_V2", "product_id = ? AND user_id = ? AND group_id = ? AND stk_code = ?",
                            new String[]{
                                    info.getTitle(),
                                    info.getCode(),
                                    info.getDetail(),
                                    info.getCategory()});
                    continue;
                }
                ContentValues arg = new ContentValues();
                arg.put("product_id", info.getTitle());
                arg.put("user_id", info.getCode());
                arg.put("group_id", info.getDetail());
                arg.put("stk_code", info.getCategory());
                arg.put("stk_name", info.getRegion());
                arg.put("stk_type", info.getSource());
                arg.put("stk_market_type", info.getRemark());

                if (hasRecord(db, info.getTitle(), info.getCode(), info.getDetail(), info.getCategory())) {
                    //編輯
                    db.update("CUSTOM_INFO_V2", arg, "product_id = ? AND user_id = ? AND group_id = ? AND stk_code = ?",
                            new String[]{info.getTitle(),
                                    info.getCode(),
                                    info.getDetail(),
                                    info.getCategory()});
                }
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e(tableName, "CustomTableV2.updateNameMultiple exception", e);
            return false;
        } finally {
            db.endTransaction();
            db.close();
        }
        return true;
    }

    /**
     * 更新已存在自選股的聲音設定，無此筆資料時回傳 true
     */
    public boolean updateSoundFlag(ConfigRecord info) {
        // Result rules: true when no row has the key (nothing to change), otherwise true only if
        // the update touched at least one row, and false on any exception. For example, two stored
        // duplicates of a key give an update count of 2, which yields true. No transaction is
        // used.
        boolean result = false;
        SQLiteDatabase db = null;
        try {
            db = helper.getWritableDatabase();
            ContentValues arg = new ContentValues();
            arg.put("product_id", info.getTitle());
            arg.put("user_id", info.getCode());
            arg.put("group_id", info.getDetail());
            arg.put("stk_code", info.getCategory());
            arg.put("sound_flag", info.getStatus());

            // hasRecord also returns false when its own query throws, which this method then
            // reports as true.
            if (!hasRecord(db, info.getTitle(), info.getCode(), info.getDetail(), info.getCategory())) {
                result = true;
            } else {
                //編輯
                result = db.update("CUSTOM_INFO_V2", arg, "product_id = ? AND user_id = ? AND group_id = ? AND stk_code = ?",
                        new String[]{info.getTitle(),
                                info.getCode(),
                                info.getDetail(),
                                info.getCategory()}) > 0;
            }
        } catch (Exception e) {
            Log.e(tableName, "CustomTableV2.updateTTS exception", e);
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return result;
    }

    /**
     * Inside one transaction, every row for productId and userId is deleted first, then each
     * unflagged record is inserted. A null or empty list therefore just empties that product/user
     * scope, and a failure anywhere rolls back the initial delete as well.
     */
    public boolean replaceRecords(ArrayList<Encryptable> data, String productId, String userId) {
        SQLiteDatabase db;
        try {
            db = helper.getWritableDatabase();
        } catch (Exception e) {
            Log.e(tableName, "CustomTableV2.insertMultiple exception", e);
            return false;
        }
        db.beginTransaction();
        try {
            db.delete("CUSTOM_INFO_V2","product_id = ? AND user_id = ?",new String[]{productId,userId});
            if (data != null && !data.isEmpty()) {
                for (int i = 0; i < data.size(); i++) {
                    ConfigRecord info = (ConfigRecord) data.get(i);
                    //執行SQL刪除
                    if (info.isEnabled()) {
                        db.delete("CUSTOM_INFO_V2",
                                "product_id = ? AND user_id = ? AND group_id = ? AND stk_code = ?",
                                new String[]{info.getTitle(),
                                info.getCode(),
                                info.getDetail(),
                                info.getCategory()});
                        continue;
                    }
                    ContentValues arg = new ContentValues();
                    arg.put("product_id", info.getTitle());
                    arg.put("user_id", info.getCode());
                    arg.put("group_id", info.getDetail());
                    arg.put("stk_code", info.getCategory());
                    arg.put("stk_name", info.getRegion());
                    arg.put("sound_flag", info.getStatus());
                    arg.put("stk_type", info.getSource());
                    arg.put("stk_market_type", info.getRemark());

                    // Both branches insert, so a key that is already present, for example from an
                    // earlier duplicate in the same list or from outside the cleared scope, gains
                    // one more row.
                    if (!hasRecord(db, info.getTitle(), info.getCode(), info.getDetail(), info.getCategory())) {
                        //新增
                        db.insert("CUSTOM_INFO_V2", null, arg);
                    } else {
                        db.insert("CUSTOM_INFO_V2", null, arg);
                    }
                }
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e(tableName, "CustomTableV2.insertMultiple exception", e);
            return false;
        } finally {
            db.endTransaction();
            db.close();
        }
        return true;
    }

    /**
     * where, whereArg, orderBy and limit are passed straight to SQLiteQueryBuilder.query with all
     * columns selected. Errors are only logged, so the caller gets an empty or partly filled list,
     * never null. The database is closed before returning, which is why every row is first copied
     * out through fromCursor.
     */
    public ArrayList<Encryptable> queryRecords(String where,
                            String[] whereArg,
                            String orderBy,
                            String limit) {
        SQLiteDatabase db = null;
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables("CUSTOM_INFO_V2");
        ArrayList<Encryptable> result = new ArrayList<>();

        Cursor c = null;
        try {
            db = helper.getReadableDatabase();
            c = qb.query(db, null, where, whereArg, orderBy, null, limit);

            if (c != null) {
                if (c.moveToFirst()) {
                    int count = c.getCount();
                    // Advances exactly getCount() times after moveToFirst, reading one record per
                    // row.
                    for (int i = 0; i < count; i++) {
                        result.add(fromCursor(c));
                        c.moveToNext();
                    }
                }
            }
        } catch (Exception e) {
            Log.e(tableName, "CustomTableV2.query exception", e);
        } finally {
            if (c != null) {
                c.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return result;
    }

    /**
     * True when at least one row matches all four values; false for a null cursor or a query
     * exception. The given database is not closed here, so callers can use it inside their own
     * open transaction.
     */
    public boolean hasRecord(SQLiteDatabase db, String productId, String userId, String groupId, String stkCode) {
        String sql = "SELECT _id FROM CUSTOM_INFO_V2 WHERE product_id = ? AND user_id = ? AND group_id = ? AND stk_code = ?";
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, new String[]{productId, userId, groupId, stkCode});
            if (cursor == null) {
                return false;
            }
            return cursor.moveToFirst();
        } catch (Exception e) {
            Log.e(tableName, "CustomTableV2.hasRecord exception", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }

    /**
     * Reads the cursor's current row by column name, so the query must include all nine columns;
     * _id becomes recordId, and the other columns reverse the mapping in toContentValues.
     */
    public ConfigRecord fromCursor(Cursor c) {
        ConfigRecord data = new ConfigRecord();
        data.setRecordId(c.getInt(c.getColumnIndex("_id")));
        data.setTitle(c.getString(c.getColumnIndex("product_id")));
        data.setCode(c.getString(c.getColumnIndex("user_id")));
        data.setDetail(c.getString(c.getColumnIndex("group_id")));
        data.setCategory(c.getString(c.getColumnIndex("stk_code")));
        data.setRegion(c.getString(c.getColumnIndex("stk_name")));
        data.setSource(c.getString(c.getColumnIndex("stk_type")));
        data.setRemark(c.getString(c.getColumnIndex("stk_market_type")));
        data.setStatus(c.getString(c.getColumnIndex("sound_flag")));
        return data;
    }

    @Override
    public Object readRecord(Cursor cursor) {
        return fromCursor(cursor);
    }
}
