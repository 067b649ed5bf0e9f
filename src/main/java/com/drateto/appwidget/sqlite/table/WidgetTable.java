/*
 * Stores one row per widget id in the WIDGET table and converts rows to and from OrderRecord2.
 * createTable and upgradeTable define the schema. exists caches a positive check in a static flag
 * that every instance shares. Each read or write method opens its own database from the inherited
 * helper and closes it before returning, so saveRecord calls existsById on a separate connection
 * and then chooses insert or update. queryIds is the exception: it runs on the caller's open
 * database and returns an open cursor.
 */
package com.drateto.appwidget.sqlite.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.util.Log;

import com.drateto.finance.sqlite.record.OrderRecord2;

public class WidgetTable extends SQLiteTable {
    /**
     * Shared by all instances; once a check sets it to true it stays true for the life of the
     * process.
     */
    private static boolean tableChecked = false;

    public WidgetTable(SQLiteOpenHelper helper, String databaseName, int databaseVersion) {
        super(helper, databaseName, databaseVersion);
    }

    @Override
    public String getTableName() {
        return "WIDGET";
    }

    @Override
    public boolean exists() {
        if (tableChecked == true) {
            return true;
        }

        // A false result leaves the flag false, so the next call queries the database again.
        tableChecked = super.exists();
        return tableChecked;
    }

    @Override
    public boolean createTable(SQLiteDatabase db) {
        Log.i(getTableName(), getTableName() + " TABLE WIDGET onCreate");
        try {
            // New tables already have GroupID and CellCount, so upgradeTable adds them only to
            // tables created before version 2. IF NOT EXISTS lets a repeated call succeed without
            // changes.
            db.execSQL("CREATE TABLE IF NOT EXISTS WIDGET" +
                    " (Id INTEGER PRIMARY KEY" +
                    ", Type INTEGER" +
                    ", TWIndex TEXT" +
                    ", Stock TEXT" +
                    ", Background INTEGER" +
                    ", Theme INTEGER" +
                    ", Current INTEGER" +
                    ",GroupID TEXT" +
                    ",CellCount INTEGER" +
                    ");");

        } catch (Exception ex) {
            Log.e(getTableName(), "WidgetTable.onCreate exception", ex);
            return false;
        }

        return true;
    }

    @Override
    public boolean upgradeTable(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.i(getTableName(), getTableName() + " TABLE WIDGET onUpgrade oldVersion=" + oldVersion + " newVersion=" + newVersion);
        try {
            // Existing rows get GroupID 0 and CellCount 4. If the second ALTER throws after the
            // first one succeeded, false is returned and only GroupID is present.
            if (oldVersion < 2) {
                db.execSQL("ALTER TABLE WIDGET ADD COLUMN GroupID TEXT DEFAULT 0;");
                db.execSQL("ALTER TABLE WIDGET ADD COLUMN CellCount INTEGER DEFAULT 4;");
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * Returns the row count, or 0 when the query throws or returns no row.
     */
    public int getCount() {
        int count = 0;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = helper.getReadableDatabase();
            cursor = db.rawQuery("SELECT COUNT(*) FROM WIDGET", null);
            if (cursor != null && cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
        } catch (Exception ex) {
            Log.e(getTableName(), "WidgetTable.getCount exception", ex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }

        return count;
    }

    /**
     * A query failure is logged and reported as false, so saveRecord would then attempt an insert.
     */
    public boolean existsById(int id) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = helper.getReadableDatabase();
            cursor = db.rawQuery("SELECT 1 FROM WIDGET WHERE Id = ?", new String[]{ String.valueOf(id) });
            if (cursor != null && cursor.moveToFirst()) {
                return true;
            }
        } catch (Exception ex) {
            Log.e(getTableName(), "WidgetTable.findId exception", ex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }

        return false;
    }

    /**
     * Writes the given id together with eight record fields, and ignores any id stored in the
     * record. Returns false for a null record, a failed insert or update, or an exception.
     */
    public boolean saveRecord(int id, OrderRecord2 record) {
        if (record == null) {
            return false;
        }

        // This check runs on its own connection, which is closed before the writable one below is
        // opened.
        boolean update = existsById(id);

        SQLiteDatabase db = null;
        try {
            db = helper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("Id", id);
            values.put("Type", record.getKind());
            values.put("TWIndex", record.getTitle());
            values.put("Stock", record.getLabel());
            values.put("Background", record.getBackgroundColor());
            values.put("Theme", record.getThemeMode());
            values.put("Current", record.getDepth());
            values.put("GroupID" , record.getNote());
            values.put("CellCount" , record.getLevel());

            if (update == false) {
                long rowId = db.insert("WIDGET", null, values);
                // insert returns -1 on failure, so any non-negative row id counts as success.
                return rowId >= 0 ? true : false;
            } else {
                int rows = db.update("WIDGET", values, "Id = ?", new String[]{ String.valueOf(id) });
                // Success requires at least one matched row; zero affected rows returns false.
                return rows > 0 ? true : false;
            }
        } catch (Exception ex) {
            Log.e(getTableName(), "WidgetTable.insert exception", ex);
        } finally {
            if (db != null) {
                db.close();
            }
        }

        return false;
    }

    /**
     * Deleting an id that does not exist is not an error, and failures are only logged because the
     * caller gets no result.
     */
    public void deleteById(int id) {
        SQLiteDatabase db = null;
        try {
            db = helper.getWritableDatabase();
            db.delete("WIDGET", "Id = ?", new String[]{ String.valueOf(id) });
        } catch (Exception ex) {
            Log.e(getTableName(), "WidgetTable.delete exception", ex);
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * Selects all columns for one id and returns null when no row matches or the query throws.
     */
    public OrderRecord2 queryRecord(int id) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables("WIDGET");

        try {
            db = helper.getReadableDatabase();
            cursor = qb.query(
                    db,                 // db
                    null,				// projection
                    "Id = ?",			// selection
                    new String[]{ String.valueOf(id) },
                    null,
                    null,
                    null);

            if (cursor != null && cursor.moveToFirst()) {
                // The record is fully filled from the cursor before the finally block closes the
                // cursor and the database.
                return readRecord(cursor);
            }
        } catch (Exception ex) {
            Log.e(getTableName(), "WidgetTable.queryInfo exception", ex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }

        return null;
    }

    /**
     * Reads columns by name, so the cursor must be on a row and must include every column used
     * here. Mapping: Id to ordinal, Type to kind, TWIndex to title, Stock to label, Background to
     * backgroundColor, Theme to themeMode, Current to depth, GroupID to note, CellCount to level.
     */
    public OrderRecord2 readRecord(Cursor cursor) {
        OrderRecord2 record = new OrderRecord2();

        // 以下做一些 key 的轉換
        record.setOrdinal(cursor.getInt(cursor.getColumnIndex("Id")));
        record.setKind(cursor.getInt(cursor.getColumnIndex("Type")));
        record.setTitle(cursor.getString(cursor.getColumnIndex("TWIndex")));
        record.setLabel(cursor.getString(cursor.getColumnIndex("Stock")));
        record.setBackgroundColor(cursor.getInt(cursor.getColumnIndex("Background")));
        record.setThemeMode(cursor.getInt(cursor.getColumnIndex("Theme")));
        record.setDepth(cursor.getInt(cursor.getColumnIndex("Current")));
        record.setNote(cursor.getString(cursor.getColumnIndex("GroupID")));
        record.setLevel(cursor.getInt(cursor.getColumnIndex("CellCount")));

        return record;
    }

    /**
     * Returns a cursor over Id for rows of this type, already on its first row. The caller must
     * close it and also owns db, which is never closed here. An empty result closes the cursor and
     * returns null, and so does an exception.
     */
    public Cursor queryIds(SQLiteDatabase db, int type) {
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables("WIDGET");

        Cursor cursor = null;
        try {
            cursor = qb.query(
                    db,             	// db
                    new String[] { "Id" },	// projection
                    "Type = ?", 		// selection
                    new String[] { String.valueOf(type) },
                    null,       		// group by
                    null,       		// having
                    null);      		// sort order(s)
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    return cursor;
                } else {
                    cursor.close();
                }
            }
        } catch (Exception ex) {
            Log.e(getTableName(), "WidgetTable.queryIds exception", ex);
        }

        return null;
    }
}
