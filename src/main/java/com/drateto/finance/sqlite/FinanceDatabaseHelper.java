/*
 * Gives the app one SQLite file with ten named tables and typed accessors over them. onCreate,
 * onUpgrade and downgradeTables walk the same ten names, and newTable maps each name to its table
 * class, so a name added in one place must be added in all of them. Accessors encrypt key values
 * and records with CryptoUtil before they reach a table, and decrypt what comes back. This lets
 * plain arguments match stored values that may be encrypted. After the tables are upgraded, the
 * context is told about the upgrade if it implements UpgradeListener.
 */
package com.drateto.finance.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.drateto.finance.sqlite.contract.Encryptable;
import com.drateto.finance.sqlite.contract.UpgradeListener;
import com.drateto.finance.sqlite.record.ConfigRecord;
import com.drateto.finance.sqlite.record.ListRecord;
import com.drateto.finance.sqlite.record.OrderRecord2;
import com.drateto.finance.sqlite.table.ActiveReportTable;
import com.drateto.finance.sqlite.table.BaseTable;
import com.drateto.finance.sqlite.table.ChargeInfoTable;
import com.drateto.finance.sqlite.table.CustomInfoTable;
import com.drateto.finance.sqlite.table.CustomListTable;
import com.drateto.finance.sqlite.table.NoteTable;
import com.drateto.finance.sqlite.table.ServerIpListTable;
import com.drateto.finance.sqlite.table.StockProfitTable;
import com.drateto.finance.sqlite.table.StockTtsTable;
import com.drateto.finance.sqlite.table.TouchInfoTable;
import com.drateto.finance.sqlite.table.WidgetTable;
import com.drateto.finance.sqlite.util.CryptoUtil;
import com.drateto.finance.sqlite.util.Logger;
import com.drateto.finance.sqlite.util.StorageInfo;

import java.util.ArrayList;

/**
 * Helper for the "drateto.financedb" file at schema version 10. Every accessor first gets the table
 * by name and calls ensureTable, and returns its default (0, false or null) when either step
 * fails.
 */
public class FinanceDatabaseHelper extends BaseDatabase {

	/**
	 * No cursor factory is passed; the version 10 here must stay equal to the version that
	 * newTable gives each table.
	 */
	public FinanceDatabaseHelper(Context context) {
		super(context, "drateto.financedb", null, 10);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		if (Logger.isEnabled()) {
			if (Logger.isEnabled()) {
				Logger.log("===========> FinanceDatabase onCreate() <============");
			}
		}
		// Each name is passed with the db handed to onCreate, in the order listed.
		String[] tables = { "TB_CUSTOM_LIST", "TB_STOCK_TTS", "TB_CHARGE_INFO", "TB_STOCK_PROFIT", "WIDGET", "TB_SERVERIP_LIST", "NOTE_INFO", "CUSTOM_INFO_V2", "TOUCH_INFO", "TB_ACTIVEREPORT" };
		for (String table : tables) {
			openTable(db, table);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		if (Logger.isEnabled()) {
			Logger.log("===========> FinanceDatabase onUpgrade() <============");
		}
		String[] tables = { "TB_CUSTOM_LIST", "TB_STOCK_TTS", "TB_CHARGE_INFO", "TB_STOCK_PROFIT", "WIDGET", "TB_SERVERIP_LIST", "NOTE_INFO", "CUSTOM_INFO_V2", "TOUCH_INFO", "TB_ACTIVEREPORT" };
		for (String table : tables) {
			// Every table receives the same old and new version pair.
			upgradeTable(db, table, oldVersion, newVersion);
		}

		// 升級策略通知
		if (context instanceof UpgradeListener) {
			// Runs only after all ten tables have gone through upgradeTable, and receives this
			// helper plus the db being upgraded.
			UpgradeListener listener = (UpgradeListener) context;
			listener.onUpgrade(this, db, oldVersion, newVersion);
		}
	}

	/**
	 * Returns 0 both for an empty table and when the table cannot be obtained or ensured, so
	 * callers cannot tell these cases apart.
	 */
	public int getWidgetCount() {
		int count = 0;
		WidgetTable table = (WidgetTable) getTable("WIDGET");
		if (table != null) {
			if (table.ensureTable()) {
				count = table.getCount();
			}
		}
		return count;
	}

	public boolean hasWidget(int widgetId) {
		boolean result = false;
		WidgetTable table = (WidgetTable) getTable("WIDGET");
		if (table != null) {
			if (table.ensureTable()) {
				result = table.exists(widgetId);
			}
		}
		return result;
	}

	/**
	 * record must not be null, since copyRecord is called on it; the table gets that copy rather
	 * than the caller's object.
	 */
	public boolean saveWidget(int widgetId, OrderRecord2 record) {
		boolean result = false;
		WidgetTable table = (WidgetTable) getTable("WIDGET");
		if (table != null) {
			if (table.ensureTable()) {
				result = table.save(widgetId, record.copyRecord());
			}
		}
		return result;
	}

	public void deleteWidget(int widgetId) {
		WidgetTable table = (WidgetTable) getTable("WIDGET");
		if (table != null) {
			if (table.ensureTable()) {
				table.delete(widgetId);
			}
		}
	}

	public OrderRecord2 getWidget(int widgetId) {
		OrderRecord2 record = null;
		WidgetTable table = (WidgetTable) getTable("WIDGET");
		if (table != null) {
			if (table.ensureTable()) {
				OrderRecord2 stored = table.queryInfo(widgetId);
				// null when the widget has no saved row, as the widgets' callers expect
				record = stored == null ? null : stored.selfRecord();
			}
		}
		return record;
	}

	/**
	 * Reads the Id column of up to limit rows into an array sized to the cursor's row count; for
	 * example, three rows give an int[3]. Any exception yields null, and both the cursor and the
	 * database are closed in finally, whether or not reading succeeds.
	 */
	public int[] getWidgetIds(int limit) {
		int[] array = null;
		WidgetTable table = (WidgetTable) getTable("WIDGET");
		if (table != null) {
			if (table.ensureTable()) {
				SQLiteDatabase db = null;
				Cursor cursor = null;
				try {
					db = getReadableDatabase();
					cursor = table.queryIds(db, limit);
					// A null cursor leaves the result null rather than an empty array.
					if (cursor != null) {
						int count = cursor.getCount();
						int columnIndex = cursor.getColumnIndex("Id");
						array = new int[count];
						for (int i = 0; i < count; i++) {
							array[i] = cursor.getInt(columnIndex);
							cursor.moveToNext();
						}
					}
				} catch (Exception e) {
					array = null;
				} finally {
					if (cursor != null) {
						cursor.close();
					}
					if (db != null) {
						db.close();
					}
				}
			}
		}

		return array;
	}

	/**
	 * Filters by unique and user id, and also by stock code when one is given. The key values are
	 * encrypted so they compare against the stored columns, and the matched notes are decrypted
	 * before they are returned.
	 */
	public ArrayList<Encryptable> getNotes(String uniqueId, String userId, String stockCode, boolean isAsc) {
		ArrayList<Encryptable> record = null;
		NoteTable table = (NoteTable) getTable("NOTE_INFO");
		if (table != null) {
			if (table.ensureTable()) {
				String key[] = null;
				String where = null;
				// With stockCode null the clause has two placeholders and two keys; otherwise it
				// has three of each, so the key array length always matches the ? count.
				if (stockCode == null) {
					where = "unique_id = ? AND user_id = ?";
					key = encryptStrings(new String[] { uniqueId, userId});
				} else {
					where = "unique_id = ? AND user_id = ? AND stk_code = ? ";
					key = encryptStrings(new String[] { uniqueId, userId, stockCode});
				}
				// isAsc true gives "update_time ASC", and false gives "update_time DESC".
				String order = "update_time" + (isAsc ? " ASC" : " DESC");
				ArrayList<Encryptable> stored = table.queryNotes(where, key, order);
				record = decryptList(stored);
			}
		}
		return record;
	}

	public boolean saveNote(ListRecord note) {
		boolean success = false;
		NoteTable table = (NoteTable) getTable("NOTE_INFO");
		if (table != null) {
			if (table.ensureTable()) {
				// The note passed in is not handed to the table itself, only its encryptedCopy;
				// note must not be null.
				success = table.insertNote(note.encryptedCopy());
			}
		}
		return success;
	}

	public boolean deleteNotes(ArrayList<Encryptable> list) {
		boolean success = false;
		NoteTable table = (NoteTable) getTable("NOTE_INFO");
		if (table != null) {
			if (table.ensureTable()) {
				// The list is encrypted before deletion so its values compare against the stored,
				// encrypted form.
				success = table.deleteNotes(encryptList(list));
			}
		}
		return success;
	}

	public ArrayList<Encryptable> getCustomList(String accountId, String uniqueId, String customId) {
		ArrayList<Encryptable> record = null;
		CustomInfoTable table = (CustomInfoTable) getTable("CUSTOM_INFO_V2");
		if (table != null) {
			if (table.ensureTable()) {
				// The key order accountId, uniqueId, customId lines up with product_id, user_id,
				// group_id in the clause below; reordering either one breaks the match.
				String[] key = encryptStrings(new String[] { accountId, uniqueId, customId });
				String where = "product_id = ? AND user_id = ? AND group_id = ? ";
				ArrayList<Encryptable> stored = table.queryRecords(where, key, null, null);
				record = decryptList(stored);
			}
		}
		return record;
	}
	
	public ArrayList<Encryptable> getCustomListByStock(String accountId, String uniqueId, String customId, String stockCode) {
		ArrayList<Encryptable> record = null;
		CustomInfoTable table = (CustomInfoTable) getTable("CUSTOM_INFO_V2");
		if (table != null) {
			if (table.ensureTable()) {
				// Each value is encrypted on its own here, in the same order as the four
				// placeholders: product_id, user_id, group_id, stk_code.
				String[] key = new String[]{
						CryptoUtil.encryptIfEnabled(accountId), 
						CryptoUtil.encryptIfEnabled(uniqueId), 
						CryptoUtil.encryptIfEnabled(customId), 
						CryptoUtil.encryptIfEnabled(stockCode)
				};
				String where = "product_id = ? AND user_id = ? AND group_id = ? AND stk_code = ?";
				ArrayList<Encryptable> stored = table.queryRecords(where, key, null, null);
				record = decryptList(stored);
			}
		}
		return record;
	}

	public boolean saveCustomList(ArrayList<Encryptable> list, String accountId, String uniqueId) {
		boolean success = false;
		CustomInfoTable table = (CustomInfoTable) getTable("CUSTOM_INFO_V2");
		if (table != null) {
			if (table.ensureTable()) {
				// Both ids are encrypted the same way as the list, so they compare against the
				// stored form just as the records do.
				success = table.replaceRecords(encryptList(list), CryptoUtil.encryptIfEnabled(accountId), CryptoUtil.encryptIfEnabled(uniqueId));
			}
		}
		return success;
	}

	public boolean addCustomList(ArrayList<Encryptable> list) {
		boolean success = false;
		CustomInfoTable table = (CustomInfoTable) getTable("CUSTOM_INFO_V2");
		if (table != null) {
			if (table.ensureTable()) {
				success = table.syncRecords(encryptList(list));
			}
		}
		return success;
	}

	public boolean deleteCustomList(ArrayList<Encryptable> list) {
		boolean success = false;
		CustomInfoTable table = (CustomInfoTable) getTable("CUSTOM_INFO_V2");
		if (table != null) {
			if (table.ensureTable()) {
				success = table.syncFullRecords(encryptList(list));
			}
		}
		return success;
	}

	public boolean saveCustomRecord(ConfigRecord record) {
		boolean success = false;
		CustomInfoTable table = (CustomInfoTable) getTable("CUSTOM_INFO_V2");
		if (table != null) {
			if (table.ensureTable()) {
				// Only the encrypted copy of record reaches updateSoundFlag; record must not be
				// null.
				success = table.updateSoundFlag(record.encryptedCopy());
			}
		}
		return success;
	}
	
	public boolean saveTouchInfo(String accountId, String account, String uniqueId,  String used){
		boolean success = false;
		TouchInfoTable table = (TouchInfoTable) getTable("TOUCH_INFO");
		if (table != null) {
			if (table.ensureTable()) {
				// used goes in unencrypted while the other three values are encrypted;
				// decodeAccounts and isAccountUsed both depend on that column staying plain.
				success = table.saveRecord(
				        CryptoUtil.encryptIfEnabled(accountId),
				        CryptoUtil.encryptIfEnabled(account),
				        CryptoUtil.encryptIfEnabled(uniqueId), 
				        used);
			}
		}
		return success;
	}
	
	public boolean existsTouchInfo(String accountId, String uniqueId){
		boolean success = false;
		TouchInfoTable table = (TouchInfoTable) getTable("TOUCH_INFO");
		if (table != null) {
			if (table.ensureTable()) {
				success = table.deleteRecord(
				        CryptoUtil.encryptIfEnabled(accountId), 
				        CryptoUtil.encryptIfEnabled(uniqueId));
			}
		}
		return success;
	}
	
	public boolean removeTouchInfo(String accountId, String uniqueId){
		boolean success = false;
		TouchInfoTable table = (TouchInfoTable) getTable("TOUCH_INFO");
		if (table != null) {
			if (table.ensureTable()) {
				success = table.hasRecord(
				        CryptoUtil.encryptIfEnabled(accountId), 
				        CryptoUtil.encryptIfEnabled(uniqueId));
			}
		}
		return success;
	}
	
	public ArrayList<String[]> getTouchAccounts(String uniqueId){
		ArrayList<String[]> array = null;
		TouchInfoTable table = (TouchInfoTable) getTable("TOUCH_INFO");
		if (table != null) {
			if (table.ensureTable()) {
				String key[] = {CryptoUtil.encryptIfEnabled(uniqueId)};
				String where = "unique_id = ? ";
				// This column order makes each returned row {account_id, account_code, used}, and
				// decodeAccounts relies on index 2 being used.
				String keyColumn[] = {
						"account_id",
						"account_code",
						"used"
				};
				// The sort runs on stored values, so with encryption on it orders by the encrypted
				// account_id, not the plain one.
				String in = "account_id ASC";
				array = table.queryRows(keyColumn, where, key, in);
				array = decodeAccounts(array);
			}
		}
		return array;
	}
	
	/**
	 * With encryption off, or with a null list, the list is returned as given. Otherwise every
	 * index of each row except 2 is decrypted in place, and the rows are collected into a new
	 * list; for example {enc(a), enc(c), "1"} becomes {a, c, "1"}.
	 */
	public ArrayList<String[]> decodeAccounts(ArrayList<String[]> list){
	    StorageInfo storageInfo = StorageInfo.getInstance();
	    if (storageInfo.enableEncrypt) {
    		if (list != null) {
    			int size = list.size();
    			ArrayList<String[]> decryptList = new ArrayList<String[]>();
    			for (int index = 0; index < size; index++) {
    				String[] records = list.get(index);
    				for(int j = 0; j < records.length; j++){
    				    // column 2 ("used") is stored unencrypted
    				    if(j != 2) {
    				        records[j] = CryptoUtil.decryptIfEnabled(records[j]);
    				    }
    				}
    				decryptList.add(records);
    			}
    			list = decryptList;
    		}
	    }
	    return list;
	}
	
	public String getAccountCode(String accountId, String uniqueId){
		String success = null;
		TouchInfoTable table = (TouchInfoTable) getTable("TOUCH_INFO");
		if (table != null) {
			if (table.ensureTable()) {
				String column = "account_code";
				String where = "account_id = ? AND unique_id = ? ";
				String key[] = encryptStrings(new String[] { accountId, uniqueId });
				success = table.queryValue(column, where, key, null);
				// The stored account_code is decrypted before it goes back to the caller.
				success = CryptoUtil.decryptIfEnabled(success);
			}
		}
		return success;	
	}
	
	public boolean isAccountUsed(String accountId, String uniqueId){
		boolean used = false;
		TouchInfoTable table = (TouchInfoTable) getTable("TOUCH_INFO");
		if (table != null) {
			if (table.ensureTable()) {
				String column = "used";
				String where = "account_id = ? AND unique_id = ? ";
				String key[] = encryptStrings(new String[] { accountId, uniqueId });
				// Only the exact text "1" counts as used; null, "0" or any other text gives false.
				// The keys are encrypted, but the used value is compared as stored because it is
				// written unencrypted.
				String success = table.queryValue(column, where, key, null);
				if(success != null){
					if(success.equals("1")){
						used = true;
					}
				}
			}
		}
		return used;		
	}
	
	/**
	 * Returns nothing, so a missing or unready table is skipped without any signal to the caller.
	 */
	public void clearActiveReports(){
		ActiveReportTable table = (ActiveReportTable)getTable("TB_ACTIVEREPORT");
		if(table != null){
			if(table.ensureTable()){
				table.clearTable();
			}
		}
	}

	@Override
	public BaseTable newTable(String table) {
		BaseTable base = null;
		if (table.equals("TB_CUSTOM_LIST")) {
			base = new CustomListTable(this, "drateto.financedb", 10);

		} else if (table.equals("TB_STOCK_TTS")) {
			base = new StockTtsTable(this, "drateto.financedb", 10);

		} else if (table.equals("TB_CHARGE_INFO")) {
			base = new ChargeInfoTable(this, "drateto.financedb", 10);

		} else if (table.equals("TB_STOCK_PROFIT")) {
			base = new StockProfitTable(this, "drateto.financedb", 10);

		} else if (table.equals("WIDGET")) {
			base = new WidgetTable(this, "drateto.financedb", 10);

		} else if (table.equals("TB_SERVERIP_LIST")) {
			base = new ServerIpListTable(this, "drateto.financedb", 10);

		} else if (table.equals("NOTE_INFO")) {
			base = new NoteTable(this, "drateto.financedb", 10);

		} else if (table.equals("CUSTOM_INFO_V2")) {
			base = new CustomInfoTable(this, "drateto.financedb", 10);

		} else if (table.equals("TB_ACTIVEREPORT")) {
			base = new ActiveReportTable(this, "drateto.financedb", 10);

		} else if (table.equals("TOUCH_INFO")) {
			base = new TouchInfoTable(this, "drateto.financedb", 10);

		}
		return base;
	}

	@Override
	public void downgradeTables(SQLiteDatabase db, int version) {
		String[] tables = { "TB_CUSTOM_LIST", "TB_STOCK_TTS", "TB_CHARGE_INFO", "TB_STOCK_PROFIT", "WIDGET", "TB_SERVERIP_LIST", "NOTE_INFO", "CUSTOM_INFO_V2", "TOUCH_INFO", "TB_ACTIVEREPORT" };
		for (String table : tables) {
			createTableIfExists(db, table);
		}
	}
}
