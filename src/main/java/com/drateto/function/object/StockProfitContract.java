/*
 * Names the stock-profit table behind a content provider URI and turns its cursor rows into
 * InvestProductDataObject lists. collectEnabled keeps rows whose column 1 is "1", and
 * collectDisabled keeps rows where it is "0". Both scan the cursor from the first row and build
 * each object with readProductData. Rows with any other value in column 1 appear in neither list.
 */
package com.drateto.function.object;

import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;

import com.drateto.variable.utility.ConfigLoader;
import com.drateto.widget.invest.InvestProductDataObject;

import java.util.ArrayList;

public class StockProfitContract implements BaseColumns {
	public static final Uri contentUri = Uri.parse("content://com.drateto.androidcht.dbProvider/tb_stock_profit");
	/**
	 * Null sort order and projection, which ContentResolver.query treats as the provider's default
	 * order and all columns.
	 */
	public static final String defaultSortOrder = null;
	public static final String defaultProjection = null;

	public static ArrayList<InvestProductDataObject> collectEnabled(Cursor C) {
		ArrayList<InvestProductDataObject> dataObjectArrayList = new ArrayList<InvestProductDataObject>();
		if (C == null || C.getCount() == 0) {
			return dataObjectArrayList;
		}

		// Rewinds so that a cursor already moved by an earlier read is scanned from row 0. The
		// loop then steps count times, ending past the last row. Column 1 must be non-null, since
		// equals is called on it.
		if (!C.isFirst()) {
			C.moveToFirst();
		}
		int count = C.getCount();
		for (int i = 0; i < count; i++) {
			if (C.getString(1).equals("1")) {
				InvestProductDataObject dataObject = readProductData(C);
				dataObjectArrayList.add(dataObject);
			}
			C.moveToNext();
		}
		return dataObjectArrayList;
	}

	public static ArrayList<InvestProductDataObject> collectDisabled(Cursor C) {
		ArrayList<InvestProductDataObject> dataObjectArrayList = new ArrayList<InvestProductDataObject>();
		if (C == null || C.getCount() == 0) {
			return dataObjectArrayList;
		}

		if (!C.isFirst()) {
			C.moveToFirst();
		}
		int count = C.getCount();
		for (int i = 0; i < count; i++) {
			if (C.getString(1).equals("0")) {
				InvestProductDataObject dataObject = readProductData(C);
				dataObjectArrayList.add(dataObject);
			}
			C.moveToNext();
		}
		return dataObjectArrayList;
	}

	/**
	 * Reads columns by position, so the query must return every table column in table order, as
	 * the null default projection does. Columns 14 to 16 go through Double.parseDouble, which
	 * throws on null or non-numeric text.
	 */
	private static InvestProductDataObject readProductData(Cursor C) {
		InvestProductDataObject dataObject = new InvestProductDataObject();
		dataObject.setId(C.getInt(0));
		// The columns of TB_STOCK_PROFIT in their order, read into the fields the calculator writes
		// them from (InvestCalculatingFragment2.saveProduct).
		dataObject.setCalculateType(C.getString(1));
		// Column 3 holds the product id and column 2 the name, although the id setter runs first
		// here.
		dataObject.setProductId(C.getString(3));
		dataObject.setProductName(C.getString(2));
		dataObject.setProductNameLines(ConfigLoader.splitByWidth(dataObject.getProductName()));
		dataObject.setProductType(C.getString(4));
		dataObject.setStockAmount(C.getString(5));
		dataObject.setCurrentPrice(C.getString(6));
		dataObject.setCostPrice(C.getString(7));
		dataObject.setProfit(C.getString(8));
		dataObject.setProfitRate(C.getString(9));
		dataObject.setDate(C.getString(10));
		dataObject.setClosePrice(C.getString(11));
		dataObject.setTotalCostPrice(C.getString(12));
		dataObject.setStocksNetValue(C.getString(13));
		dataObject.setPrice(Double.parseDouble(C.getString(14)));
		dataObject.setRealizedSubtotal(Double.parseDouble(C.getString(15)));
		dataObject.setRealizedNet(Double.parseDouble(C.getString(16)));
		return dataObject;
	}
}
