/*
 * Schema upgrade hook for TB_STOCK_PROFIT. Only an upgrade from version 1 runs a statement, which
 * adds a non-null text price column with default 0 so that existing rows get a value.
 */
package com.drateto.function;

import android.database.sqlite.SQLiteDatabase;

import com.drateto.function.object.DatabaseUpgradeListener;

class ProfitDatabaseUpgrader implements DatabaseUpgradeListener {

	final InvestCalculatingFragment2 owner;

	ProfitDatabaseUpgrader(InvestCalculatingFragment2 owner){

		this.owner = owner;
	}


	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		String cmd = null;

		if (oldVersion == 1) {

			cmd = "alter table TB_STOCK_PROFIT add column price text not null default 0;";
		}

		if (cmd != null) {

			db.execSQL(cmd);
		}

	}
}
