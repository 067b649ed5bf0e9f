/*
 * Helper whose only table is SEARCH. Creation builds that table, and an upgrade steps it and then
 * hands the database to the Context when the Context is an UpgradeListener. downgradeTables
 * reinitialises the table if it is present.
 */
package com.drateto.finance.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.drateto.finance.sqlite.contract.UpgradeListener;
import com.drateto.finance.sqlite.table.BaseTable;
import com.drateto.finance.sqlite.table.SearchTable;

/**
 * 只含 SEARCH 表的資料庫
 */
public class SearchDatabase extends BaseDatabase{
    public SearchDatabase(Context context) {
        // No cursor factory is used; the same name and version literals appear again when newTable
        // builds the SearchTable.
        super(context, "drateto.searchdb", null, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        openTable(db, "SEARCH");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        upgradeTable(db, "SEARCH", oldVersion, newVersion);
        // The listener is asked only after the SEARCH upgrade has run, and its boolean result is
        // ignored.
        if (context instanceof UpgradeListener) {
            UpgradeListener listener = (UpgradeListener) context;
            listener.onUpgrade(this, db, oldVersion, newVersion);
        }
    }

    @Override
    public BaseTable newTable(String name) {
        BaseTable table = null;
        if (!TextUtils.isEmpty(name)) {
            if ("SEARCH".equals(name)) {
                table = new SearchTable(this, "drateto.searchdb", 2);
            }
        }
        return table;
    }

    @Override
    public void downgradeTables(SQLiteDatabase db, int newversion) {
        createTableIfExists(db, "SEARCH");
    }
}
