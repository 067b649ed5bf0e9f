/*
 * Holds profit and loss rows in TB_STOCK_PROFIT and uses the general-purpose DetailRecord to carry
 * sixteen text columns. Unlike its sibling tables, initTable here does nothing and returns true,
 * so it neither creates nor migrates the table. ensureTable remembers a successful base check in a
 * flag shared by the whole class. toContentValues and toDetailRecord share one fixed pairing of
 * record fields to columns, so changing a column means changing both methods together.
 */
package com.drateto.finance.sqlite.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.drateto.finance.sqlite.record.DetailRecord;
import com.drateto.finance.sqlite.util.Logger;

import java.util.List;

/**
 * 	自選股損益 Table<br>
 * 	Table名稱: TB_STOCK_PROFIT<br>
 */
public class StockProfitTable extends BaseTable {

	/**
	 * Static and shared by all instances; it stays false until a base ensureTable call returns
	 * true.
	 */
	private static boolean ready = false;

	public StockProfitTable(SQLiteOpenHelper helper, String tableName, int version) {
		super(helper, tableName, version);
	}

	@Override
	public String getTableName() {
		return "TB_STOCK_PROFIT";
	}

	@Override
	public boolean initTable(SQLiteDatabase db) {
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
		Log.i(this.tableName, this.tableName + " TABLE TB_STOCK_PROFIT onCreate");
		boolean result;
		try{
			// Seven columns are NOT NULL: calculate_type, product_name, product_id, product_type,
			// stock_amount, profit and profit_rate. A record with a null name, code, market, type,
			// region, high or low therefore fails to insert, and insert returns -1. Only the two
			// closed_ columns have defaults, and those apply only when a column is left out, which
			// toContentValues never does for a non-null record.
			db.execSQL( "CREATE TABLE IF NOT EXISTS TB_STOCK_PROFIT " +
					"(_id integer primary key autoincrement," +
					"calculate_type text not null," +
					"product_name text not null," +
					"product_id text not null," +
					"product_type text not null," +
					"stock_amount text not null," +
					"current_price text," +
					"cost_price text," +
					"profit text not null," +
					"profit_rate text not null," +
					"close_date text," +
					"close_price text," +
					"total_cost_price text," +
					"stocks_net_value text," +
					"price text," +
					"closed_total_cost text default 0," +
					"closed_netProfit text default 0" +
					");" );
			result = true;
		}catch(Exception e){
			Log.e(this.tableName, "TBStockProfitTable.onCreate exception", e);
			result = false;
		}
		return result;
	}

	@Override
	public boolean upgradeTable(SQLiteDatabase db,int oldVersion, int newVersion) {
		Log.i(this.tableName, this.tableName + " TABLE TB_STOCK_PROFIT onUpgrade oldVersion=" + oldVersion + " newVersion=" + newVersion);
		return true;
	}

	@Override
	protected long insertRows(SQLiteDatabase db, List<?> recordList){
		int size = recordList.size();
		long result = -1;
		// Each record is inserted in its own transaction, so a failure affects only that record.
		// Because the DetailRecord cast is outside the try, a wrong element type ends the loop
		// with ClassCastException. The method returns the row id of the last insert, or -1 for an
		// empty list or a failed last insert.
		for (int i = 0; i < size; i++) {
			ContentValues values = toContentValues((DetailRecord) recordList.get(i));
			try{
				db.beginTransaction();
				result = db.insert(getTableName(), null, values);
				db.setTransactionSuccessful();
			}catch(SQLException e){
				e.printStackTrace();
				if(Logger.isEnabled()){
					Logger.log("TB_STOCK_PROFIT table insert encrypt data exception!");
				}
			}finally{
				db.endTransaction();
			}
		}
		return result;
	}

	/**
	 * 將DetailRecord轉換成ContentValues
	 */
	public ContentValues toContentValues(Object record) {
		DetailRecord detailRecord = null;
		ContentValues values = new ContentValues();
		if(record != null){
			detailRecord = (DetailRecord)record;
			values = new ContentValues();
			// Fields map to columns as follows: name to calculate_type, code to product_name,
			// market to product_id, type to product_type, region to stock_amount, price to
			// current_price, open to cost_price, high to profit, low to profit_rate, close to
			// close_date, volume to close_price, amount to total_cost_price, rate to
			// stocks_net_value, change to price, turnover to closed_total_cost and remark to
			// closed_netProfit.
			values.put("calculate_type",detailRecord.getName());
			values.put("product_name",detailRecord.getCode());
			values.put("product_id", detailRecord.getMarket());
			values.put("product_type", detailRecord.getType());
			values.put("stock_amount", detailRecord.getRegion());
			values.put("current_price", detailRecord.getPrice());
			values.put("cost_price", detailRecord.getOpen());
			values.put("profit", detailRecord.getHigh());
			values.put("profit_rate", detailRecord.getLow());
			values.put("close_date", detailRecord.getClose());
			values.put("close_price", detailRecord.getVolume());
			values.put("total_cost_price", detailRecord.getAmount());
			values.put("stocks_net_value", detailRecord.getRate());
			values.put("price", detailRecord.getChange());
			values.put("closed_total_cost", detailRecord.getTurnover());
			values.put("closed_netProfit", detailRecord.getRemark());
		}
		return values;
	}

	/**
	 * Cursor讀取資料函數
	 */
	@Override
	public Object readRecord(Cursor cursor) {
		return toDetailRecord(cursor);
	}

	/**
	 * 將Cursor讀到的資料填入DetailRecord物件
	 */
	public DetailRecord toDetailRecord(Cursor cursor) {

		DetailRecord record = new DetailRecord();
		// The cursor must be on a row that selects all seventeen columns; an absent column gives
		// index -1, and reading it throws. recordId comes from _id, but toContentValues never
		// writes _id, so inserting a record read here creates a new row with a new id instead of
		// overwriting the old one.
		record.setRecordId(cursor.getInt(cursor.getColumnIndex("_id")));
		record.setName(cursor.getString(cursor.getColumnIndex("calculate_type")));
		record.setCode(cursor.getString(cursor.getColumnIndex("product_name")));
		record.setMarket(cursor.getString(cursor.getColumnIndex("product_id")));
		record.setType(cursor.getString(cursor.getColumnIndex("product_type")));
		record.setRegion(cursor.getString(cursor.getColumnIndex("stock_amount")));
		record.setPrice(cursor.getString(cursor.getColumnIndex("current_price")));
		record.setOpen(cursor.getString(cursor.getColumnIndex("cost_price")));
		record.setHigh(cursor.getString(cursor.getColumnIndex("profit")));
		record.setLow(cursor.getString(cursor.getColumnIndex("profit_rate")));
		record.setClose(cursor.getString(cursor.getColumnIndex("close_date")));
		record.setVolume(cursor.getString(cursor.getColumnIndex("close_price")));
		record.setAmount(cursor.getString(cursor.getColumnIndex("total_cost_price")));
		record.setRate(cursor.getString(cursor.getColumnIndex("stocks_net_value")));
		record.setChange(cursor.getString(cursor.getColumnIndex("price")));
		record.setTurnover(cursor.getString(cursor.getColumnIndex("closed_total_cost")));
		record.setRemark(cursor.getString(cursor.getColumnIndex("closed_netProfit")));
		return record;
	}
}
