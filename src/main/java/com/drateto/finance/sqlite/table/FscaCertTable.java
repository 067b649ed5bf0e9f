/*
 * Keeps one row of certificate material per (PID, UID) pair in an SQLite table named FSCA, holding
 * text fields plus four byte-array columns. initTable treats a row count of -1 as a missing table
 * and creates it, and otherwise hands off to migrateData; ensureTable caches its first success in
 * a static flag. The bulk path insertRows runs each map through toContentValues, which encrypts
 * values through CryptoUtil, while saveRecord, resetRecord, clearCsr, updatePfx and updateCert
 * write their arguments as given. Each of those public writers, and deleteRow, opens a writable
 * database from helper and closes it in finally. cursorToMap and the get* accessors read the
 * current cursor row back by column name.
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

public class FscaCertTable extends BaseTable {

	/**
	 * Static, so one flag serves every instance for the life of the process; once true,
	 * ensureTable stops calling the superclass.
	 */
	private static boolean ready = false;

	@Override
    public Object readRecord(Cursor cursor) {
        // Hands the base class a map keyed by column name for each row; see cursorToMap.
        return cursorToMap(cursor);
    }

    public FscaCertTable(SQLiteOpenHelper helper, String tableName, int version) {
        super(helper, tableName, version);
    }

	/**
	 * Each accessor from here to getSdate reads one column of the cursor's current row by name, so
	 * the cursor must already be positioned on a row.
	 */
	public String getPid (Cursor cursor) {
		return cursor.getString(cursor.getColumnIndex("PID"));
	}

	public String getUid (Cursor cursor) {
		return cursor.getString(cursor.getColumnIndex("UID"));
	}

	public String getCn (Cursor cursor) {
		return cursor.getString(cursor.getColumnIndex("CA_CN"));
	}

	public String getPassword (Cursor cursor) {
		return cursor.getString(cursor.getColumnIndex("CA_PASSWORD"));
	}

	public String getExpirationDate (Cursor cursor) {
		return cursor.getString(cursor.getColumnIndex("CA_EXPIRATION_DATE"));
	}

	public String getSerial (Cursor cursor) {
		return cursor.getString(cursor.getColumnIndex("CA_SERIAL"));
	}

	/**
	 * CA_PRIVATE_KEY, CA_PFX, CA_ISS_USER and CA_SUBJECT are read as byte arrays, matching the
	 * keys toContentValues treats as binary.
	 */
	public byte[] getPrivateKey (Cursor cursor) {
		return cursor.getBlob(cursor.getColumnIndex("CA_PRIVATE_KEY"));
	}

    public String getCsr (Cursor cursor) {
        return cursor.getString(cursor.getColumnIndex("CA_CSR"));
    }

    public String getRsaKey(Cursor cursor) {
		return cursor.getString(cursor.getColumnIndex("CA_RSA_KEY"));
	}

	public String getCert (Cursor cursor) {
		return cursor.getString(cursor.getColumnIndex("CA_CERT"));
	}

    public String getOu (Cursor cursor) {
        return cursor.getString(cursor.getColumnIndex("CA_OU"));
    }

	public byte[] getPfx (Cursor cursor) {
		return cursor.getBlob(cursor.getColumnIndex("CA_PFX"));
	}

    public String getType (Cursor cursor) {
        return cursor.getString(cursor.getColumnIndex("CA_TYPE"));
    }

    public String getStatus (Cursor cursor) {
        return cursor.getString(cursor.getColumnIndex("CA_STATUS"));
    }

    public byte[] getIssUser (Cursor cursor) {
        return cursor.getBlob(cursor.getColumnIndex("CA_ISS_USER"));
    }

    public byte[] getSubject (Cursor cursor) {
        return cursor.getBlob(cursor.getColumnIndex("CA_SUBJECT"));
    }

    public String getSdate (Cursor cursor) {
        return cursor.getString(cursor.getColumnIndex("CA_SDATE"));
    }

	@Override
	public String getTableName() {
		// Returns the fixed name FSCA whatever tableName the constructor received; the SQL in this
		// class also names FSCA directly, while the log tags use the tableName field.
		return "FSCA";
	}

	@Override
	public boolean initTable(SQLiteDatabase db) {
		boolean result = false;
		try {
			// check the table exist or not
			long rowCount = countRows(db, "FSCA");

			// if table not exist, create table
			if(rowCount == -1) {
				createTable(db);
			} else {
				// An existing table is passed to the superclass migration instead of being
				// recreated.
				migrateData(db);
			}
			result = true;
		} catch(Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Delegates to the superclass until it succeeds once; the success is
	 * cached in a static flag shared by all instances.
	 *
	 * @return true if the table is ready for use.
	 */
	@Override
	public boolean ensureTable() {
	    if (ready) {
	        return true;
	    }

	    // A false result is not cached, so the next call tries the superclass again.
	    ready = super.ensureTable();
	    return  ready;
	  }

	@Override
	public boolean createTable(SQLiteDatabase db) {
		Log.i(tableName, tableName + " TABLE FSCA onCreate");

		boolean result = true;
		StringBuilder sb;
        try {
                sb = new StringBuilder();

                // PID & UID should be unique.
                sb.append("CREATE TABLE IF NOT EXISTS FSCA (");
				sb.append("PID TEXT NOT NULL, ");
				sb.append("UID TEXT NOT NULL, ");
				sb.append("CA_CN TEXT, ");
				sb.append("CA_PASSWORD TEXT, ");
				sb.append("CA_EXPIRATION_DATE TEXT, ");
				sb.append("CA_SERIAL TEXT, ");
				sb.append("CA_PRIVATE_KEY BLOB, ");
				sb.append("CA_CSR TEXT, ");
				sb.append("CA_RSA_KEY TEXT, ");
				sb.append("CA_CERT TEXT, ");
				sb.append("CA_OU TEXT, ");
				sb.append("CA_PFX BLOB, ");
                sb.append("CA_TYPE TEXT, ");
				sb.append("CA_STATUS TEXT, ");
				sb.append("CA_ISS_USER BLOG, ");
				sb.append("CA_SUBJECT BLOG, ");
				sb.append("CA_SDATE TEXT, ");
				// The composite key allows only one row per (PID, UID); a second insert with the
				// same pair fails, which is why saveRecord and resetRecord query first and update
				// instead.
				sb.append("PRIMARY KEY (PID, UID));");

                db.execSQL(sb.toString());
        } catch (Exception e) {
                Log.e(tableName, "FSCATable.onCreate exception", e);
                result = false;
        }

        return result;
	}

	@Override
	public boolean upgradeTable(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.i(tableName, tableName + " TABLE FSCA onUpgrade oldVersion="+oldVersion+" newVersion="+newVersion);

		// Each version step has its own try, so a failed step is logged and sets result to false
		// but does not stop the later steps. Example: oldVersion 12 skips the first block and runs
		// the blocks for versions below 13 and 14.
		boolean result = true;

        try {
            if(oldVersion < 11) {
                // SQLite accepts ALTER TABLE ... ADD without the COLUMN keyword, so this has the
                // same effect as the statements below.
                db.execSQL("ALTER TABLE FSCA ADD CA_TYPE TEXT ;");
            }
		} catch (Exception e) {
			Log.e(tableName, "FSCATable.onUpgrade exception", e);
			result = false;
		}

		try {
			if(oldVersion < 13) {
				db.execSQL("ALTER TABLE FSCA ADD COLUMN CA_OU TEXT ;");
			}
		} catch (Exception e) {
			Log.e(tableName, "FSCATable.onUpgrade exception", e);
			result = false;
		}

		try {
			if(oldVersion < 14) {
				// All three ALTERs share one try, so if the first throws, for example because the
				// column already exists, the other two are not attempted.
				db.execSQL("ALTER TABLE FSCA ADD COLUMN CA_ISS_USER BLOG;");
				db.execSQL("ALTER TABLE FSCA ADD COLUMN CA_SUBJECT BLOG;");
				db.execSQL("ALTER TABLE FSCA ADD COLUMN CA_SDATE TEXT;");
			} 
		} catch (Exception e) {
			Log.e(tableName, "FSCATable.onUpgrade 14 exception", e);
			e.printStackTrace();
			result = false;
		}

		return result;
	}

	@Override
	protected long insertRows(SQLiteDatabase db, List<?> objects) {

		// Holds the row id from the most recent insert, so the method returns the last row's
		// outcome rather than a count; an empty list returns -1. Example: three maps stored as
		// rows 5, 6 and 7 return 7.
		long index = -1;
        int count = objects.size();
		ContentValues values;

		for(int i = 0; i < count; i ++) {
			// Every element must be a map; anything else throws ClassCastException outside the try
			// and ends the loop.
			values = toContentValues((HashMap) objects.get(i));
			try {
				// Each row gets its own transaction, so a failure on one row does not roll back
				// rows already inserted.
				db.beginTransaction();
				index = db.insert("FSCA", null, values);
				db.setTransactionSuccessful();
			} catch(SQLException ex) {
				ex.printStackTrace();

				if(Logger.isEnabled()) {
					Logger.log("FSCA table insert encrypt data exception!");
				}

				// The failed row is skipped and the loop moves on; finally still calls
				// endTransaction before the next iteration.
				continue;
			} finally {
				db.endTransaction();
			}

		}
		return index;
	}

	public ContentValues toContentValues (Object object) {
		ContentValues values = new ContentValues();

        // A null argument yields an empty ContentValues.
        if (object != null) {
            Map<String, Object> map = (Map<String, Object>) object;
            values = new ContentValues();

            Iterator<Map.Entry<String, Object>> i = map.entrySet().iterator();
            while (i.hasNext()) {
				Map.Entry<String, Object> entry = i.next();
				String key = entry.getKey();

				// Only these four keys are treated as byte arrays; a null value is stored as SQL
				// NULL, and any other value is encrypted when CryptoUtil has encryption enabled.
				if(key.equals("CA_PRIVATE_KEY") || key.equals("CA_PFX")
						|| key.equals("CA_ISS_USER") || key.equals("CA_SUBJECT") ) {
					byte [] data = (byte[]) entry.getValue();
					if(data == null) {
						values.putNull(key);
					} else {
						byte[] encrypt = CryptoUtil.encryptBytesIfEnabled(data);
						values.put(key, encrypt);
					}
				} else {
					// Every other key must hold a String or null, otherwise the cast throws
					// ClassCastException.
					String oldValue = (String) entry.getValue();
					String newValue = CryptoUtil.encryptIfEnabled(oldValue);
					values.put(key, newValue);
				}
            }
        }

        return values;
	}

	public Map<String, Object> cursorToMap(Cursor cursor) {
        // Copies all seventeen columns of the current row exactly as stored; this method does not
        // call CryptoUtil.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("PID", cursor.getString(cursor.getColumnIndex("PID")));
        map.put("UID", cursor.getString(cursor.getColumnIndex("UID")));
        map.put("CA_CN", cursor.getString(cursor.getColumnIndex("CA_CN")));
        map.put("CA_PASSWORD", cursor.getString(cursor.getColumnIndex("CA_PASSWORD")));
        map.put("CA_EXPIRATION_DATE", cursor.getString(cursor.getColumnIndex("CA_EXPIRATION_DATE")));
        map.put("CA_SERIAL", cursor.getString(cursor.getColumnIndex("CA_SERIAL")));
        map.put("CA_PRIVATE_KEY", cursor.getBlob(cursor.getColumnIndex("CA_PRIVATE_KEY")));
        map.put("CA_CSR", cursor.getString(cursor.getColumnIndex("CA_CSR")));
        map.put("CA_RSA_KEY", cursor.getString(cursor.getColumnIndex("CA_RSA_KEY")));
        map.put("CA_CERT", cursor.getString(cursor.getColumnIndex("CA_CERT")));
        map.put("CA_OU", cursor.getString(cursor.getColumnIndex("CA_OU")));
        map.put("CA_PFX", cursor.getBlob(cursor.getColumnIndex("CA_PFX")));
        map.put("CA_TYPE", cursor.getString(cursor.getColumnIndex("CA_TYPE")));
        map.put("CA_STATUS", cursor.getString(cursor.getColumnIndex("CA_STATUS")));
        map.put("CA_ISS_USER", cursor.getBlob(cursor.getColumnIndex("CA_ISS_USER")));
        map.put("CA_SUBJECT", cursor.getBlob(cursor.getColumnIndex("CA_SUBJECT")));
        map.put("CA_SDATE", cursor.getString(cursor.getColumnIndex("CA_SDATE")));
        return map;
    }

	/**
	 * Deletes the row matching both keys, and a pair with no row simply deletes nothing; errors
	 * are logged and swallowed, and the caller gets no result.
	 */
	public void deleteRow(String pid, String uid) {
		SQLiteDatabase db = null;
		try {
			db = helper.getWritableDatabase();
			db.delete("FSCA", "PID = ? AND UID = ? ", new String[] { pid, uid });
		} catch(Exception e) {
			Log.e(tableName, "FSCATable.delete exception", e);
		} finally {
			if (db != null) {
				db.close();
			}
		}
	}

	/**
	 * Returns a cursor already on the first matching row, or null when nothing matches or the
	 * query throws. The caller owns a non-null cursor and must close it; db stays open.
	 */
	public Cursor queryRecord(SQLiteDatabase db, String pid, String uid) {
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		qb.setTables("FSCA");


		try {
			// Do the query
			Cursor cursor = qb.query(db,
						null,
						"PID = ? AND UID = ? ",
						new String[] { pid, uid },
						null,
						null,
						null);

				if (cursor != null) {
					if(cursor.moveToFirst()) {
						return cursor;
					} else {
						// An empty cursor is closed here so that only a positioned cursor ever
						// reaches the caller.
						cursor.close();
					}
				} else {
					return null;
				}
			} catch (Exception e) {
				Log.e(tableName, "FSCATable.query exception", e);
				return null;
			}
		return null;
	}

	/**
	 * Upserts one row keyed by pid and uid, returning true when the insert or update takes effect.
	 */
	public boolean saveRecord (String pid, String uid, String cn, String password, String expiration_date, String serial,
							   byte[] private_key, String csr, String rsa_key, String cert, String ou,
							   byte[] pfx, String type, String status, byte[] issUser, byte[] subject, String sdate ) {

		boolean result = false;
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = helper.getWritableDatabase();
			cursor = queryRecord(db, pid, uid);

			// A null cursor covers both a missing row and a failed query; either way every field
			// is inserted, and null arguments are stored as NULL.
			if(cursor == null) {
				ContentValues values = new ContentValues();
				long index;

				values.put("PID", pid);
				values.put("UID", uid);
				values.put("CA_CN", cn);
				values.put("CA_PASSWORD", password);
				values.put("CA_EXPIRATION_DATE", expiration_date);
				values.put("CA_SERIAL", serial);
				values.put("CA_PRIVATE_KEY", private_key);
				values.put("CA_CSR", csr);
				values.put("CA_RSA_KEY", rsa_key);
				values.put("CA_CERT", cert);
				values.put("CA_OU", ou);
				values.put("CA_PFX", pfx);
				values.put("CA_TYPE", type);
				values.put("CA_STATUS", status);
				values.put("CA_ISS_USER", issUser);
				values.put("CA_SUBJECT", subject);
				values.put("CA_SDATE", sdate);

				index = db.insert("FSCA", null, values);
				if(index >= 0) {
					result = true;
				}
			} else {
				// Only non-empty arguments are written, so passing null, an empty string or an
				// empty array keeps the stored value. Example: calling with cert "" leaves the
				// existing CA_CERT unchanged.
				ContentValues values = new ContentValues();

				// PID and UID are written with the same values used in the WHERE clause, so the
				// key does not change.
				if (isNonEmptyString(pid)) {
					values.put("PID", pid);
				}

				if (isNonEmptyString(uid)) {
					values.put("UID", uid);
				}

				if (isNonEmptyString(cn)) {
					values.put("CA_CN", cn);
				}

				if (isNonEmptyString(password)) {
					values.put("CA_PASSWORD", password);
				}

				if (isNonEmptyString(expiration_date)) {
					values.put("CA_EXPIRATION_DATE", expiration_date);
				}

				if (isNonEmptyString(serial)) {
					values.put("CA_SERIAL", serial);
				}

				if (isNonEmptyBytes(private_key)) {
					values.put("CA_PRIVATE_KEY", private_key);
				}

				if (isNonEmptyString(csr)) {
					values.put("CA_CSR", csr);
				}

				if (isNonEmptyString(rsa_key)) {
					values.put("CA_RSA_KEY", rsa_key);
				}

				if (isNonEmptyString(cert)) {
					values.put("CA_CERT", cert);
				}

				if (isNonEmptyString(ou)) {
					values.put("CA_OU", ou);
				}

				if (isNonEmptyBytes(pfx)) {
					values.put("CA_PFX", pfx);
				}

				if (isNonEmptyString(type)) {
					values.put("CA_TYPE", type);
				}

				if (isNonEmptyString(status)) {
					values.put("CA_STATUS", status);
				}

				if (isNonEmptyBytes(issUser)) {
					values.put("CA_ISS_USER", issUser);
				}

				if (isNonEmptyBytes(subject)) {
					values.put("CA_SUBJECT", subject);
				}

				if (isNonEmptyString(sdate)) {
					values.put("CA_SDATE", sdate);
				}

				// Matches on the original pid and uid; true only when at least one row changed.
				if (db.update("FSCA", values, "PID = ? AND UID = ?",
						new String[] { pid, uid }) > 0) {
					result = true;
				}
			}
		} catch(Exception e) {
			Log.e(tableName, "FSCATable.insert exception", e);
		} finally {
			// The cursor is closed before its database.
			if (cursor != null) {
				cursor.close();
			}

			if (db != null) {
				db.close();
			}
		}

		return result;
	}

	/**
	 * Treats null and "" as empty; any other string, including whitespace, counts as non-empty.
	 */
	private boolean isNonEmptyString (String field) {
		if (field == null || field.equals("")) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Treats null and zero-length arrays as empty.
	 */
	private boolean isNonEmptyBytes (byte [] field) {
		if (field == null || field.length == 0) {
			return false;
		} else {
			return true;
		}
	}

    /**
     * Sets CA_CSR to an empty string, not NULL, and only when the row exists; returns false for a
     * missing row.
     */
    public boolean clearCsr(String pid, String uid) {
        boolean result = false;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = helper.getWritableDatabase();
            cursor = queryRecord(db, pid, uid);
            if (cursor != null) {
                ContentValues values = new ContentValues();
                values.put("CA_CSR", "");
                if (db.update("FSCA", values, "PID = ? AND UID = ?",
                        new String[]{pid, uid}) > 0) {
                    result = true;
                }
            }
        } catch (Exception e) {
            Log.e(tableName, "FSCATable Clear CSR exception", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return result;
    }

    /**
     * Blanks a row: text columns become "" and the four binary columns become NULL, while PID and
     * UID are kept. A missing row is inserted in that blank state.
     */
    public boolean resetRecord (String pid, String uid) {
        boolean result = false;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = helper.getWritableDatabase();
            cursor = queryRecord(db, pid, uid);
            if(cursor == null) {
                ContentValues values = new ContentValues();
                long index ;

                values.put("PID", pid);
                values.put("UID", uid);
                values.put("CA_CN", "");
                values.put("CA_PASSWORD", "");
                values.put("CA_EXPIRATION_DATE", "");
                values.put("CA_SERIAL", "");
                values.putNull("CA_PRIVATE_KEY");
                values.put("CA_CSR", "");
                values.put("CA_RSA_KEY", "");
                values.put("CA_CERT", "");
                values.put("CA_OU", "");
                values.putNull("CA_PFX");
                values.put("CA_TYPE", "");
                values.put("CA_STATUS", "");
				values.putNull("CA_ISS_USER");
				values.putNull("CA_SUBJECT");
				values.put("CA_SDATE", "");

                index = db.insert("FSCA", null, values);
                if(index >= 0) {
                    result = true;
                }
            } else {
                ContentValues values = new ContentValues();
                values.put("PID", pid);
                values.put("UID", uid);
                values.put("CA_CN", "");
                values.put("CA_PASSWORD", "");
                values.put("CA_EXPIRATION_DATE", "");
                values.put("CA_SERIAL", "");
                values.putNull("CA_PRIVATE_KEY");
                values.put("CA_CSR", "");
                values.put("CA_RSA_KEY", "");
                values.put("CA_CERT", "");
                values.put("CA_OU", "");
                values.putNull("CA_PFX");
                values.put("CA_TYPE", "");
                values.put("CA_STATUS", "");
				values.putNull("CA_ISS_USER");
				values.putNull("CA_SUBJECT");
				values.put("CA_SDATE", "");

                if (db.update("FSCA", values, "PID = ? AND UID = ?",
                        new String[]{pid, uid}) > 0) {
                    result = true;
                }
            }
        } catch (Exception e) {
            Log.e(tableName, "FSCATable.insert exception", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }

            if (db != null) {
                db.close();
            }
        }

        return result;
    }

	/**
	 * Overwrites CA_PFX and CA_PASSWORD with the values given, including null, and never inserts;
	 * returns false when no row matches.
	 */
	public boolean updatePfx (String pid, String uid, byte [] pfx, String password) {
		boolean result = false;
		SQLiteDatabase db = null;
		try {
			db = helper.getWritableDatabase();

			ContentValues values = new ContentValues();

			values.put("PID", pid);
			values.put("UID", uid);
			values.put("CA_PFX", pfx);
			values.put("CA_PASSWORD", password);
			if (db.update("FSCA", values, "PID = ? AND UID = ?",
					new String[]{pid, uid}) > 0) {
				result = true;
			}
		} catch(Exception e) {
			Log.e(tableName, "FSCATable.updatePwd exception", e);
		} finally {
			if (db != null) {
				db.close();
			}
		}

		return result;
	}

	/**
	 * Overwrites only CA_CERT, including with null; returns false when no row matches, since no
	 * row is created.
	 */
	public boolean updateCert (String pid, String uid, String cert) {
		boolean result = false;
		SQLiteDatabase db = null;
		try {
			db = helper.getWritableDatabase();

			ContentValues values = new ContentValues();

			values.put("PID", pid);
			values.put("UID", uid);
			values.put("CA_CERT", cert);

			if (db.update("FSCA", values, "PID = ? AND UID = ?",
					new String[]{pid, uid}) > 0) {
				result = true;
			}
		} catch(Exception e) {
			Log.e(tableName, "FSCATable.updateCert exception", e);
		} finally {
			if (db != null) {
				db.close();
			}
		}

		return result;
	}

}
