/*
 * Manages the custom_stk table of stocks per group; creation and upgrade both run the same CREATE
 * TABLE IF NOT EXISTS, so an upgrade keeps existing rows. queryStocks opens a readable database
 * through the shared helper. It selects all columns with the caller's filter, sorted by position,
 * and maps each row through readStock. It then closes the cursor and the database.
 */
package com.drateto.appwidget.sqlite.table;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.util.Log;

import com.drateto.appwidget.sqlite.object.CustomStock;

import java.util.ArrayList;

public class CustomStockTable extends SQLiteTable {
    /**
     * Bound with a group id, returns the largest _id in that group under the alias maxi, or NULL
     * when the group has no rows.
     */
    private final String maxIdQuery = "SELECT MAX(_id) AS maxi FROM custom_stk WHERE gid=?";

    public CustomStockTable(SQLiteOpenHelper helper, String dbName, int dbVersion) {
        super(helper, dbName, dbVersion);
    }

    public boolean createTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS custom_stk (_id INTEGER PRIMARY KEY AUTOINCREMENT, sid TEXT NOT NULL,gid INTEGER NOT NULL, note TEXT, position INTEGER, name TEXT )");
        return true;
    }

    public boolean upgradeTable(SQLiteDatabase db, int oldVersion, int newVersion) {
        createTable(db);
        return true;
    }

    /**
     * Never returns null. If an exception occurs, it is logged and the rows read so far are
     * returned, which may be an empty list.
     */
    public ArrayList<CustomStock> queryStocks(String selection, String[] selectionArgs) {
        SQLiteDatabase db = null;
        Cursor cur = null;

        final String table = "custom_stk";
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables(table);

        ArrayList<CustomStock> customStocks = new ArrayList<>();
        try {
            db = helper.getReadableDatabase();
            cur = builder.query(db, null, selection, selectionArgs, null, null, "position");

            // moveToFirst is false for an empty result, which leaves the list empty.
            if (cur != null && cur.moveToFirst()) {
                final int count = cur.getCount();
                // count is read once; each pass maps the current row and then advances.
                for (int i = 0; i < count; i++) {
                    customStocks.add(readStock(cur));
                    cur.moveToNext();
                }
            }
        } catch (Exception e) {
            Log.e(dbName, "CustomListTable.query exception", e);
        } finally {
            if (cur != null) {
                cur.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return customStocks;
    }

    /**
     * Looks up each field by column name in the current row, so the cursor must already be
     * positioned on a row.
     */
    public CustomStock readStock(Cursor cur) {
        CustomStock customStock = new CustomStock();

        int colIndex = cur.getColumnIndex("");
        customStock.setId(cur.getLong(colIndex));

        colIndex = cur.getColumnIndex("");
        customStock.setStockId(cur.getString(colIndex));

        colIndex = cur.getColumnIndex("");
        customStock.setGroupId(cur.getLong(colIndex));

        colIndex = cur.getColumnIndex("position");
        customStock.setPosition(cur.getInt(colIndex));

        colIndex = cur.getColumnIndex("note");
        customStock.setNote(cur.getString(colIndex));

        colIndex = cur.getColumnIndex("name");
        customStock.setName(cur.getString(colIndex));

        return customStock;
    }
}
