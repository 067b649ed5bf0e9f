/*
 * Keeps rows of pid, groupId, sname, sid and tts text in TB_STOCK_TTS and carries them in
 * ItemRecord objects as title, code, detail, category and region. ensureTable remembers a
 * successful base check in a flag shared by the whole class. initTable migrates an existing table
 * or creates a missing one. insertRows writes records one transaction at a time, and readRecord
 * rebuilds an ItemRecord from the cursor's current row.
 */
package com.drateto.finance.sqlite.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.drateto.finance.sqlite.record.ItemRecord;
import com.drateto.finance.sqlite.util.Logger;

import java.util.List;

/**
 * 	自選股TTS Table<br>
 * 	Table名稱: TB_STOCK_TTS<br>
 * 	用來儲存自選股TTS
 */
public class StockTtsTable extends BaseTable {

	/**
	 * Static, so one success in any instance lets every later ensureTable call return true at
	 * once.
	 */
	private static boolean ready = false;

	public StockTtsTable(SQLiteOpenHelper helper, String tableName, int version) {
		super(helper, tableName, version);
	}

	@Override
	public String getTableName() {
		return "TB_STOCK_TTS";
	}

	@Override
	public boolean initTable(SQLiteDatabase db) {
		// A count of -1 is read as "table absent" and triggers createTable; any other count
		// triggers migrateData. The return value is true in both cases.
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
		ready = super.ensureTable();
		return ready;
	}

	@Override
	public boolean createTable(SQLiteDatabase db) {
		Log.i(this.tableName, this.tableName+" TABLE TB_STOCK_TTS onCreate");
		boolean result;
		try{
			// pid, groupId and sid are NOT NULL, so an ItemRecord with a null title, code or
			// category fails to insert. tts defaults to 0 only when it is left out, but
			// toContentValues always sets it for a non-null record, so a null region stores NULL.
			db.execSQL("CREATE TABLE IF NOT EXISTS TB_STOCK_TTS ("+
							"_id INTEGER PRIMARY KEY AUTOINCREMENT, "+
							"pid TEXT NOT NULL, "+
							"groupId TEXT NOT NULL, "+
							"sname TEXT, "+
							"sid TEXT NOT NULL, "+
							"tts TEXT DEFAULT 0"+
						");");
			result = true;
		}catch(Exception e){
			Log.e(this.tableName, "StockTTSTable.onCreate exception", e);
			result = false;
		}
		return result;
	}

	@Override
	public boolean upgradeTable(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.i(this.tableName, this.tableName + " TABLE TB_STOCK_TTS onUpgrade oldVersion="+oldVersion+" newVersion="+newVersion);
		return true;
	}

	@Override
	protected long insertRows(SQLiteDatabase db, List<?> recordList){
		int size = recordList.size();
		long result = -1;
		// Per-record transactions keep earlier inserts committed if a later one fails. The
		// ItemRecord cast happens before the try, so a wrong element type throws out of the loop.
		// The method returns the last row id, or -1 when the list is empty or the last insert
		// fails.
		for (int i = 0; i < size; i++) {
			ContentValues values = toContentValues((ItemRecord) recordList.get(i));
			try{
				db.beginTransaction();
				result = db.insert(getTableName(), null, values);
				db.setTransactionSuccessful();
			}catch(SQLException e){
				e.printStackTrace();
				if(Logger.isEnabled()){
					Logger.log("TB_STOCK_TTS table insert encrypt data exception!");
				}
			}finally{
				db.endTransaction();
			}
		}
		return result;
	}

	/**
	 * 將ItemRecord轉換成ContentValues
	 */
	public ContentValues toContentValues(Object record) {
		ItemRecord itemRecord = null;
		ContentValues values = new ContentValues();
		if(record != null){
			itemRecord = (ItemRecord)record;
			values = new ContentValues();
			// Title goes to pid, code to groupId, detail to sname, category to sid and region to
			// tts; toItemRecord reads them back in the same pairing.
			values.put("pid", itemRecord.getTitle()); 
			values.put("groupId", itemRecord.getCode());
			values.put("sname", itemRecord.getDetail());
			values.put("sid", itemRecord.getCategory());
			values.put("tts", itemRecord.getRegion()); 
		}
		return values;
	}

	/**
	 * Cursor讀取資料函數
	 */
	@Override
	public Object readRecord(Cursor cursor) {
		return toItemRecord(cursor);
	}

	/**
	 * 將Cursor讀到的資料填入ItemRecord物件
	 */
	public ItemRecord toItemRecord(Cursor cursor) {

		ItemRecord record = new ItemRecord();
		record.setRecordId(cursor.getInt(cursor.getColumnIndex("_id")));
		// The cursor must be on a row and must select all six columns, since a missing column
		// yields index -1 and reading that index throws.
		record.setTitle(cursor.getString(cursor.getColumnIndex("pid")));
		record.setCode(cursor.getString(cursor.getColumnIndex("groupId")));
		record.setDetail(cursor.getString(cursor.getColumnIndex("sname")));
		record.setCategory(cursor.getString(cursor.getColumnIndex("sid")));
		record.setRegion(cursor.getString(cursor.getColumnIndex("tts")));
		return record;
	}
}
