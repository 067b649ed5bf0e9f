/*
 * Stores and reads rows of the TOUCH_INFO table, keyed by the pair account_id and unique_id,
 * through the SQLiteOpenHelper held by BaseTable. Setup runs through ensureTable, which defers to
 * the base class and then to initTable, which either creates the table or hands existing data to
 * migrateData. Writes go through saveRecord, which asks hasRecord whether the key exists to pick
 * insert or update, and through insertRows, which maps each SimpleRecord with toContentValues.
 * Reads either fill one SimpleRecord from a cursor or return the requested columns as strings. The
 * methods that open the database close it before returning, except hasRecord.
 */
package com.drateto.finance.sqlite.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.util.Log;

import com.drateto.finance.sqlite.record.SimpleRecord;
import com.drateto.finance.sqlite.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class TouchInfoTable extends BaseTable{

	/**
	 * Static, so it is shared by every TouchInfoTable instance in the process. Once one instance's
	 * setup succeeds, ensureTable on any instance returns true at once.
	 */
	private static boolean initialized = false;

	public TouchInfoTable(SQLiteOpenHelper helper, String databaseName, int version) {
		super(helper, databaseName, version);
	}

	@Override
	public Object readRecord(Cursor cursor) {
		// Hands back a single SimpleRecord, not a list; cursorToRecord decides which row it
		// reflects.
		return cursorToRecord( cursor);
	}

	@Override
	public String getTableName() {
		return "TOUCH_INFO";
	}

	@Override
	public boolean initTable(SQLiteDatabase db) {
		// A count of -1 from countRows leads to creating the table. Any other count, including 0,
		// sends the existing table through migrateData. The result of either call is ignored and
		// true is returned.
		if ( countRows( db, "TOUCH_INFO") == -1) {
			this.createTable( db);
		} else {
			this.migrateData( db);
		}
    	return true;
	}

	@Override
	public boolean ensureTable() {
		// A false result from the base setup leaves the flag unset, so the next call tries again.
		if ( initialized)
			return true;
		initialized = super.ensureTable();
		return initialized;
	}

	@Override
    public boolean createTable(SQLiteDatabase db) {
    	Log.i( this.tableName, this.tableName + " TABLE TOUCH_INFO" + " onCreate");
    	boolean result = true;
		try {
			// IF NOT EXISTS lets a repeated call run without error. The composite primary key
			// allows one row per account_id and unique_id pair, and used falls back to 0 when no
			// value is given.
			String sql = "CREATE TABLE IF NOT EXISTS TOUCH_INFO (account_id TEXT NOT NULL,"
							+ "unique_id TEXT NOT NULL,"
							+ "account_code TEXT ,"
							+ "used TEXT DEFAULT 0,"
							+ "PRIMARY KEY (account_id,unique_id));";

			db.execSQL(sql);
		} catch (Exception e) {
			// Any failure is logged and reported as false instead of being thrown.
			Log.e( this.tableName, "TouchTable.onCreate exception", e);
			result = false;
		}
		return result;
	}

	@Override
    public boolean upgradeTable( SQLiteDatabase db, int oldVersion, int newVersion) {
    	// Only logs; no schema change is made for any version pair.
    	Log.i(this.tableName, this.tableName + " TABLE TOUCH_INFO" + " onUpgrade oldVersion=" + oldVersion + " newVersion=" + newVersion);
    	return true;
	}

	/**
	 * Returns an empty SimpleRecord, never null, when the cursor is null or has no rows. Mapping:
	 * unique_id to name, account_id to remark, account_code to code, used to count.
	 */
	public SimpleRecord cursorToRecord(Cursor cursor) {
		SimpleRecord record = new SimpleRecord() ;
        if (cursor != null && cursor.moveToFirst()) {
            int amount = cursor.getCount();
            // The cursor is not advanced inside the loop, so every pass reads the first row and
            // the record ends with that row's values.
            for (int i = 0; i < amount; i++) {
            	record.name = cursor.getString( cursor.getColumnIndex("unique_id")) ;
            	record.remark = cursor.getString( cursor.getColumnIndex("account_id"));
            	record.code = cursor.getString( cursor.getColumnIndex("account_code"));
            	record.count = cursor.getString( cursor.getColumnIndex("used")) ;
            }
        }
		return record;
	}

	@Override
	protected long insertRows(SQLiteDatabase db, List<?> records) {
		ContentValues initialValues;
		int amount = records.size();

		long insertResult = -1;
		// Each record runs in its own transaction, so one failing insert does not undo the others.
		for ( int i =0; i < amount; i++) {
			SimpleRecord record =  (SimpleRecord) records.get( i);
			initialValues = this.toContentValues( record);
			try{
				db.beginTransaction();
				// On a constraint failure such as a duplicate key, Android's insert returns -1
				// rather than throwing. A thrown SQLException is logged and the loop moves on.
				insertResult = db.insert( "TOUCH_INFO", null, initialValues);
				db.setTransactionSuccessful();
			}catch (SQLException e) {
				e.printStackTrace();
				if(Logger.isEnabled())
	  				Logger.log("TOUCH_INFO table insert encrypt data exception!");
			}finally{
				db.endTransaction();
			}
		}
		// Only the last attempted record's outcome is returned: its row id, -1, or the previous
		// value if that record threw. An empty list gives -1.
		return insertResult;
	}

	/**
	 * A null argument gives empty ContentValues, and anything other than a SimpleRecord fails the
	 * cast. The fields map the same way cursorToRecord reads them.
	 */
	public ContentValues toContentValues( Object value) {
    	ContentValues initialValues = new ContentValues();
		if ( value != null) {
			SimpleRecord record = (SimpleRecord) value;
			initialValues = new ContentValues();

			initialValues.put("account_id", record.remark);
			initialValues.put("account_code", record.code);
			initialValues.put("unique_id", record.name);
			initialValues.put("used", record.count);
		}
		return initialValues;
	}

	public boolean saveRecord(String account_id,String account_code,String unique_id,String used ){

		boolean result = true;

		SQLiteDatabase db = null;
		try {
			db = this.helper.getWritableDatabase();

			ContentValues contentValues = new ContentValues();

			contentValues.put("account_id", account_id);
			contentValues.put("account_code", account_code);
			contentValues.put("unique_id", unique_id);
			contentValues.put("used", used);

			// The existence check picks insert for a new key and update for an existing one. For
			// example, a second call with the same account_id and unique_id rewrites account_code
			// and used in place.
			if ( !this.hasRecord( account_id,unique_id)) {

				long rowId = db.insert("TOUCH_INFO", null, contentValues);

				// Android's insert reports failure as a negative row id.
				if ( rowId < 0)
					result = false;
			} else {
				int count = db.update("TOUCH_INFO", contentValues, "unique_id = ? AND account_id = ? ", new String[] { unique_id ,account_id});

				// Zero rows changed counts as failure.
				if ( count <= 0)
					result = false;
			}
		} catch (Exception e) {
			result = false;
			Log.e( this.tableName, "TouchTable.insert exception", e);
		} finally {
			if ( db != null)
				db.close();
		}
		return result;
	}

	public boolean deleteRecord(String account_id,String unique_id){
		boolean result = true;

		SQLiteDatabase db = null;
		try {
			db = this.helper.getWritableDatabase();

			// The number of deleted rows is not checked, so a key with no row still returns true;
			// only an exception gives false.
			db.delete("TOUCH_INFO", "account_id = ? AND unique_id = ?", new String[] { account_id ,unique_id });

		} catch (Exception e) {
			result = false;
			Log.e( this.tableName, "TouchTable.delete exception", e);
		} finally {
			if ( db != null)
				db.close();
		}
		return result;
	}

	// The database is left open here, since callers such as saveRecord still use it afterwards
	public boolean hasRecord(String account_id,String unique_id) {
		boolean rowsExist = false;
		Cursor cursor = null;
		try {
			SQLiteDatabase db = this.helper.getWritableDatabase();
			String sql = "SELECT * "
					+ " FROM TOUCH_INFO "
					+ "WHERE account_id = ? "
					+ "AND unique_id = ? ";

			cursor = db.rawQuery( sql, new String[] { account_id ,unique_id });

			if ( cursor != null && cursor.moveToFirst()) {
				rowsExist = true;
			}
		} catch (Exception e) {
			// An error is logged and reported as false, the same as when no row matches, which
			// makes saveRecord attempt an insert.
			Log.e( this.tableName, "TouchTable.hasRecord exception", e);
		} finally {
			if ( cursor != null)
				cursor.close();
		}
		return rowsExist;
	}

    /**
     * Returns the named column of the first row that the filter and orderBy produce. It returns
     * null when nothing matches or the query throws. The projection is null, so all columns are
     * fetched and the name is looked up on the cursor.
     */
    public String queryValue(String columnName, String whereClause, String[] selectionArgs, String orderBy) {
		Cursor cursor = null;
    	SQLiteDatabase db = null;
		SQLiteQueryBuilder qBuilder = new SQLiteQueryBuilder();

		qBuilder.setTables("TOUCH_INFO");
		try {
			db = this.helper.getReadableDatabase();
			
			cursor = qBuilder.query(db,
			            null,
			            whereClause, // Statement for WHERE ie. String selection = "SPORT = ? AND SCORE = ?"
			            selectionArgs, // Values for the selection which will replace those ?
			            null,
			            null,
			            orderBy);
			
			String value = null;
	        if (cursor != null) {
	        	if ( cursor.moveToFirst()) {
	        		value = getColumnValue(cursor, columnName);
	        	}
			}
	        return value;
		} catch (Exception e) {
			Log.e( this.tableName, "TouchTable.query exception", e);
			return null;
		} finally {
	        if (cursor != null)
	        	cursor.close();
	        if ( db != null)
	        	db.close();
		}
    }
    
    /**
     * Returns one String array per matching row, with entries in columnNames order. For example,
     * columnNames {"unique_id","used"} over three matches yields three arrays of length 2. No
     * match or an exception yields null rather than an empty list.
     */
    public ArrayList<String[]> queryRows( String[] columnNames, String whereClause, String[] selectionArgs, String orderBy) {
		Cursor cursor = null;
    	SQLiteDatabase db = null;
		SQLiteQueryBuilder qBuilder = new SQLiteQueryBuilder();

		qBuilder.setTables("TOUCH_INFO");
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
	        			// Moving after copying makes the loop visit getCount consecutive rows,
	        			// each exactly once.
	        			cursor.moveToNext();
	        		}
	        		return rows;
	        	}
	        }
	        return null;
		} catch (Exception e) {
			Log.e( this.tableName, "TouchTable.query exception", e);
			return null;
		} finally {
	        if (cursor != null)
	        	cursor.close();
	        // The result is unaffected by closing, because every value was already copied into
	        // strings.
	        if ( db != null)
	        	db.close();
		}
    }
    
    /**
     * Looks the column up by name and returns the current row's value as text.
     */
    private String getColumnValue(Cursor cursor, String columnName) {
    	return cursor.getString(cursor.getColumnIndex( columnName));
    }
}
