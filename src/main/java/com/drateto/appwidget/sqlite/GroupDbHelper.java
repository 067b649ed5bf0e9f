/*
 * Opens one SQLite database that holds three tables: custom groups, custom stocks and comments.
 * Schema work and stock reads are handed to per-table objects. The constructor builds the three
 * table objects and gives each one this helper, so they can open the database on their own.
 * onCreate and onUpgrade then call them in a fixed order: groups, stocks, comments.
 */
package com.drateto.appwidget.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.drateto.appwidget.sqlite.object.CustomStock;
import com.drateto.appwidget.sqlite.table.CommentHelper;
import com.drateto.appwidget.sqlite.table.CustomGroupTable;
import com.drateto.appwidget.sqlite.table.CustomStockTable;

import java.util.ArrayList;

public class GroupDbHelper extends SQLiteOpenHelper {
	private static final String DB_NAME = "drateto.finance.easy.group.db";
	private static final int DB_VERSION = 1;

	private final CustomGroupTable groupTable;
	private final CustomStockTable stockTable;
	private final CommentHelper commentTable;

	public GroupDbHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
		// The table objects are built after super(), so "this" is already a working helper when
		// they receive it; the framework only calls onCreate or onUpgrade once a database is
		// opened, and by then these fields are set.
		groupTable = new CustomGroupTable(this, DB_NAME, DB_VERSION);
		stockTable = new CustomStockTable(this, DB_NAME, DB_VERSION);
		commentTable = new CommentHelper(this, DB_NAME, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		groupTable.createTable(db);
		stockTable.createTable(db);
		commentTable.createTable(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		groupTable.upgradeTable(db, oldVersion, newVersion);
		stockTable.upgradeTable(db, oldVersion, newVersion);
		commentTable.upgradeTable(db, oldVersion, newVersion);
	}

	/**
	 * Returns stock rows from the stock table, sorted by position, not group rows; both arguments
	 * go to the stock table unchanged.
	 */
	public ArrayList<CustomStock> queryGroups(String selection, String[] selectionArgs) {
		return stockTable.queryStocks(selection, selectionArgs);
	}

}
