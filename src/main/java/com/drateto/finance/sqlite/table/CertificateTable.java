/*
 * Stores certificate entries keyed by the pair (PID, UID): password, expiration date, serial,
 * private key blob and type. There are two write paths. The BaseTable hooks insertRows and
 * toContentValues encrypt every map value through CryptoUtil. saveEntry and updatePassword write
 * the arguments exactly as given. The public entry methods open the helper's writable database
 * themselves and close it in finally. queryEntry and clearTable instead use a database the caller
 * supplies and hand back a cursor for the caller to close. The readX helpers each pull one column
 * from a cursor and return it as stored, without decryption.
 */
package com.drateto.finance.sqlite.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.util.Log;

import com.drateto.finance.sqlite.util.CryptoUtil;
import com.drateto.finance.sqlite.util.Logger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class CertificateTable extends BaseTable {
	
	/**
	 * Static and shared by all instances. No method shown in this class resets it once it is true.
	 */
	private static boolean tableReady = false;
	
	public CertificateTable(SQLiteOpenHelper openHelper, String generatedName, int dataVersion) {
		super(openHelper, generatedName, dataVersion);
	}

	public String readPid(Cursor cursor) {
		// getColumnIndex returns -1 when the cursor lacks the column, and reading at -1 fails.
		// This holds for every reader below.
		return cursor.getString(cursor.getColumnIndex("PID"));
	}
	
	public String readUid(Cursor cursor) {
		return cursor.getString(cursor.getColumnIndex("UID"));
	}
	
	public String readSecondary(Cursor cursor) {
		return cursor.getString(cursor.getColumnIndex(""));
	}
	
	public String readPassword(Cursor cursor) {
		return cursor.getString(cursor.getColumnIndex("CA_PASSWORD"));
	}
	
	public String readExpirationDate(Cursor cursor) {
		return cursor.getString(cursor.getColumnIndex("CA_EXPIRATION_DATE"));
	}
	
	public String readSerial(Cursor cursor) {
		return cursor.getString(cursor.getColumnIndex("CA_SERIAL"));
	}
	
	public byte[] readPrivateKey(Cursor cursor) {
		// Returns the blob exactly as stored, which is encrypted when it was written through
		// toContentValues.
		return cursor.getBlob(cursor.getColumnIndex("CA_PRIVATE_KEY"));
	}
	
	public String readType(Cursor cursor) {
		return cursor.getString(cursor.getColumnIndex("CA_TYPE"));
	}
	
	@Override
	public String getTableName() {
		return "";
	}
	
	@Override
	public boolean initTable(SQLiteDatabase db) {
		// A count of -1 means absent, so the table is created. Any other count, including 0, runs
		// migrateData.
		if (countRows(db, "") != -1) {
			migrateData(db);
		} else {
			createTable(db);
		}
		return true;
	}
		
	@Override
	public boolean ensureTable() {
		if (tableReady) return true;
		tableReady = super.ensureTable();
		return tableReady;
	}

	@Override
	public boolean createTable(SQLiteDatabase db) {
		Log.i(tableName, tableName + " TABLE CA onCreate");
		try {
			// The composite key allows one row per (PID, UID). A second plain insert of the same
			// pair fails, which is why saveEntry checks for an existing row first.
			db.execSQL("CREATE TABLE IF NOT EXISTS CA (" +
					"PID TEXT NOT NULL, " + 
					"UID TEXT NOT NULL, " + 
					"CA_CN TEXT, " + 
					"CA_PASSWORD TEXT, " + 
					"CA_EXPIRATION_DATE TEXT, " + 
					"CA_SERIAL TEXT, " + 
					"CA_PRIVATE_KEY BLOB, " + 
					"CA_TYPE TEXT, " + 
					"PRIMARY KEY (PID, UID)" +
				");");
		} catch (Exception e) {
			Log.e(tableName, "CATable.onCreate exception", e);
			return false;
		}
		return true;
	}

	@Override
	public boolean upgradeTable(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.i(tableName, tableName + " TABLE CA onUpgrade oldVersion=" + oldVersion + " newVersion=" + newVersion);
		// Databases older than version 11 get the CA_TYPE column added. If the ALTER fails, for
		// example because the column already exists, the error is only logged and the upgrade
		// still returns true.
		if (oldVersion < 11) {
			try {
				db.execSQL("ALTER TABLE CA ADD COLUMN CA_TYPE TEXT ;");
			} catch (Exception e) {
				Log.e(tableName, "CATable.onUpgrade exception", e);
			}
		}
		return true;
	}
	
	@Override
	protected long insertRows(SQLiteDatabase db, List<?> entityList) {
		// Returns only the last insert's row id. An empty list returns -1, and so does a last
		// insert that fails.
		long id = -1L;
		for (int i = 0, size = entityList.size(); i < size; i++) {
			@SuppressWarnings("unchecked")
			Map<String, Object> entity = ((Map<String, Object>) entityList.get(i));
			ContentValues values = toContentValues(entity);
			try {
				db.beginTransaction();
				id = db.insert("", null, values);
				db.setTransactionSuccessful();
			} catch (SQLException e) {
				e.printStackTrace();
				if (Logger.isEnabled()) Logger.log("CA table insert encrypt data exception!");
			} finally {
				db.endTransaction();
			}
		}
		return id;
	}

	/**
	 * Each map key becomes a column of the same name. A CA_PRIVATE_KEY value must be a byte[] and
	 * goes through encryptBytesIfEnabled. Every other value is cast to String and goes through
	 * encryptIfEnabled, so a non-String value throws ClassCastException. A null key throws on
	 * equals.
	 */
	public ContentValues toContentValues(Object value) {
		ContentValues values = new ContentValues();
		if (value != null) {
			@SuppressWarnings("unchecked")
			Map<String, Object> map = (Map<String, Object>) value;
			values = new ContentValues();
			Iterator<Entry<String, Object>> entries = map.entrySet().iterator();
			Entry<String, Object> entry;
			String key;
			while (entries.hasNext()) {
				entry = entries.next();
				key = entry.getKey();
				if (key.equals("CA_PRIVATE_KEY")) {
					values.put(key, CryptoUtil.encryptBytesIfEnabled((byte[])entry.getValue()));
				} else {
					values.put(key, CryptoUtil.encryptIfEnabled((String)entry.getValue()));
				}
			}
		}
		return values;
	}

	@Override
	public Object readRecord(Cursor cursor) {
		// Fills the same keys that toContentValues accepts, holding the raw stored values.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("PID", cursor.getString(cursor.getColumnIndex("PID")));
		map.put("UID", cursor.getString(cursor.getColumnIndex("UID")));
		map.put("", cursor.getString(cursor.getColumnIndex("")));
		map.put("CA_PASSWORD", cursor.getString(cursor.getColumnIndex("CA_PASSWORD")));
		map.put("CA_EXPIRATION_DATE", cursor.getString(cursor.getColumnIndex("CA_EXPIRATION_DATE")));
		map.put("CA_SERIAL", cursor.getString(cursor.getColumnIndex("CA_SERIAL")));
		map.put("CA_PRIVATE_KEY", cursor.getBlob(cursor.getColumnIndex("CA_PRIVATE_KEY")));
		map.put("CA_TYPE", cursor.getString(cursor.getColumnIndex("CA_TYPE")));
		return map;
	}
	
	public void deleteEntry(String pid, String uid) {
		SQLiteDatabase db = null;
		try {
			db = helper.getWritableDatabase();
			// The composite key means at most one row matches.
			db.delete("", "PID = ? AND UID = ?", new String[]{pid, uid});
		} catch (Exception e) {
			Log.e(tableName, "CATable.delete exception", e);
		} finally {
			if (db != null) db.close();
		}
	}
	
	/**
	 * Returns a cursor already on its first row, or null when nothing matches or the query throws.
	 * The caller must close a returned cursor, and the database stays open.
	 */
	public Cursor queryEntry(SQLiteDatabase db, String pid, String uid) {
		Cursor c = null;
		SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
		queryBuilder.setTables("");
		try {
			c = queryBuilder.query(db, null, "PID = ? AND UID = ?", new String[]{pid, uid}, null, null, null);
			if (c != null) {
				if (c.moveToFirst()) {
					return c;
				} else {
					c.close();
					c = null;
				}
			}
		} catch (Exception e) {
			Log.e(tableName, "CATable.query exception", e);
		}
		return null;
	}
	
	/**
	 * Deletes nothing. It queries every row and returns a cursor positioned on the first one, or
	 * null when there are none or an error occurs. The caller closes the cursor.
	 */
	public Cursor clearTable(SQLiteDatabase db) {
		Cursor c = null;
		try {
			c = db.query("", null, null, null, null, null, null);
			if (c != null) {
				if (c.moveToFirst()) {
					return c;
				} else {
					c.close();
					c = null;
				}
			}
		} catch (Exception e) {
			Log.e(tableName, "CATable.queryALL exception", e);
		}
		return null;
	}

	/**
	 * Acts as an upsert. It updates when queryEntry finds the pair and inserts otherwise. Success
	 * means a row id of 0 or more on insert, or at least one row changed on update. dv is stored
	 * as CA_PASSWORD, and no value passes through CryptoUtil.
	 */
	public boolean saveEntry(String pid, String uid, String cn, String dv,
							 String expirationDate, String serial, byte[] priKey,
							 String type) 
	{
		boolean result = false;
		SQLiteDatabase db = null;
		Cursor c = null;
		try {
			db = helper.getWritableDatabase();
			c = queryEntry(db, pid, uid);
			ContentValues values = new ContentValues();
			values.put("PID", pid);
			values.put("UID", uid);
			values.put("", cn);
			values.put("CA_PASSWORD", dv);
			values.put("CA_EXPIRATION_DATE", expirationDate);
			values.put("CA_SERIAL", serial);
			values.put("CA_PRIVATE_KEY", priKey);
			values.put("CA_TYPE", type);
			if (c == null) {
				result = db.insert("", null, values) >= 0;
			} else {
				result = db.update("", values, "PID = ? AND UID = ?", new String[]{pid, uid}) > 0;
			}
		} catch (Exception e) {
			Log.e(tableName, "CATable.insert exception", e);
		} finally {
			// The cursor from queryEntry is closed before the database it came from.
			if (c != null) {
				c.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return result;
	}

	/**
	 * Changes only an existing row and never inserts, so a pair with no row returns false. PID and
	 * UID are written back with their own values, and the password and key are stored without
	 * CryptoUtil.
	 */
	public boolean updatePassword(String pid, String uid, byte[] priKey, String password) {
		boolean result = false;
		SQLiteDatabase db = null;
		try {
			db = helper.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("PID", pid);
			values.put("UID", uid);
			values.put("CA_PRIVATE_KEY", priKey);
			values.put("CA_PASSWORD", password);
			result = db.update("", values, "PID = ? AND UID = ?", new String[]{pid, uid}) > 0;
		} catch (Exception e) {
			Log.e(tableName, "CATable.updatePwd exception", e);
		} finally {
			if (db != null) db.close();
		}
		return result;
	}
}
