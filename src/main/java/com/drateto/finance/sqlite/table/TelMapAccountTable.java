/*
 * Maps Tel keys to Account values in TelMapAccountTable. Its composite primary key lets one Tel
 * hold several accounts but rejects a repeated Tel-Account pair. insertRows takes Hashtables and
 * passes each pair through CryptoUtil.encryptIfEnabled, while saveAccount replaces a Tel's rows
 * with one pair stored as given. getAccount and deleteByTel match Tel by its exact text, and
 * readRecord loads the whole cursor into a Hashtable without decrypting. deleteByTel, getAccount
 * and saveAccount each open a database from the helper and close it before returning.
 */
package com.drateto.finance.sqlite.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.drateto.finance.sqlite.util.CryptoUtil;
import com.drateto.finance.sqlite.util.Logger;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Tel與Account對應Table<br>
 * Table名稱: TelMapAccountTable<br>
 */
public class TelMapAccountTable extends BaseTable {

	/**
	 * Static and shared by every instance; set once a base ensureTable call succeeds.
	 */
	private static boolean ready = false;

	public TelMapAccountTable(SQLiteOpenHelper helper, String tableName, int version) {
		super(helper, tableName, version);
	}

	@Override
	public String getTableName() {
		return "TelMapAccountTable";
	}

	@Override
	public boolean initTable(SQLiteDatabase db) {
		// A count other than -1 leads to migrateData, and -1 leads to createTable; the method
		// returns true regardless.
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
		Log.i(this.tableName, this.tableName + " TABLE TelMapAccountTable onCreate");
		boolean result;
		try{
			// There is no _id column; the pair (Tel, Account) is the key, so inserting the same
			// pair twice fails, while different accounts for one Tel are allowed.
			db.execSQL( "CREATE TABLE IF NOT EXISTS TelMapAccountTable " +
					"(Tel TEXT NOT NULL, " +
					"Account TEXT NOT NULL, " +
					"PRIMARY KEY (Tel, Account)" +
					");" );
			result = true;
		}catch(Exception e){
			Log.e(this.tableName, "TelMapAccountTable.onCreate exception", e);
			result = false;
		}
		return result;
	}

	@Override
	public boolean upgradeTable(SQLiteDatabase db,int oldVersion, int newVersion) {
		Log.i(this.tableName, this.tableName + " TABLE TelMapAccountTable onUpgrade oldVersion=" + oldVersion + " newVersion=" + newVersion);
		return true;
	}

	@Override
	protected long insertRows(SQLiteDatabase db, List<?> recordList){
		int size = recordList.size();
		long result = -1;
		// All entries of one Hashtable share a transaction, so a thrown SQLException rolls back
		// every row from that Hashtable. A duplicate pair only makes insert return -1, so the
		// other entries still commit. Each entry is wrapped in its own one-entry Hashtable because
		// toContentValues keeps only the last pair it iterates. The method returns the last
		// insert's result, or -1 for an empty list.
		for(int i = 0; i < size; i++){
			Hashtable<String, String> record = (Hashtable<String, String>) recordList.get(i);
			try{
				db.beginTransaction();
				for(Map.Entry<String, String> entry : record.entrySet()){
					Hashtable<String, String> single = new Hashtable<String, String>();
					single.put(entry.getKey(), entry.getValue());
					result = db.insert(getTableName(), null, toContentValues(single));
				}
				db.setTransactionSuccessful();
			}catch(SQLException e){
				e.printStackTrace();
				if(Logger.isEnabled()){
					Logger.log("TelMapAccountTable table insert encrypt data exception!");
				}
			}finally{
				db.endTransaction();
			}
		}
		return result;
	}

	/**
	 * 將Hashtable轉換成ContentValues
	 */
	public ContentValues toContentValues(Object record) {
		Hashtable<String, String> hashtable = null;
		ContentValues values = new ContentValues();
		if(record != null){
			hashtable = (Hashtable<String, String>)record;
			values = new ContentValues();
			Set<Map.Entry<String, String>> keySet = hashtable.entrySet();
			Iterator<Map.Entry<String, String>> iterator = keySet.iterator();
			// Each pass overwrites the Tel and Account keys, so with several entries only the one
			// iterated last survives, and Hashtable iteration order is unspecified.
			while(iterator.hasNext()){
				Map.Entry<String, String> entry = iterator.next();
				String tel = entry.getKey();
				String encryptedTel = CryptoUtil.encryptIfEnabled(tel);
				String account = entry.getValue();
				String encryptedAccount = CryptoUtil.encryptIfEnabled(account);
				values.put("Tel", encryptedTel);
				values.put("Account", encryptedAccount);
			}
		}
		return values;
	}

	/**
	 * Cursor讀取資料函數
	 */
	@Override
	public Object readRecord(Cursor cursor) {
		Hashtable<String, String> hashtable = new Hashtable<String, String>();
		// Unlike the sibling tables, this reads every row starting from the first, not just the
		// current one, and leaves the cursor past the last row. A Tel seen twice keeps the account
		// read last. Values come back exactly as stored, encrypted or not.
		if(cursor != null && cursor.moveToFirst()){
			int count = cursor.getCount();
			for(int i = 0; i < count; i++){
				String tel = cursor.getString(cursor.getColumnIndex("Tel"));
				String account = cursor.getString(cursor.getColumnIndex("Account"));
				hashtable.put(tel, account);
				cursor.moveToNext();
			}
		}
		return hashtable;
	}

	/**
	 * 依Tel刪除對應資料
	 */
	public boolean deleteByTel(String tel) {
		SQLiteDatabase weaverDB = null; 
		boolean result = false;
		try{
			weaverDB = helper.getWritableDatabase();
			int affected = weaverDB.delete("TelMapAccountTable", "Tel = ?", new String[]{ tel }); 
			// delete returns the number of rows removed, so any call that does not throw returns
			// true, including one that matched nothing.
			if(affected >= 0){
				result = true;
			}else{
				result = false;
			}
		}catch(Exception e){
			Log.e(this.tableName, "TelMapAccountTable.deleteValue exception", e);
			result = false;
		}finally{
			if(weaverDB != null){
				weaverDB.close();
			}
		}
		return result;
	}

	/**
	 * 依Tel名稱查詢預設帳號
	 */
	public String getAccount(String tel) {
		Cursor cursor = null;
		SQLiteDatabase weaverDB = null;
		String result = null;
		try {
			weaverDB = helper.getReadableDatabase();
			cursor = weaverDB.rawQuery("SELECT Account FROM TelMapAccountTable WHERE Tel = ? ", new String[]{ tel });
			// If one Tel has several accounts, the first row the query returns wins; no match, or
			// an exception, leaves the result null.
			if(cursor != null && cursor.moveToFirst()){
				result = cursor.getString(0);
			}
		} catch (Exception e) {
			Log.e(tableName, "TelMapAccountTable.getValue exception", e);
		}finally{
			if(cursor != null){
				cursor.close();
			}
			if(weaverDB != null){
				weaverDB.close();
			}
		}
		return result;
	}

	/**
	 * 儲存Tel對應的帳號，已有資料時先移除
	 */
	public boolean saveAccount(String tel, String account) {
		SQLiteDatabase weaverDB = null;
		boolean result = false;
		// The lookup, delete and insert each open and close their own database and do not form one
		// transaction. The delete removes every row for the Tel, not only the one getAccount
		// returned.
		String acct = getAccount(tel);
		if(acct != null){ //已設預設帳號,先移除
			deleteByTel(tel);
		}
		try {
			weaverDB = helper.getWritableDatabase();
			ContentValues values = new ContentValues();
			// Tel and Account are stored as given, without CryptoUtil.encryptIfEnabled, unlike
			// rows written through insertRows.
			values.put("Tel", tel);
			values.put("Account", account);
			long ret = weaverDB.insert("TelMapAccountTable", null, values);
			// insert returns -1 on failure, including a duplicate Tel-Account pair, and that
			// leaves the result false.
			if(ret >=0 ){
				result = true;
			}
		} catch (Exception e) {
			Log.e(tableName, "TelMapAccountTable.setValue exception", e);
		}finally{
			if(weaverDB != null){
				weaverDB.close();
			}
		}
		return result;
	}
}
