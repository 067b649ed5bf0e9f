/*
 * Base class for per-table objects that share one SQLiteOpenHelper. It stores the helper, the
 * database name (which subclasses use as a log tag) and the version. exists probes the table with
 * a SELECT and falls back to createTable. The base createTable, upgradeTable and getTableName
 * return false, false and "", for subclasses to override.
 */
package com.drateto.appwidget.sqlite.table;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SQLiteTable {
	protected SQLiteOpenHelper helper;
	protected String dbName;
	protected int dbVersion;

	public SQLiteTable(SQLiteOpenHelper helper, String dbName, int dbVersion) {
		this.helper = helper;
		this.dbName = dbName;
		this.dbVersion = dbVersion;
	}

	public String getTableName() {
		return "";
	}

	/**
	 * A successful rawQuery counts as existing. Any exception, such as a missing table, triggers
	 * createTable on the same writable database, and its result becomes the answer. A writable
	 * database is opened and closed on every call.
	 */
	public boolean exists() {
		boolean existed = false;

		final String sql = "SELECT 1 FROM " + getTableName();
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = helper.getWritableDatabase();
			cursor = db.rawQuery(sql, null);
			existed = true;
		} catch (Exception e) {
			// table is missing: try to create it
			if (db != null) {
				existed = createTable(db);
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}

		return existed;
	}

	public boolean createTable(SQLiteDatabase db) {
		return false;
	}

	public boolean upgradeTable(SQLiteDatabase db, int oldVersion,
			int newVersion) {
		return false;
	}

}
