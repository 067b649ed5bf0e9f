package com.drateto.telegram.parser;

import com.drateto.variable.object.STKItem;

import java.util.ArrayList;

/**
 * 股票頁面 -- 保存頁碼資訊、總項目數與股票項目列表。
 */
public class StockPage {
    public int pageIndex; // 頁碼
    public int total;     // 總項目數
    /**
     * Not initialized here; stays null until a caller assigns it.
     */
    public ArrayList<STKItem> stocks; // 股票項目列表

    /**
     * The first stock item, or null when the list is empty.
     */
    public STKItem firstStock() {
        return stocks.isEmpty() ? null : stocks.get(0);
    }
}
