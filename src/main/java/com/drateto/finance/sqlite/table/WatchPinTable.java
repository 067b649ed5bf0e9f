/*
 * Stores and reads rows of WATCH_PIN_TABLE, one per PID and MI pair, through the SQLiteOpenHelper
 * held by BaseTable. Setup goes through ensureTable and initTable, which creates the table or
 * passes existing data to migrateData. saveRecord asks hasRecord whether the key exists to choose
 * insert or update, updatePin changes only the PIN and LOCKED columns of an existing row, and
 * insertRows writes CodeRecord objects mapped by toContentValues. readRecord turns every cursor
 * row into a CodeRecord, and queryRows returns the requested columns as strings.
 */
package com.drateto.finance.sqlite.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.util.Log;

import com.drateto.finance.sqlite.record.CodeRecord;
import com.drateto.finance.sqlite.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 自選股
 */
public class WatchPinTable extends BaseTable {

	/**
	 * Static, so one successful setup makes ensureTable return true for every instance in the
	 * process.
	 */
	private static boolean initialized = false;

	public WatchPinTable(SQLiteOpenHelper helper, String databaseName, int version) {
		super(helper, databaseName, version);
	}

	@Override
	public String getTableName() {
		return "WATCH_PIN_TABLE";
	}

	@Override
	public boolean initTable(SQLiteDatabase db) {
		// A count of -1 from countRows triggers creation; any other count, 0 included, goes to
		// migrateData. True is returned regardless of either outcome.
		if ( countRows( db, "WATCH_PIN_TABLE") == -1) {
			this.createTable( db);
		} else {
			this.migrateData( db);
		}
    	return true;
	}

	@Override
	public boolean ensureTable() {
		// The flag stays false after a failed base setup, so a later call retries.
		if ( initialized)
			return true;
		initialized = super.ensureTable();
		return initialized;
	}

	@Override
	public boolean createTable(SQLiteDatabase db) {
    	Log.i( this.tableName, this.tableName + " TABLE WATCH_PIN_TABLE" + " onCreate");
    	boolean result = true;
		try {
			// Every column except LOCKED is NOT NULL, so a record with a null ticker, code, remark
			// or name cannot be inserted; LOCKED defaults to 0. IF NOT EXISTS lets this run again
			// without error.
			String sql = "CREATE TABLE IF NOT EXISTS WATCH_PIN_TABLE (PID TEXT NOT NULL,MI TEXT NOT NULL,"
					+ "MP TEXT NOT NULL,"
					+ "PIN TEXT NOT NULL,"
					+ "LOCKED TEXT DEFAULT 0,"
					+ "PRIMARY KEY (PID,MI));";

			db.execSQL(sql);
		} catch (Exception e) {
			Log.e( this.tableName, "WatchPINTable.onCreate exception", e);
			result = false;
		}
		return result;
	}

	@Override
    public boolean upgradeTable(SQLiteDatabase db, int oldVersion, int newVersion) {
    	// Logs the versions only; nothing is altered.
    	Log.i(this.tableName, this.tableName + " TABLE WATCH_PIN_TABLE" + " onUpgrade oldVersion=" + oldVersion + " newVersion=" + newVersion);
    	return true;
	}
    
	@Override
    protected long insertRows( SQLiteDatabase db, List<?> records) {
		ContentValues initialValues;
		int amount = records.size();

		long insertResult = -1;
		// One transaction per record keeps a failing insert from undoing the others, and the loop
		// continues after a logged SQLException.
		for ( int i =0; i < amount; i++) {
			CodeRecord record = (CodeRecord) records.get( i);
			initialValues = this.toContentValues( record);
			try{
				db.beginTransaction();
				insertResult = db.insert( "WATCH_PIN_TABLE", null, initialValues);
				db.setTransactionSuccessful();
			}catch (SQLException e) {
				e.printStackTrace();
				if(Logger.isEnabled())
	  				Logger.log("WATCH_PIN_TABLE table insert encrypt data exception!");
			}finally{
				db.endTransaction();
			}
		}
		// Only the last record's outcome comes back: its row id, -1 on a failed insert or an empty
		// list, or the earlier value if that record threw.
		return insertResult;
	}

	/**
	 * Null gives empty ContentValues. Mapping: ticker to PID, code to MI, remark to MP, name to
	 * PIN, count to LOCKED, the inverse of readRecord.
	 */
	public ContentValues toContentValues( Object value) {
    	ContentValues initialValues = new ContentValues();
		if ( value != null) {
			CodeRecord record = (CodeRecord) value;
			initialValues = new ContentValues();

			initialValues.put("PID", record.ticker);
			initialValues.put("MI", record.code);
			initialValues.put("MP", record.remark);
			initialValues.put("PIN", record.name);
			initialValues.put("LOCKED", record.count);
		}
		return initialValues;
	}
	
	/**
	 * Returns a list with one CodeRecord per row, advancing the cursor after each. A null or empty
	 * cursor gives an empty list, never null.
	 */
	@Override
    public Object readRecord( Cursor cursor) {
		ArrayList<CodeRecord> pins = new ArrayList<CodeRecord>();

        if (cursor != null && cursor.moveToFirst()) {
            int amount = cursor.getCount();
            for ( int i =0; i < amount; i++) {
            	CodeRecord record = new CodeRecord();
            	record.ticker = cursor.getString( cursor.getColumnIndex("PID")) ;
            	record.name = cursor.getString( cursor.getColumnIndex("PIN"));
            	record.code = cursor.getString( cursor.getColumnIndex("MI"));
            	record.remark = cursor.getString( cursor.getColumnIndex("MP"));
            	record.count = cursor.getString( cursor.getColumnIndex("LOCKED"));
            	pins.add( record);
            	cursor.moveToNext();
            }
        }
		return pins;
    }
    
	public boolean saveRecord(String pid, String market, String price, String pin, String locked) {
		
		boolean result = true;

		SQLiteDatabase db = null;
		try {
			db = this.helper.getWritableDatabase();

			ContentValues contentValues = new ContentValues();

			contentValues.put("PID", pid);
			contentValues.put("MI", market);
			contentValues.put("MP", price);
			contentValues.put("PIN", pin);
			contentValues.put("LOCKED", locked);

			// The PID and MI pair decides insert or update. An update rewrites all five columns,
			// for example storing a new MP value for a pair already present.
			if ( !this.hasRecord( pid, market)) {
				long rowId = db.insert("WATCH_PIN_TABLE", null, contentValues);

				// A negative row id is how insert signals failure.
				if ( rowId < 0)
					result = false;
			} else {
				int count = db.update("WATCH_PIN_TABLE", contentValues, "PID = ? AND MI = ? ", new String[] { pid, market });

				// Zero rows changed counts as failure.
				if ( count <= 0)
					result = false;
			}
		} catch (Exception e) {
			result = false;
			Log.e( this.tableName, "WatchPINTable.insert exception", e);
		} finally {
			if ( db != null)
				db.close();
		}
		return result;
	}
	
	public boolean deleteRecord( String pid, String market){
		boolean result = true;

		SQLiteDatabase db = null;
		try {
			db = this.helper.getWritableDatabase();
			// The deleted row count is ignored, so deleting an absent pair still returns true.
			db.delete("WATCH_PIN_TABLE", "PID = ? AND MI = ?", new String[] { pid, market });
		} catch (Exception e) {
			result = false;
			Log.e( this.tableName, "WatchPINTable.delete exception", e);
		} finally {
			if ( db != null)
				db.close();
		}
		return result;
	}
	
	/**
	 * Unlike saveRecord, this never inserts. A pair with no row gives zero updated rows and false,
	 * and MP keeps its stored value.
	 */
	public boolean updatePin( String pid, String market, String pin, String locked) {
		
		boolean result = true;

		SQLiteDatabase db = null;
		try {
			db = this.helper.getWritableDatabase();

			ContentValues contentValues = new ContentValues();

			contentValues.put("PIN", pin);
			contentValues.put("LOCKED", locked);

			int count = db.update("WATCH_PIN_TABLE", contentValues, "PID = ? AND MI = ? ", new String[] { pid, market });

			if ( count <= 0)
				result = false;

		} catch (Exception e) {
			result = false;
			Log.e( this.tableName, "WatchPINTable.update exception", e);
		} finally {
			if ( db != null)
				db.close();
		}
		return result;
	}
	
	// The database is left open here, since callers such as saveRecord still use it afterwards
	public boolean hasRecord( String pid, String market) {
		boolean rowsExist = false;
		Cursor cursor = null;
		
		try {
			SQLiteDatabase db = this.helper.getWritableDatabase();
			String sql = "SELECT * "
					+ " FROM WATCH_PIN_TABLE "
					+ "WHERE PID = ? "
					+ "AND MI = ? ";

			cursor = db.rawQuery( sql, new String[] { pid, market });
			if ( cursor != null && cursor.moveToFirst()) {
				rowsExist = true;
			}
		} catch (Exception e) {
			// An error is logged and reads as no row, which in saveRecord leads to an insert
			// attempt.
			Log.e( this.tableName, "WatchPINTable.hasRecord exception", e);
		} finally {
			if ( cursor != null)
				cursor.close();
		}
		return rowsExist;
	}
	
    /**
     * Returns one array per matching row, with entries in columnNames order. When nothing matches
     * or the query throws, it returns null, not an empty list. For example, two columns over four
     * matches give four arrays of length 2.
     */
    public ArrayList<String[]> queryRows(String[] columnNames, String whereClause, String[] selectionArgs, String orderBy) {
		Cursor cursor = null;
    	SQLiteDatabase db = null;
		SQLiteQueryBuilder qBuilder = new SQLiteQueryBuilder();

		qBuilder.setTables("WATCH_PIN_TABLE");
		try {
			db = this.helper.getReadableDatabase();
		
			cursor = qBuilder.query(db,
			            null,
			            whereClause, // Statement for WHERE ie. String selection = "SPORT = ? AND SCORE = ?"
			            selectionArgs, // Values for the selection which will replace those ?	             
			            null,
			            null,
			            orderBy);

	        if (cursor != null) {
	        	if ( cursor.moveToFirst()) {
	        		ArrayList<String[]> rows = new ArrayList<String[]>();
	        		int amount = cursor.getCount();
	        		for ( int i =0; i < amount; i++) {
	        			String[] row = new String[columnNames.length];
	        			for ( int j =0; j < columnNames.length; j++)
	        				row[j] = getColumnValue(cursor, columnNames[j]);
	        			rows.add( row);
	        			// Advancing after each copy walks the rows in orderBy order, exactly
	        			// getCount times.
	        			cursor.moveToNext();
	        		}
	        		return rows;
	        	}
	        }
	        return null;
		} catch (Exception e) {
			Log.e( this.tableName, "WatchPINTable.query exception", e);
			return null;
		} finally {
	        if (cursor != null)
	        	cursor.close();
	        // The values are already copied into strings, so closing the database does not affect
	        // the result.
	        if ( db != null)
	        	db.close();
		}
    }
    
    /**
     * Reads the named column of the cursor's current row as text.
     */
    private String getColumnValue(Cursor cursor, String columnName) {
    	return cursor.getString(cursor.getColumnIndex( columnName));
    }
}
