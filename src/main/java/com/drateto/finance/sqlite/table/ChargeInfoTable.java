/*
 * Stores fee settings in the TB_CHARGE_INFO SQLite table and maps each row to and from the
 * general-purpose OrderRecord. ensureTable hands off to the base class and remembers a successful
 * result in a flag shared by the whole class. initTable migrates an existing table or creates a
 * missing one. Writes go through insertRows and toContentValues, and reads go through readRecord
 * and toOrderRecord, which use the same field-to-column pairing in reverse.
 */
package com.drateto.finance.sqlite.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.drateto.finance.sqlite.record.OrderRecord;
import com.drateto.finance.sqlite.util.Logger;

import java.util.List;

/**
 * 	手續費資訊 Table<br>
 * 	Table名稱: TB_CHARGE_INFO<br>
 */
public class ChargeInfoTable extends BaseTable {

	/**
	 * Static, so every instance of this class in the process shares it; once it is true,
	 * ensureTable skips the base check for all of them.
	 */
	private static boolean ready = false;

	public ChargeInfoTable(SQLiteOpenHelper helper, String tableName, int version) {
		super(helper, tableName, version);
	}

	@Override
	public String getTableName() {
		return "TB_CHARGE_INFO";
	}

	@Override
	public boolean initTable(SQLiteDatabase db) {
		// Any count other than -1 is taken to mean the table exists, so migrateData runs; -1 leads
		// to createTable. The method returns true whatever either call does.
		if(countRows(db, getTableName()) != -1){
			//如果資料表存在，則進行資料合併
			migrateData(db);
		}else{
			//資料表不存在，則新建資料表
			createTable(db);
		}
		return true;
	}

	@Override
	public boolean ensureTable() {
		if(ready){
			return true;
		}
		// A false result leaves the flag false, so the next call tries the base check again.
		ready = super.ensureTable();
		return ready;
	}

	@Override
	public boolean createTable(SQLiteDatabase db) {
		Log.i(this.tableName, this.tableName + " TABLE TB_CHARGE_INFO onCreate");
		boolean result;
		try{
			// Every data column is TEXT, so the numeric defaults are stored as text. A default
			// applies only when a column is left out of an insert, and toContentValues sets all
			// four keys for a non-null record, so a null getter value stores NULL instead of the
			// default.
			db.execSQL( "CREATE TABLE IF NOT EXISTS TB_CHARGE_INFO " +
					"(_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
						"charge TEXT DEFAULT 0.001425," +
						"charge_discount TEXT DEFAULT 10.0," +
						"charge_trade_rate TEXT DEFAULT 0.003," +
						"charge_loan_rate TEXT DEFAULT 0.0008" +
					");" );
			result = true;
		}catch(Exception e){
			Log.e(this.tableName, "TBChargeTable.onCreate exception", e);
			result = false;
		}
		return result;
	}

	@Override
	public boolean upgradeTable(SQLiteDatabase db,int oldVersion, int newVersion) {
		Log.i(this.tableName, this.tableName + " TABLE TB_CHARGE_INFO onUpgrade oldVersion=" + oldVersion + " newVersion=" + newVersion);
		return true;
	}

	@Override
	protected long insertRows(SQLiteDatabase db, List<?> recordList){
		int size = recordList.size();
		long result = -1;
		// Each record gets its own transaction, so a failed insert does not roll back earlier
		// ones. The cast runs outside the try, so an element that is not an OrderRecord throws
		// ClassCastException out of the loop. The result is the row id of the last insert: for
		// rows given ids 5, 6 and 7 it is 7, and an empty list returns -1.
		for (int i = 0; i < size; i++) {
			ContentValues values = toContentValues((OrderRecord) recordList.get(i));
			try{
				db.beginTransaction();
				result = db.insert(getTableName(), null, values);
				db.setTransactionSuccessful();
			}catch(SQLException e){
				e.printStackTrace();
				if(Logger.isEnabled()){
					Logger.log("TB_CHARGE_INFO table insert encrypt data exception!");
				}
			}finally{
				db.endTransaction();
			}
		}
		return result;
	}

	/**
	 * 將OrderRecord轉換成ContentValues
	 */
	public ContentValues toContentValues(Object record) {
		OrderRecord orderRecord = null;
		ContentValues values = new ContentValues();
		if(record != null){
			orderRecord = (OrderRecord)record;
			values = new ContentValues();
			// Record fields go to columns as follows: name to charge, code to charge_discount,
			// price to charge_trade_rate and time to charge_loan_rate. toOrderRecord reads them
			// back in the same pairing.
			values.put("charge", orderRecord.getName());
			values.put("charge_discount", orderRecord.getCode());
			values.put("charge_trade_rate", orderRecord.getPrice());
			values.put("charge_loan_rate", orderRecord.getTime());
		}
		return values;
	}

	/**
	 * Cursor讀取資料函數
	 */
	@Override
	public Object readRecord(Cursor cursor) {
		return toOrderRecord(cursor);
	}

	/**
	 * 將Cursor讀到的資料填入OrderRecord物件
	 */
	public OrderRecord toOrderRecord(Cursor cursor) {

		OrderRecord record = new OrderRecord();
		// The cursor must already be on a row. getColumnIndex returns -1 for a column the query
		// did not select, and reading index -1 throws, so the query must include all five columns.
		record.setRecordId(cursor.getInt(cursor.getColumnIndex("_id")));
		record.setName(cursor.getString(cursor.getColumnIndex("charge")));
		record.setCode(cursor.getString(cursor.getColumnIndex("charge_discount")));
		record.setPrice(cursor.getString(cursor.getColumnIndex("charge_trade_rate")));
		record.setTime(cursor.getString(cursor.getColumnIndex("charge_loan_rate")));
		return record;
	}
}
