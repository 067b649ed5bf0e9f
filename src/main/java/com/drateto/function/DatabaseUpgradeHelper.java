/*
 * Upgrade hook that adds a price text column, defaulting to 0, to TB_STOCK_PROFIT when the old
 * version is 1.
 */
package com.drateto.function;

import android.database.sqlite.SQLiteDatabase;

import com.drateto.function.object.DatabaseUpgradeListener;

class DatabaseUpgradeHelper implements DatabaseUpgradeListener {
    final InvestCalculatingFragment3 owner;

    DatabaseUpgradeHelper(InvestCalculatingFragment3 owner) {
        this.owner = owner;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        String sql = null;
        // version 1 tables lack the price column
        if (oldVersion == 1) {
            sql = "alter table TB_STOCK_PROFIT add column price text not null default 0;";
        }
        // Any other old version leaves sql null and the schema unchanged; newVersion is not read.
        if (sql != null) {
            db.execSQL(sql);
        }
    }
}
