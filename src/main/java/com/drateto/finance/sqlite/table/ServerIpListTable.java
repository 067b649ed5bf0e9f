/*
 * Keeps server entries in TB_SERVERIP_LIST, where each row holds PID, TYPE and IP text, and maps
 * them to and from KeyValueRecord as key, value and extra. ensureTable remembers a successful base
 * check in a flag shared by the whole class. initTable migrates an existing table or creates a new
 * one. insertRows writes each record in its own transaction, and readRecord turns the cursor's
 * current row back into a record.
 */
package com.drateto.finance.sqlite.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.drateto.finance.sqlite.record.KeyValueRecord;
import com.drateto.finance.sqlite.util.Logger;

import java.util.List;

/**
 * 	ServerIp清單資料庫Table<br>
 * 	Table名稱: TB_SERVERIP_LIST<br>
 * 	用來儲存ServerIp清單
 */
public class ServerIpListTable extends BaseTable {

	/**
	 * Static, so every instance shares it; after one success, no instance repeats the base check.
	 */
	private static boolean ready = false;

	public ServerIpListTable(SQLiteOpenHelper helper, String tableName, int version) {
		super(helper, tableName, version);
	}

	@Override
	public String getTableName() {
		return "TB_SERVERIP_LIST";
	}

	@Override
	public boolean initTable(SQLiteDatabase db) {
		// Any count other than -1 means the table is treated as existing and migrated; -1 creates
		// it. Either way the method returns true.
		if (countRows(db, getTableName()) != -1) {
			//如果資料表存在，則進行資料合併
			migrateData(db);
		} else {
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
		ready = super.ensureTable();
		return ready;
	}

	@Override
	public boolean createTable(SQLiteDatabase db) {
		Log.i(this.tableName, this.tableName + " TABLE TB_SERVERIP_LIST onCreate");
		boolean result;
		try{
			// All three data columns are NOT NULL, so a record whose key, value or extra is null
			// fails to insert. SQLiteDatabase.insert reports this by returning -1 instead of
			// throwing.
			db.execSQL( "CREATE TABLE IF NOT EXISTS TB_SERVERIP_LIST " +
					"(_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
						"PID TEXT NOT NULL, " +
						"TYPE TEXT NOT NULL, " +
						"IP TEXT NOT NULL" +
					");" );
			result = true;
		}catch(Exception e){
			Log.e(this.tableName, "ServerIPListTable.onCreate exception", e);
			result = false;
		}
		return result;
	}

	@Override
	public boolean upgradeTable(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.i(this.tableName, this.tableName + " TABLE TB_SERVERIP_LIST onUpgrade oldVersion=" + oldVersion + " newVersion=" + newVersion);
		return true;
	}

	@Override
	protected long insertRows(SQLiteDatabase db, List<?> recordList){
		int size = recordList.size();
		long result = -1;
		// One transaction per record, so earlier rows stay committed when a later one fails. The
		// cast sits outside the try, so a non-KeyValueRecord element throws out of the loop. The
		// method returns the last insert's row id or -1, and -1 also for an empty list.
		for (int i = 0; i < size; i++) {
			ContentValues values = toContentValues((KeyValueRecord) recordList.get(i));
			try{
				db.beginTransaction();
				result = db.insert(getTableName(), null, values);
				db.setTransactionSuccessful();
			}catch(SQLException e){
				e.printStackTrace();
				if(Logger.isEnabled()){
					Logger.log("TB_SERVERIP_LIST table insert encrypt data exception!");
				}
			}finally{
				db.endTransaction();
			}
		}
		return result;
	}

	/**
	 * 將KeyValueRecord轉換成ContentValues
	 */
	public ContentValues toContentValues(Object record) {
		KeyValueRecord keyValueRecord = null;
		ContentValues values = new ContentValues();
		if(record != null){
			keyValueRecord = (KeyValueRecord)record;
			values = new ContentValues();
			// Key goes to PID, value to TYPE and extra to IP; toKeyValueRecord reverses this
			// pairing and also puts _id into recordId.
			values.put("PID", keyValueRecord.getKey());
			values.put("TYPE", keyValueRecord.getValue());
			values.put("IP", keyValueRecord.getExtra());
		}
		return values;
	}

	/**
	 * Cursor讀取資料函數
	 */
	@Override
	public Object readRecord(Cursor cursor) {
		return toKeyValueRecord(cursor);
	}

	/**
	 * 將Cursor讀到的資料填入KeyValueRecord物件
	 */
	public KeyValueRecord toKeyValueRecord(Cursor cursor) {

		KeyValueRecord record = new KeyValueRecord();
		// The cursor must be on a row and must select _id, PID, TYPE and IP. A missing column
		// gives index -1, and reading that index throws.
		record.setRecordId(cursor.getInt(cursor.getColumnIndex("_id")));
		record.setKey(cursor.getString(cursor.getColumnIndex("PID")));
		record.setValue(cursor.getString(cursor.getColumnIndex("TYPE")));
		record.setExtra(cursor.getString(cursor.getColumnIndex("IP")));
		return record;
	}

}
