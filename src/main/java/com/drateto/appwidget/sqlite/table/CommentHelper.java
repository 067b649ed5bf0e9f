/*
 * Defines the COMMENT table (a text Stock_Id primary key plus a text Comment column) through
 * SQLiteDataTable's column-definition path. Creation and upgrade therefore both come from the
 * generic CREATE TABLE IF NOT EXISTS builder.
 */
package com.drateto.appwidget.sqlite.table;

import android.database.sqlite.SQLiteOpenHelper;

import com.drateto.appwidget.sqlite.object.ColumnDef;
import com.drateto.appwidget.sqlite.object.DataTable.DataType;

import java.util.ArrayList;
import java.util.List;

public class CommentHelper extends SQLiteDataTable<Object> {

	public CommentHelper(SQLiteOpenHelper helper, String dbName, int dbVersion) {
		super(helper, dbName, dbVersion);

		List<ColumnDef> cols = new ArrayList<ColumnDef>(2);
		cols.add(new ColumnDef(CommentTitle.STOCK_ID.toString(), DataType.TEXT
				.toString(), true, false));
		cols.add(new ColumnDef(CommentTitle.COMMENT.toString(), DataType.TEXT
				.toString()));

		// Must run in the constructor, before any createTable call, because createTable builds its
		// SQL from this stored definition.
		defineTable("COMMENT", cols);
	}

	/**
	 * toString supplies the literal column names used in the SQL.
	 */
	public static enum CommentTitle {
		STOCK_ID("Stock_Id"), COMMENT("Comment");

		private final String mTitle;

		private CommentTitle(String title) {
			mTitle = title;
		}

		public String toString() {
			return mTitle;
		}
	}

}
