package com.drateto.finance.sqlite.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.drateto.finance.sqlite.util.Logger;

import java.util.List;

public class ActiveReportTable extends BaseTable {

    private static boolean tableReady = false;

    @Override
    public Object readRecord(Cursor cursor) {
        return readReport(cursor);
    }

    public ActiveReportTable(SQLiteOpenHelper openHelper, String generatedName, int dataVersion) {
        super(openHelper, generatedName, dataVersion);
    }

    @Override
    public String getTableName() {
        return "TB_ACTIVEREPORT";
    }

    @Override
    public boolean initTable(SQLiteDatabase db) {
        if (countRows(db, "TB_ACTIVEREPORT") != -1 ) {
            migrateData(db);
        } else {
            createTable(db);
        }
        return true;
    }

    @Override
    public boolean ensureTable() {
        if (tableReady) return true;
        tableReady = super.ensureTable();
        return tableReady;
    }

    @Override
    public boolean createTable(SQLiteDatabase db) {
        if (Logger.isEnabled()) Logger.log(tableName + " TABLE TB_ACTIVEREPORT onCreate");
        try {
            db.execSQL("CREATE TABLE IF NOT EXISTS TB_ACTIVEREPORT " +
                    "(_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "idx TEXT NOT NULL, " +
                    "uid TEXT NOT NULL, " +
                    "branchid TEXT NOT NULL, " +
                    "accountid TEXT NOT NULL, " +
                    "time TEXT , " +
                    "action TEXT , " +
                    "bsmode TEXT NOT NULL, " +
                    "type TEXT NOT NULL, " +
                    "ordervolume INTEGER DEFAULT 0, " +
                    "bookno TEXT NOT NULL, " +
                    "serial TEXT NOT NULL, " +
                    "price TEXT, " +
                    "idCode TEXT NOT NULL, " +
                    "volumn INTEGER DEFAULT 0, " +
                    "orderType TEXT, " +
                    "transactionType TEXT " +
                    ");"
            );
        } catch (Exception e) {
            if (Logger.isEnabled()) Logger.log("CustomListTable.onCreate exception");
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    public boolean upgradeTable(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.i(tableName, tableName + " TABLE TB_ACTIVEREPORT onUpgrade oldVersion=" + oldVersion
                + " newVersion=" + newVersion);
        return true;
    }

    @Override
    protected long insertRows(SQLiteDatabase db, List<?> entityList) {
        long id = -1L;
        for (int i = 0, size = entityList.size(); i < size; i++) {
            ActiveReportTable$ActiveReport entity = ((ActiveReportTable$ActiveReport) entityList.get(i));
            ContentValues values = toContentValues(entity);
            try {
                db.beginTransaction();
                id = db.insert("TB_ACTIVEREPORT", null, values);
                db.setTransactionSuccessful();
            } catch (SQLException e) {
                if (Logger.isEnabled()) Logger.log("TB_ACTIVEREPORT table insert encrypt data exception!");
                e.printStackTrace();
            } finally {
                db.endTransaction();
            }
        }
        return id;
    }

    public ContentValues toContentValues(Object value) {
        ContentValues values = new ContentValues();
        if (value != null) {
            ActiveReportTable$ActiveReport report = (ActiveReportTable$ActiveReport) value;
            values = new ContentValues();
            values.put("idx", String.valueOf(report.index));
            values.put("uid", report.uid);
            values.put("accountid", report.accountId);
            values.put("branchid", report.branchId);
            values.put("time", report.time);
            values.put("action", report.action == null ? "" : report.action.getText());
            values.put("bsmode", report.bsMode);
            values.put("type", report.type);
            values.put("ordervolume", report.orderVolume);
            values.put("bookno", report.bookNo);
            values.put("serial", report.serial);
            values.put("price", report.price);
            values.put("idCode", report.idCode);
            values.put("volumn", report.volume);
            values.put("orderType", report.orderType);
            values.put("transactionType", report.transactionType);
        }
        return values;
    }

    public void clearTable() {
        SQLiteDatabase db = null;
        try {
            db = helper.getWritableDatabase();
            if (countRows(db, "TB_ACTIVEREPORT") > 0) {
                db.delete("TB_ACTIVEREPORT", null, null);
                db.execSQL("DROP TABLE IF EXISTS TB_ACTIVEREPORT");
            }
            tableReady = false;
        } catch (Exception e) {
            if (Logger.isEnabled()) Logger.log("ActiveReportTable.clear exception");
            e.printStackTrace();
        } finally {
            if (db != null) db.close();
        }
    }

    public ActiveReportTable$ActiveReport readReport(Cursor cursor) {
        ActiveReportTable$ActiveReport report = new ActiveReportTable$ActiveReport();
        report.uid = cursor.getString(cursor.getColumnIndex("uid"));
        report.accountId = cursor.getString(cursor.getColumnIndex("accountid"));
        report.branchId = cursor.getString(cursor.getColumnIndex("branchid"));
        report.index = Integer.parseInt(cursor .getString(cursor.getColumnIndex("idx")));
        report.time = cursor.getString(cursor.getColumnIndex("time"));
        report.action = ActiveReportTable$ActiveReport$ActionType.fromCode(cursor.getString(cursor.getColumnIndex("action")));
        report.bsMode = cursor.getString(cursor.getColumnIndex("bsmode"));
        report.type = cursor.getString(cursor.getColumnIndex("type"));
        report.orderVolume = cursor.getInt(cursor.getColumnIndex("ordervolume"));
        report.bookNo = cursor.getString(cursor.getColumnIndex("bookno"));
        report.serial = cursor.getString(cursor.getColumnIndex("serial"));
        report.price = cursor.getString(cursor.getColumnIndex("price"));
        report.idCode = cursor.getString(cursor.getColumnIndex("idCode"));
        report.volume = cursor.getInt(cursor.getColumnIndex("volumn"));
        report.orderType = cursor.getString(cursor.getColumnIndex("orderType"));
        report.transactionType = cursor.getString(cursor.getColumnIndex("transactionType"));
        return report;
    }
}
