/*
 * Builds the schema from create statements supplied by DbContentProvider. When the version
 * changes, it runs either the owner's upgrade listener or a built-in rule, then reruns every
 * create statement to restore dropped tables.
 */
package com.drateto.function.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.drateto.variable.object.AppState;

public class DbOpenHelper extends SQLiteOpenHelper {

	final DbContentProvider owner;
	private String[] tableNames, createSqls;
	private String dbName;

	/**
	 * This constructor fixes the version at 10.
	 */
	public DbOpenHelper(DbContentProvider owner, Context context, String dbName, String[] pTableNames, String[] pCreateSqls, SQLiteDatabase.CursorFactory factory) {
		super(context, dbName, factory, 10);
		
		this.owner = owner;
		this.dbName = dbName;
		this.tableNames = pTableNames;
		this.createSqls = pCreateSqls;
	}

	public DbOpenHelper(DbContentProvider owner, Context context, String dbName, String[] pTableNames, String[] pCreateSqls, SQLiteDatabase.CursorFactory factory, int pVersion) {
		super(context, dbName, factory, pVersion);
		
		this.owner = owner;
		this.dbName = dbName;
		this.tableNames = pTableNames;
		this.createSqls = pCreateSqls;
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		for (int i = 0; i < createSqls.length; i++) {
			db.execSQL(createSqls[i]);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// With no table names, an upgrade neither drops nor recreates anything.
		if (tableNames == null || tableNames.length == 0) 
			return;  
		
		if(owner.upgradeListener == null){
			// The built-in rule acts only when upgrading to version 2, and only for product ids
			// FEA or FE1, which lose two tables.
			switch(newVersion){
				case 2:
					String prodId = AppState.prodId;
					if(prodId.equals("FEA") || prodId.equals("FE1")){
						db.execSQL("DROP TABLE IF EXISTS TB_STOCK_PROFIT");
						db.execSQL("DROP TABLE IF EXISTS TB_STOCK_TTS");
					}
					break;
			}
		}
		else
			owner.upgradeListener.onUpgrade(db, oldVersion, newVersion);

		// Recreates the tables after the drops above or after the listener has run.
		onCreate(db);
	}
}
