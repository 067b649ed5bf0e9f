/*
 * Builds a CREATE TABLE IF NOT EXISTS statement from a table name and an ordered list of
 * ColumnDef; SQLiteDataTable holds one instance and runs its output.
 */
package com.drateto.appwidget.sqlite.object;

import java.util.List;

public class DataTable {
	private String tableName;
	private List<ColumnDef> columns;

	public void setTableName(String name) {
		tableName = name;
	}

	public String getTableName() {
		return tableName;
	}

	public void setColumns(List<ColumnDef> cols) {
		columns = cols;
	}

	/**
	 * Needs a non-empty name and at least one column to build a statement. Example: table COMMENT
	 * with Stock_Id TEXT primary key and Comment TEXT gives "CREATE TABLE IF NOT EXISTS COMMENT
	 * (Stock_Id TEXT PRIMARY KEY, Comment TEXT)".
	 */
	public String createTableSql() {
		StringBuffer sql = null;

		if (tableName != null && !tableName.equals("") && columns != null
				&& columns.size() > 0) {
			sql = new StringBuffer("CREATE TABLE IF NOT EXISTS ");
			sql.append(tableName).append(" (");

			for (int i = 0; i < columns.size(); i++) {
				sql.append(columns.get(i).getName()).append(" ")
						.append(columns.get(i).getType().toUpperCase());

				if (columns.get(i).isPrimaryKey()) {
					sql.append(" PRIMARY KEY");

					if (columns.get(i).isAutoIncrement()) {
						sql.append(" AUTOINCREMENT");
					}
				}

				// The last column closes the parenthesis; every other column is followed by ", ".
				if (i == columns.size() - 1) {
					sql.append(")");
				} else {
					sql.append(", ");
				}
			}
		}

		return sql.toString();
	}

	/**
	 * Column types used when building ColumnDefs; toString gives the SQL keyword.
	 */
	public static enum DataType {
		TEXT("TEXT"), INTEGER("INTEGER");

		private final String mType;

		private DataType(String type) {
			mType = type;
		}

		public String toString() {
			return mType;
		}
	}

}
