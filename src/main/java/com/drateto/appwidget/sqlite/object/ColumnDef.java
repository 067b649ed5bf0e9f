/*
 * Describes one table column (name, SQL type, primary-key and autoincrement flags), read by
 * DataTable when it builds a CREATE TABLE statement; it has no setters.
 */
package com.drateto.appwidget.sqlite.object;

public class ColumnDef {
	private String name;
	private String type;

	private boolean primaryKey;
	private boolean autoIncrement;

	/**
	 * A plain column: neither primary key nor autoincrement.
	 */
	public ColumnDef(String name, String type) {
		this.name = name;
		this.type = type;
		primaryKey = false;
		autoIncrement = false;
	}

	/**
	 * DataTable writes AUTOINCREMENT only when isPrimary is also true.
	 */
	public ColumnDef(String name, String type, boolean isPrimary,
			boolean isAutoIncrement) {
		this.name = name;
		this.type = type;
		primaryKey = isPrimary;
		autoIncrement = isAutoIncrement;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public boolean isPrimaryKey() {
		return primaryKey;
	}

	public boolean isAutoIncrement() {
		return autoIncrement;
	}
}
