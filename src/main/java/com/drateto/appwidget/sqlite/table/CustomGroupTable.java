/*
 * Manages the custom_group table with hand-written SQL. Creating it also inserts one default group
 * row. Upgrading drops the table and recreates it, so stored groups are discarded and only the
 * default row remains.
 */
package com.drateto.appwidget.sqlite.table;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CustomGroupTable extends SQLiteTable {
    public CustomGroupTable(SQLiteOpenHelper helper, String dbName, int dbVersion) {
        super(helper, dbName, dbVersion);

    }

    @Override
    public boolean createTable(SQLiteDatabase db) {
        // The insert below runs on every call, even when the table already existed, so calling
        // this on an existing table adds another default row.
        db.execSQL("CREATE TABLE IF NOT EXISTS custom_group (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL, position INTEGER );");

        // every fresh table starts with one default group
        ContentValues group1 = new ContentValues();
        group1.put("name", "");
        db.insert("custom_group", null, group1);
        return true;
    }

    @Override
    public boolean upgradeTable(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS custom_group");
        createTable(db);
        return true;
    }
}
