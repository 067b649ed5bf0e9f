/*
 * Wraps one SQLiteDatabase opened through DbOpenHelper and remembers the database name, table
 * names and create statements so it can reopen after close. The open path runs every create
 * statement on each open, not only on first creation. Writes reopen a writable handle when the
 * cached one is null or read-only. close releases both the handle and the helper, and
 * DbOpenHelper.onUpgrade reads the optional upgrade listener directly.
 */
package com.drateto.function.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.util.Log;

import com.drateto.function.object.DatabaseUpgradeListener;

public class DbContentProvider {
	private String[] tableNames, createSqls;
	private String dbName;
	protected DbOpenHelper helper;
	protected SQLiteDatabase database;
	private Context context;
	/**
	 * Package-private so DbOpenHelper.onUpgrade can choose between this listener and its built-in
	 * rule.
	 */
	DatabaseUpgradeListener upgradeListener;
	
	public DbContentProvider(Context c) {
		context = c;
	}

	public DbContentProvider(Context c, DatabaseUpgradeListener pUpgradeListener) {
		this(c);
		upgradeListener = pUpgradeListener;
	}
	
	/**
	 * Opens at the fixed schema version 10.
	 */
	public boolean open(String dbName, String[] pTableNames, String[] pCreateSqls) {
		return openWithVersion(dbName, 10, pTableNames, pCreateSqls);
	}
	
	private boolean openWithVersion(String dbName, int version, String[] pTableNames, String[] pCreateSqls){
		this.dbName = dbName;
		this.tableNames = pTableNames;
		this.createSqls = pCreateSqls;

		// A non-positive version uses the helper constructor that also fixes version 10.
		if (version > 0) {
			helper = new DbOpenHelper(this, context, dbName, pTableNames, pCreateSqls, null, version);
		}
		else {
			helper = new DbOpenHelper(this, context, dbName, pTableNames, pCreateSqls, null);
		}
		
		// If a writable handle cannot be had, this falls back to a read-only one; insert, delete
		// and update later retry for a writable handle.
		try {
			database = helper.getWritableDatabase();
		} catch(Exception ex) {
			ex.printStackTrace();
			database = helper.getReadableDatabase();
		}
		
		// Runs the create statements on every open, so each must tolerate existing tables, for
		// example with CREATE TABLE IF NOT EXISTS.
		helper.onCreate(database);
		
		return database != null;
	}
	

	public long insert(String table, String nullColumnHack, ContentValues values) {

		long insertCount = -1;

		// When nothing was ever opened, insert opens the finance database with its two default
		// tables. It returns -1 when no writable handle is available or values is null or empty.
		if (database == null || database.isReadOnly()) {
			if (helper == null) {
				String[] tables = new String[]{"TB_STOCK_PROFIT","TB_CHARGE_INFO"};
				String[] creates = new String[2];
				creates[0] = "CREATE TABLE IF NOT EXISTS TB_STOCK_PROFIT (_id integer primary key autoincrement,calculate_type text not null,product_name text not null,product_id text not null,product_type text not null,stock_amount text not null,current_price text,cost_price text,profit text not null,profit_rate text not null,close_date text,close_price text,total_cost_price text,stocks_net_value text,price text,closed_total_cost text default 0,closed_netProfit text default 0);";
				creates[1] = "CREATE TABLE IF NOT EXISTS TB_CHARGE_INFO (charge TEXT DEFAULT 0.001425,charge_discount TEXT DEFAULT 10.0,charge_trade_rate TEXT DEFAULT 0.003,charge_loan_rate TEXT DEFAULT 0.0008);";
				open("drateto.financedb", tables, creates);
			}

			database = helper.getWritableDatabase();
			if (database == null) {
				Log.e("DBContentProvider", "No wirtable Database..");
				return insertCount;
			}
		}

		if (values != null && values.size() != 0) {
			insertCount = database.insert(table, nullColumnHack, values);
		}

		return insertCount;
	}


	public long delete(String table, String whereClause, String[] whereArgs) {
		// Unlike insert, this does not rebuild a missing helper, so open must have been called and
		// close not called since. It returns 0 when no writable handle is available.
		if (database == null || database.isReadOnly()) {
			database = helper.getWritableDatabase();
			if (database == null) {
				DebugLog.logIfEnabled("DBContentProvider-delete", "No wirtable Database..");
				return 0;
			}
		}

		return database.delete(table, whereClause, whereArgs);
	}	
	

	public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
		// Same rule as delete: it needs a live helper and returns 0 without a writable handle.
		if (database == null || database.isReadOnly()) {
			database = helper.getWritableDatabase();
			if (database == null) {
				DebugLog.logIfEnabled("DBContentProvider-update", "No writable database.");
				return 0;
			}
		}
		
		return database.update(table, values, whereClause, whereArgs);
	}
	
	/**
	 * groupBy is accepted but passed as null. After close, the helper is rebuilt from the saved
	 * name and statements at version 10. A non-empty result is already on its first row, and null
	 * is returned when no database can be opened.
	 */
	public Cursor query(String table, String[] projection, String selection, String[] selectionArgs, String groupBy, String sortOrder) {
		SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
		final String TAG = "DBContentProvider-query";

		builder.setTables(table);
		Cursor cursor = null;
		if (database == null) {
			if (helper == null) {
				helper = new DbOpenHelper(this, context, dbName, tableNames, createSqls, null, 10);
			}
			database = helper.getReadableDatabase();
			if (database == null) {
				Log.e(TAG, "No readable database.");
				return cursor;
			}
		}
		
		cursor = builder.query(database, projection, selection, selectionArgs, null, null, sortOrder);
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
		}
		return cursor;
	}	
	
	public void close() {
		if (database != null) {
			database.close();
			database = null;
		}
		if (helper != null) {
			helper.close();
			helper = null;
		}
	}
}
