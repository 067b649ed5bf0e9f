/*
 * Base class for tables described by column definitions instead of literal SQL. A subclass calls
 * defineTable in its constructor, and createTable then runs the statement that DataTable
 * generates. upgradeTable only reruns creation, so existing data is kept.
 */
package com.drateto.appwidget.sqlite.table;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.drateto.appwidget.sqlite.object.ColumnDef;
import com.drateto.appwidget.sqlite.object.DataTable;

import java.util.List;

public abstract class SQLiteDataTable<T> extends SQLiteTable {
	/**
	 * Starts empty, so getTableName returns null until defineTable runs.
	 */
	protected DataTable dataTable = new DataTable();

	public SQLiteDataTable(SQLiteOpenHelper helper, String dbName, int dbVersion) {
		super(helper, dbName, dbVersion);
	}

	@Override
	public String getTableName() {
		return dataTable.getTableName();
	}

	/**
	 * Logs the failure and returns false instead of throwing, which lets exists() report the table
	 * as missing.
	 */
	@Override
	public boolean createTable(SQLiteDatabase db) {
		Log.i(dbName, dbName + " TABLE " + dataTable.getTableName() + " onCreate");
		boolean result = false;
		try {
			db.execSQL(dataTable.createTableSql());
			result = true;
		} catch (Exception ex) {
			Log.e(dbName, "SQLiteDataTable.onCreate exception", ex);
		}
		return result;
	}

	@Override
	public boolean upgradeTable(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.i(dbName, dbName + " TABLE " + getTableName() + " onUpgrade oldVersion=" + oldVersion + " newVersion=" + newVersion);
		// Because of IF NOT EXISTS, an upgrade adds a missing table but never changes the columns
		// of an existing one; true is returned whatever createTable reports.
		createTable(db);
		return true;
	}

	protected void defineTable(String name, List<ColumnDef> cols) {
		dataTable.setTableName(name);
		dataTable.setColumns(cols);
	}

}
