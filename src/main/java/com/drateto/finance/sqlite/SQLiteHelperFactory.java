/*
 * Builds the helper for the chosen Database value, constructing a new instance on each call; a
 * null selection returns null. The method is synchronized on the class.
 */
package com.drateto.finance.sqlite;

import android.content.Context;

public class SQLiteHelperFactory {

	public enum Database {
		DratetoDatabase, 
		FinanceDatabase, 
		SearchDatabase
	}

	public static synchronized BaseDatabase getHelper(Context context, Database select) {
		BaseDatabase db = null;

		if (select == Database.DratetoDatabase) {
			db = new DratetoDatabase(context);

		} else if (select == Database.FinanceDatabase) {
			db = new FinanceDatabaseHelper(context);

		} else if (select == Database.SearchDatabase) {
			db = new SearchDatabase(context);

		}

		return db;
	}
}
