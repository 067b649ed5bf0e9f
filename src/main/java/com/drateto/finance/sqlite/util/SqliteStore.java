/*
 * Static entry points for a key/value map and an account-string map kept in the DratetoDatabase
 * helper, plus a migration of the SQLite databases and some internal files to encrypted storage.
 * The map accessors fetch their helper from SQLiteHelperFactory, print any exception and return
 * null or false instead. migrateIfNeeded spreads the migration over calls tracked by the
 * "delay.transfer" flag in EncryptedPreferences. A first call clears the tables and, unless
 * forced, sets the flag. A later forced call upgrades the databases, migrates files through
 * FileStore and notifies an UpgradeListener context.
 */
package com.drateto.finance.sqlite.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.drateto.finance.sqlite.BaseDatabase;
import com.drateto.finance.sqlite.DratetoDatabase;
import com.drateto.finance.sqlite.SQLiteHelperFactory;
import com.drateto.finance.sqlite.SQLiteHelperFactory.Database;
import com.drateto.finance.sqlite.contract.UpgradeListener;

import java.io.File;
import java.util.Arrays;

public class SqliteStore {
	// Map //Skey // MapAccount //Map Data

	synchronized public static byte[] loadBytes(Context context, String skey) {
		// Returns whatever getMapValue gives, or null if the lookup throws; like the other
		// synchronized methods here, it holds the class lock while it runs.
		byte[] Bytes = null;
		try {
			Bytes = ((DratetoDatabase) SQLiteHelperFactory.getHelper(context, Database.DratetoDatabase)).getMapValue(skey);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Bytes;
	}

	/**
	 * Returns true whenever the key has no value after the removal, so a key that never existed
	 * also yields true; any exception yields false.
	 */
	synchronized public static boolean deleteValue(Context context, String skey) {
		boolean file_exist = false;
		try {
			DratetoDatabase db = (DratetoDatabase) SQLiteHelperFactory.getHelper(context, Database.DratetoDatabase);
			db.removeMap(skey);
			// 删除后，验证是否成功
			if(db.getMapValue(skey) == null)
				file_exist = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return file_exist;
	}

	/**
	 * Writes the bytes, reads them back and returns true only when the stored copy equals the
	 * input byte for byte. Once obtained, the helper is closed in finally whether or not the check
	 * passed.
	 */
	synchronized public static boolean saveVerified(Context context, String sKey, byte[] bytes) {
		boolean rtn = false;
		DratetoDatabase db = null;
		try {

			db = (DratetoDatabase) SQLiteHelperFactory.getHelper(context, Database.DratetoDatabase);
			if (true == db.putMapValue(sKey, bytes))
			{
				byte[] temp = db.getMapValue(sKey);
				if (null != temp)
				{
					if (true == Arrays.equals(bytes, temp))
					{
						rtn = true;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (null != db) {
				db.close();
			}
		}
		return rtn;
	}

	/**
	 * Same lookup as loadBytes but without the class lock.
	 */
	public static byte[] loadBytesQuiet(Context context, String skey) {

		byte[] Bytes = null;
		try {
			Bytes = ((DratetoDatabase) SQLiteHelperFactory.getHelper(context, Database.DratetoDatabase)).getMapValue(skey);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return Bytes;
	}

	/**
	 * The putMapValue result is discarded; saveVerified is the variant that confirms the write.
	 */
	public static void storeBytes(Context context, String sKey, byte[] bytes) {
	
			try {
				 ((DratetoDatabase) SQLiteHelperFactory.getHelper(context, Database.DratetoDatabase)).putMapValue(sKey, bytes);
				 
			} catch (Exception e) {
				e.printStackTrace();
			}
	}

	public static void removeValue(Context context, String sKey) {

			try {
				((DratetoDatabase) SQLiteHelperFactory.getHelper(context, Database.DratetoDatabase)).removeMap(sKey);
			} catch (Exception e) {
				e.printStackTrace();
			}
	}

	// MapAccount

	public static boolean saveString(Context context, String sKey,
			String sContent) {
		// Stays false when saveTelMapAccount reports failure or throws.
		boolean rtn = false;
		try {
			rtn = ((DratetoDatabase) SQLiteHelperFactory.getHelper(context, Database.DratetoDatabase)).saveTelMapAccount(sKey, sContent);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return rtn;
	}

	public static String loadString(Context context, String sKey) {
		String value = null;
		try {
			value = ((DratetoDatabase) SQLiteHelperFactory.getHelper(context, Database.DratetoDatabase)).getTelMapAccount(sKey);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}

	/**
	 * Empties one table in each of the three databases. Exceptions are not caught here and reach
	 * the caller of migrateIfNeeded.
	 */
	public static void clearAllTables(Context context) {
		SQLiteHelperFactory.getHelper(context, Database.FinanceDatabase).resetTable("TB_CUSTOM_LIST");
		SQLiteHelperFactory.getHelper(context, Database.SearchDatabase).resetTable("SEARCH");
		SQLiteHelperFactory.getHelper(context, Database.DratetoDatabase).resetTable("MAP");
	}

	/**
	 * Trace: with the flag unset and forceUpgrade false, it sets the flag and clears the tables,
	 * and a later call with forceUpgrade true upgrades, migrates and removes the flag. With the
	 * flag unset and forceUpgrade true, it turns encryption on and clears the tables without
	 * setting the flag. With the flag set and forceUpgrade false, it does nothing.
	 */
	public static void migrateIfNeeded(Context context, boolean forceUpgrade) {
		if (Logger.isEnabled()) {
			Logger.log(">>>>> checkDelayTransferEncrypt() <<<<<");
		}

		EncryptedPreferences encryptedPrefs = new EncryptedPreferences(context);
		encryptedPrefs.openDefault();

		boolean isContinue = false;
		try {
			// A read failure is treated as an unset flag, which leads into the table-clearing
			// branch.
			isContinue = encryptedPrefs.getBoolean2("delay.transfer", false);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (!isContinue) {

			if (!forceUpgrade) {
				encryptedPrefs.putBoolean("delay.transfer", true);
			} else {
				StorageInfo.getInstance().enableEncrypt = true;
			}

			clearAllTables(context);

		} else if (forceUpgrade) {

			forceUpgradeDatabases(context);

			removeStaleFiles(context);

			notifyTransfer(context, encryptedPrefs);

			// Set to false and then removed, leaving the key absent for later reads.
			encryptedPrefs.putBoolean("delay.transfer", false);

			encryptedPrefs.remove("delay.transfer");
		}
	}

	private static void forceUpgradeDatabases(Context context) {
		if (Logger.isEnabled()) {
			Logger.log(">>>>> Force database upgrade start!!");
		}

		// Turned on before the upgrades, so any StorageInfo check made while they run sees
		// encryption enabled.
		StorageInfo.getInstance().enableEncrypt = true;

		BaseDatabase db = SQLiteHelperFactory.getHelper(context, Database.FinanceDatabase);
		upgradeDatabase(db);

		db = SQLiteHelperFactory.getHelper(context, Database.SearchDatabase);
		upgradeDatabase(db);

		db = SQLiteHelperFactory.getHelper(context, Database.DratetoDatabase);
		upgradeDatabase(db);
	}

	/**
	 * The directory listing is taken once, so hex-named files created by the migration are not
	 * revisited. Only names containing "_FTIME" or "_lastlogin" are migrated, and the
	 * UpgradeListener callback runs after all of them.
	 */
	private static void removeStaleFiles(final Context context) {

		File[] files = context.getFilesDir().listFiles();

		if (files != null) {
			for (File file : files) {
				if (file.getName().contains("_FTIME")) {
					encryptFile(context, file);
				} else if (file.getName().contains("_lastlogin")) {
					encryptFile(context, file);
				}
			}
		}

		if (context instanceof UpgradeListener) {
			((UpgradeListener) context).onFilesTransferred();
		}
	}

	/**
	 * checkFileExists is called for its side effect: a plain-named file with no hex-named copy is
	 * rewritten encrypted, and the plain file is deleted when the global flag is on.
	 */
	private static void encryptFile(Context context, File file) {

		if (file == null || !file.isFile())
			return;

		FileStore.checkFileExists(context, file.getName(), true);
	}

	private static void notifyTransfer(final Context context,
			EncryptedPreferences encryptedPrefs) {

		if (context instanceof UpgradeListener) {

			UpgradeListener listener = (UpgradeListener) context;
			listener.onConfigure(encryptedPrefs);
		}
	}

	/**
	 * Runs downgradeTables with the helper's current version inside a transaction, so a failure
	 * rolls back its changes. endTransaction commits only if setTransactionSuccessful was reached,
	 * and the database is closed afterwards.
	 */
	private static void upgradeDatabase(BaseDatabase db) {

		SQLiteDatabase writeableDb = null;

		try {
			writeableDb = db.getWritableDatabase();
			writeableDb.beginTransaction();

			db.downgradeTables(writeableDb, db.getVersion());

			writeableDb.setTransactionSuccessful();

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (writeableDb != null && writeableDb.inTransaction())
				writeableDb.endTransaction();
			closeQuietly(writeableDb);
		}
	}

	private static void closeQuietly(SQLiteDatabase db) {
		if (db != null && db.isOpen()) {
			db.close();
		}
	}
}
