/*
 * One page of stock items with its page index and the total record count.
 */
package com.drateto.variable.object;

import java.util.ArrayList;

public class StockPage {
	
	/**
	 * 股票資料。
	 */
	public ArrayList<STKItem> items;
	
	/**
	 * 目前的頁碼。
	 */
	public int pageIndex;
	
	/**
	 * 目前資料總筆數多少。
	 */
	public int totalCount;
}
