/*
 * Keeps widget records, keyed by widget id, in one SQLite table, and wraps WidgetTable so callers
 * get defaults instead of errors. Each public accessor first calls table.exists(), which opens the
 * database and creates the table if the probe query fails. Only after that does it delegate. A
 * table that stays unavailable yields 0, false or null.
 */
package com.drateto.appwidget.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.drateto.appwidget.sqlite.table.WidgetTable;
import com.drateto.finance.sqlite.record.OrderRecord2;

public class WidgetDbHelper extends SQLiteOpenHelper {
	private static final String DB_NAME = "drateto.finance.easy.widget.db";
	private static final int DB_VERSION = 2;

	private final WidgetTable table;

	public WidgetDbHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
		table = new WidgetTable(this, DB_NAME, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase database) {
		if (table != null) {
			table.createTable(database);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
		if (table != null) {
			table.upgradeTable(database, oldVersion, newVersion);
		}
	}

	/**
	 * Every accessor runs exists() first, so each call also opens, probes and closes the database.
	 */
	public int count() {
		return table != null && table.exists() ? table.getCount() : 0;
	}

	public boolean contains(int widgetId) {
		return table != null && table.exists() ? table.existsById(widgetId)
				: false;
	}

	public boolean set(int id, OrderRecord2 widget) {
		return table != null && table.exists() ? table.saveRecord(id, widget)
				: false;
	}

	public void remove(int id) {
		if (table != null && table.exists()) {
			table.deleteById(id);
		}
	}

	public OrderRecord2 get(int id) {
		return table != null && table.exists() ? table.queryRecord(id) : null;
	}

	/**
	 * Copies one integer column from the rows that queryIds returns for this id into an array
	 * sized by the cursor's row count. Returns null if the table is unavailable, the cursor is
	 * null or any exception occurs; the cursor and database are closed in finally in every case.
	 */
	public int[] getIntColumn(int id) {
		int[] values = null;

		if (table != null && table.exists()) {
			Cursor cursor = null;
			SQLiteDatabase db = null;

			try {
				db = getReadableDatabase();
				cursor = table.queryIds(db, id);
				if (cursor != null) {
					final int count = cursor.getCount();
					final int colIndex = cursor.getColumnIndex("");
					final int[] columnValues = new int[count];
					// Each pass reads the row at the cursor's current position and then advances,
					// so exactly count values are read.
					for (int i = 0; i < count; i++) {
						columnValues[i] = cursor.getInt(colIndex);
						cursor.moveToNext();
					}
					values = columnValues;
				}
			} catch (Exception ex) {
				// on failure null is returned
			} finally {
				if (cursor != null) {
					cursor.close();
				}
				if (db != null) {
					db.close();
				}
			}
		}

		return values;
	}

}
