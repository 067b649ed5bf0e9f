/*
 * Stores one row per id in the WIDGET SQLite table and maps each row to and from an OrderRecord2,
 * whose getters and setters are paired with the ten columns. Each public read or write method
 * opens its own database from the helper, runs one statement, and closes the cursor and database
 * in finally, so callers never hold a connection. Failures are logged and turned into a default
 * result (0, false or null) rather than thrown. save calls exists first to choose between insert
 * and update. queryIds and insertRows work on a database the caller supplies and leave closing it
 * to the caller.
 */
package com.drateto.finance.sqlite.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.util.Log;

import com.drateto.finance.sqlite.BaseDatabase;
import com.drateto.finance.sqlite.record.OrderRecord2;
import com.drateto.finance.sqlite.util.Logger;

import java.util.List;

public class WidgetTable extends BaseTable {

	/**
	 * Static, so it is shared by every WidgetTable instance. Once one ensureTable call succeeds,
	 * later calls on any instance skip the base-class check for the rest of the process. A false
	 * result is not cached, so a failed check is tried again next time.
	 */
	private static boolean ready;
	
	public WidgetTable(BaseDatabase helper, String table_name, int version) {
		super(helper, table_name, version);
	}

	@Override
	public String getTableName() {
		// The SQL in this class hard-codes the same name, so changing it here alone would not
		// rename the table.
		return "WIDGET";
	}

	@Override
	public boolean initTable(SQLiteDatabase db) {
		// Adds no seed rows and does no setup. upgradeTable also calls it, so it must stay
		// harmless to run on an existing table.
		return true;
	}

	@Override
	public boolean ensureTable() {
		if (ready == true) {
			return true;
		}
		ready = super.ensureTable();
		return ready;
	}
	
	@Override
	public boolean createTable(SQLiteDatabase db) {
		Log.i(this.tableName, this.tableName+" TABLE WIDGET onCreate");
		
		try {
			// IF NOT EXISTS makes a repeat call a no-op instead of an error. The schema already
			// has GroupID and CellCount, so a fresh table needs none of upgradeTable's ALTER
			// steps.
			db.execSQL("CREATE TABLE IF NOT EXISTS WIDGET "+
					"(Id INTEGER PRIMARY KEY, "+
					"Type INTEGER, "+
					"TWIndex TEXT, "+
					"Stock TEXT, "+
					"Background INTEGER, " +
					"Theme INTEGER, "+
					"Current INTEGER, "+
					"ChargeID TEXT, "+
					"GroupID TEXT,"+
					"CellCount INTEGER);");
			return true;
		} catch (Exception e) {
			Log.e(this.tableName, "WidgetTable.onCreate exception", e);
			return false;
		}
	}

	@Override
	public boolean upgradeTable(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.i(this.tableName, this.tableName+" TABLE WIDGET onUpgrade "+
			"oldVersion="+oldVersion+" newVersion="+newVersion);
		boolean result = true;
		
		// Only databases older than version 10 get the two new columns; for any other oldVersion
		// the method returns true without touching the table. Example: upgrading from 9 to 12 runs
		// both ALTERs, while 10 to 12 runs neither.
		if (oldVersion < 10) {
			
			initTable(db);
			
			// add column
			try {
				// If the first ALTER throws, the second is skipped and the method returns false.
				// Existing rows receive the defaults: GroupID 0 and CellCount 4.
				db.execSQL("ALTER TABLE WIDGET ADD COLUMN GroupID TEXT DEFAULT 0;");
				db.execSQL("ALTER TABLE WIDGET ADD COLUMN CellCount INTEGER DEFAULT 4;");
			} catch (Exception e) {
				e.printStackTrace();
				result = false;
			}
		}
		
		return result;
	}
	
	/**
	 * Returns the row count, or 0 both for an empty table and when the query fails, so callers
	 * cannot tell the two apart.
	 */
	public int getCount() {
		SQLiteDatabase db = null;
		Cursor cursor = null;
		int count = 0;
		
		try {
			db = this.helper.getReadableDatabase();
			cursor = db.rawQuery("SELECT COUNT(*) FROM WIDGET", null);
			// COUNT(*) always yields exactly one row; this check only guards the read.
			if (cursor != null && cursor.moveToFirst() == true) {
				count = cursor.getInt(0);
			}
		} catch (Exception e) {
			Log.e(this.tableName, "WidgetTable.getCount exception", e);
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
	 * Selects a constant 1 so only the presence of a row is read. An exception is logged and
	 * reported as false, the same as a missing id.
	 */
	public boolean exists(int id) {
		SQLiteDatabase db = null;
		Cursor cursor = null;
		
		try {
			db = this.helper.getReadableDatabase();
			cursor = db.rawQuery("SELECT 1 FROM WIDGET WHERE Id = ?",
				new String[] { String.valueOf(id) });
			if (cursor != null && cursor.moveToFirst() == true) {
				// Returning from inside try still runs finally, so the cursor and database are
				// closed on this path too.
				return true;
			}
		} catch (Exception e) {
			Log.e(this.tableName, "WidgetTable.findId exception", e);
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
	
	public boolean save(int id, OrderRecord2 info) {
		if (info == null) {
			return false;
		}
		// exists opens and closes its own connection before the writable database is opened below.
		boolean ret = false;
		boolean exists = this.exists(id);
		SQLiteDatabase db = null;

		try {
			db = this.helper.getWritableDatabase();
			// This mapping must match toRecord so that a saved record reads back with the same
			// fields. Example: getLevel() goes into CellCount and comes back through setLevel.
			ContentValues values = new ContentValues();
			values.put("Id", id);
			values.put("Type", info.getKind());
			values.put("TWIndex", info.getTitle());
			values.put("Stock", info.getLabel());	//stock id
			values.put("Background", info.getBackgroundColor());
			values.put("Theme", info.getThemeMode());	// theme
			values.put("Current", info.getDepth());	//current col
			values.put("ChargeID", info.getCaption()); // chargeID
			values.put("GroupID", info.getNote());
			values.put("CellCount", info.getLevel());
			
			// insert returns the new row id, or -1 on failure, so >= 0 means success. update
			// returns the number of changed rows, so 0 (the row was removed after exists ran)
			// gives false.
			if (exists == false) {
				// insert
				ret = (db.insert("WIDGET", null, values) >= 0L);
			} else {
				// update
				ret = (db.update("WIDGET", values, "Id = ?",
					new String[] { String.valueOf(id) }) > 0);
			}
		} catch (Exception e) {
			Log.e(this.tableName, "WidgetTable.insert exception", e);
		} finally {
			if (db != null) {
				db.close();
			}
		}
		
		return ret;
	}
	
	/**
	 * Deleting an absent id changes no rows and is not reported. Errors are only logged.
	 */
	public void delete(int id) {
		SQLiteDatabase db = null;
		
		try {
			db = this.helper.getWritableDatabase();
			db.delete("WIDGET", "Id = ?", new String[] { String.valueOf(id) });
		} catch (Exception e) {
			Log.e(this.tableName, "WidgetTable.delete exception", e);
		} finally {
			if (db != null) {
				db.close();
			}
		}		
	}
	
	/**
	 * Reads every column of the row with this id through toRecord. Returns null when no row
	 * matches or the query fails.
	 */
	public OrderRecord2 queryInfo(int id) {
		OrderRecord2 order = null;
		
		SQLiteDatabase db = null;
		Cursor cursor = null;
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		qb.setTables("WIDGET");
		
		try {
			db = this.helper.getReadableDatabase();
			cursor = qb.query(db, null, "Id = ?", new String[] { String.valueOf(id) }, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				order = toRecord(cursor);
			}
		} catch (Exception e) {
			Log.e(this.tableName, "WidgetTable.queryInfo exception", e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		
		return order;
	}
	
	/**
	 * Reads columns by name, so the column order of the query does not matter. The cursor must
	 * already sit on a row and must contain every column listed here.
	 */
	public OrderRecord2 toRecord(Cursor cursor) {
		OrderRecord2 order = new OrderRecord2();
		
		order.setOrdinal(cursor.getInt(cursor.getColumnIndex("Id")));
		order.setKind(cursor.getInt(cursor.getColumnIndex("Type")));
		order.setTitle(cursor.getString(cursor.getColumnIndex("TWIndex")));
		order.setLabel(cursor.getString(cursor.getColumnIndex("Stock")));
		order.setBackgroundColor(cursor.getInt(cursor.getColumnIndex("Background")));
		order.setThemeMode(cursor.getInt(cursor.getColumnIndex("Theme")));
		order.setDepth(cursor.getInt(cursor.getColumnIndex("Current")));
		order.setCaption(cursor.getString(cursor.getColumnIndex("ChargeID")));
		order.setNote(cursor.getString(cursor.getColumnIndex("GroupID")));
		order.setLevel(cursor.getInt(cursor.getColumnIndex("CellCount")));
		
		return order;
	}
	
	/**
	 * Returns an open cursor already on its first Id row for the given Type, or null when no row
	 * matches or the query fails. The caller owns both db and the returned cursor and must close
	 * them; this method closes the cursor itself only when it is empty.
	 */
	public Cursor queryIds(SQLiteDatabase db, int type) {
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		qb.setTables("WIDGET");
		
		try {
			Cursor cursor = qb.query(db, new String[]{ "Id" }, "Type = ?", new String[]{ String.valueOf(type) }, null, null, null);
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					return cursor;
				} else {
					cursor.close();
				}
			}
		} catch (Exception e) {
			Log.e(this.tableName, "WidgetTable.queryIds exception", e);
		}
		
		return null;
	}
	
	@Override
	protected long insertRows(SQLiteDatabase db, List<?> list) {
		// Each element gets its own transaction, so a failure on one row is logged and the loop
		// moves on to the next. The return value is the id from the last insert that returned,
		// earlier ids are overwritten, and an empty list gives -1.
		long rowId=-1;
		
		for(int i=0;i<list.size();i++){
			ContentValues cv = toValues(list.get(i));
			try {
				// setTransactionSuccessful is reached only when insert does not throw; otherwise
				// endTransaction in finally rolls back that one row.
				db.beginTransaction();
				rowId = db.insert("WIDGET", null, cv);
				db.setTransactionSuccessful();
			} catch (SQLException e) {
				e.printStackTrace();
				if (Logger.isEnabled()) {
					Logger.log("WIDGET table insert encrypt data exception!");
				}
			}finally {
				db.endTransaction();
			}
		}
		return rowId;
	}
	
	/**
	 * Builds values from an OrderRecord2, taking Id from getOrdinal. A null object yields empty
	 * ContentValues, and any object of another type makes the cast throw ClassCastException.
	 */
	public ContentValues toValues(Object object) {
		ContentValues values = new ContentValues();
		if (object != null) {
			OrderRecord2 info = (OrderRecord2) object;
			values.put("Id", info.getOrdinal());
			values.put("Type", info.getKind());
			values.put("TWIndex", info.getTitle());
			values.put("Stock", info.getLabel());
			values.put("Background", info.getBackgroundColor());
			values.put("Theme", info.getThemeMode());
			values.put("Current", info.getDepth());
			values.put("ChargeID", info.getCaption());
		}
		return values;
	}
	@Override
	public Object readRecord(Cursor cursor) {
		// Base-class hook that delegates to toRecord, so rows read generically match what
		// queryInfo returns.
		return toRecord(cursor);
	}
}
