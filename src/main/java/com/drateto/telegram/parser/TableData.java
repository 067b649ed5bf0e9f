/*
 * Holds one parsed table: title, name, note and footer strings, plus its rows as string arrays
 * kept in a Vector.
 */
package com.drateto.telegram.parser;

import java.util.Vector;

/**
 * 表格資料 -- 保存表格的標題、名稱、註釋、結尾資訊與各行資料。
 */
public class TableData
{
    public String tableTitle;       // 表格標題
    public String tableName;        // 表格名稱
    public String tableNote;        // 表格註釋
    public Vector<String[]> rows;   // 表格行資料
    public String tableFooter;      // 表格結尾資訊

    public TableData()
    {
        // Rows start empty, never null, so callers can add rows right after construction.
        rows = new Vector<String[]>();
    }
}
