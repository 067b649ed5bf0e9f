/*
 * Persists ActiveReport rows in the SQLite table TB_ACTIVEREPORT through the BaseTable hooks.
 * initTable either migrates the existing table or creates it, and ensureTable caches its success
 * in a static flag that clearTable resets. On write, insertRows turns each ActiveReport into
 * ContentValues and inserts it in its own transaction. On read, readReport maps a cursor row back
 * into an ActiveReport. The nested ActiveReport runs its string fields through CryptoUtil into a
 * new copy for encrypted(), reverses this in place for decrypted(), and orders itself by its
 * numeric time text.
 */
package com.drateto.finance.sqlite.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import com.drateto.finance.sqlite.contract.Encryptable;
import com.drateto.finance.sqlite.util.CryptoUtil;
import com.drateto.finance.sqlite.util.Logger;

import java.util.List;

public class ActiveReportTable extends BaseTable {

    /**
     * Static, so all instances share it. Once it is true, ensureTable stops calling
     * super.ensureTable until clearTable sets it back to false.
     */
    private static boolean tableReady = false;

    @Override
    public Object readRecord(Cursor cursor) {
        // Builds an ActiveReport from the cursor's current row. No decryption happens on this
        // path.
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
        // A count of -1 is taken to mean the table is absent, so only then is createTable run. Any
        // other count, including 0, runs migrateData. The method returns true even when
        // createTable reports false.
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
            // The column is spelled "volumn", and toContentValues and readReport use the same
            // spelling. idx is stored as TEXT and parsed back to an int on read.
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
            // Failure is reported only through this return value and the log; initTable ignores
            // it.
            return false;
        }
        return true;
    }

    @Override
    public boolean upgradeTable(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only logs the versions. No schema change happens here, so a column added to createTable
        // reaches only tables created afresh.
        Log.i(tableName, tableName + " TABLE TB_ACTIVEREPORT onUpgrade oldVersion=" + oldVersion
                + " newVersion=" + newVersion);
        return true;
    }

    @Override
    protected long insertRows(SQLiteDatabase db, List<?> entityList) {
        // Holds the row id of the most recent insert, so the caller gets the last element's id
        // only. An empty list returns -1, and so does a last insert that fails, since db.insert
        // returns -1 on failure.
        long id = -1L;
        for (int i = 0, size = entityList.size(); i < size; i++) {
            // Every element must be an ActiveReport. A different type throws ClassCastException
            // outside the try, ending the loop.
            ActiveReport entity = ((ActiveReport) entityList.get(i));
            ContentValues values = toContentValues(entity);
            try {
                // Each row gets its own transaction, so a failing row never rolls back rows
                // inserted earlier.
                db.beginTransaction();
                id = db.insert("TB_ACTIVEREPORT", null, values);
                db.setTransactionSuccessful();
            } catch (SQLException e) {
                if (Logger.isEnabled()) Logger.log("TB_ACTIVEREPORT table insert encrypt data exception!");
                e.printStackTrace();
            } finally {
                // Runs even after an exception. Without setTransactionSuccessful, ending the
                // transaction rolls that single insert back.
                db.endTransaction();
            }
        }
        return id;
    }

    /**
     * A null argument yields an empty ContentValues. Values are written as they sit in the object:
     * any encryption must already have been applied, for example by passing entity.encrypted(). An
     * index of 7 is stored as "7", and a null action is stored as an empty string.
     */
    public ContentValues toContentValues(Object value) {
        ContentValues values = new ContentValues();
        if (value != null) {
            ActiveReport report = (ActiveReport) value;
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
            // Deletes and drops only when the count is above 0. An empty table, or a count of -1,
            // is left as it is.
            if (countRows(db, "TB_ACTIVEREPORT") > 0) {
                db.delete("TB_ACTIVEREPORT", null, null);
                db.execSQL("DROP TABLE IF EXISTS TB_ACTIVEREPORT");
            }
            // Reset even when nothing was dropped, so the next ensureTable call runs the
            // base-class check again.
            tableReady = false;
        } catch (Exception e) {
            if (Logger.isEnabled()) Logger.log("ActiveReportTable.clear exception");
            e.printStackTrace();
        } finally {
            if (db != null) db.close();
        }
    }

    /**
     * Every column name must exist in the cursor, since a missing one gives getColumnIndex -1. An
     * idx that is null or not numeric makes Integer.parseInt throw. Strings are returned as
     * stored, without decryption.
     */
    public ActiveReport readReport(Cursor cursor) {
        ActiveReport report = new ActiveReport();
        report.uid = cursor.getString(cursor.getColumnIndex("uid"));
        report.accountId = cursor.getString(cursor.getColumnIndex("accountid"));
        report.branchId = cursor.getString(cursor.getColumnIndex("branchid"));
        report.index = Integer.parseInt(cursor .getString(cursor.getColumnIndex("idx")));
        report.time = cursor.getString(cursor.getColumnIndex("time"));
        // Stored action text that fromCode does not recognise, including null or empty text,
        // leaves action null.
        report.action = ActiveReport.ActionType.fromCode(cursor.getString(cursor.getColumnIndex("action")));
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

    /**
     * Exposes public mutable fields. It implements the raw Comparable, so compareTo accepts any
     * Object and casts it.
     */
    public static class ActiveReport implements Encryptable, Comparable {

        public String time;
        public int index;
        public ActionType action;
        public String bsMode;
        public String type;
        /**
         * The int counters default to 0, and orderType and transactionType default to empty
         * strings, so an unset report still gives non-null text for those two columns.
         */
        public int orderVolume = 0;
        public String bookNo;
        public String serial;
        public String uid;
        public String accountId;
        public String branchId;
        public String price;
        public String idCode;
        public int volume = 0;
        public String orderType = "";
        public String transactionType = "";

        @Override
        public Object encrypted() {
            // Leaves this object unchanged and returns a new one whose string fields have passed
            // through encryptIfEnabled.
            return decodedCopy();
        }

        @Override
        public Object decrypted() {
            // Rewrites this object's own string fields and returns it, so the caller's instance is
            // changed.
            return decodeInPlace();
        }

        @Override
        public int compareTo(Object other) {
            // Comparing against anything that is not an ActiveReport throws ClassCastException.
            return compareTime((ActiveReport) other);
        }

        public ActiveReport decodedCopy() {
            ActiveReport report = new ActiveReport();
            report.uid = CryptoUtil.encryptIfEnabled(uid);
            report.accountId = CryptoUtil.encryptIfEnabled(accountId);
            report.branchId = CryptoUtil.encryptIfEnabled(branchId);
            // index, action, orderVolume and volume are copied unchanged, since only Strings pass
            // through CryptoUtil.
            report.index = index;
            report.time = CryptoUtil.encryptIfEnabled(time);
            report.action = action;
            report.bsMode = CryptoUtil.encryptIfEnabled(bsMode);
            report.type = CryptoUtil.encryptIfEnabled(type);
            report.orderVolume = orderVolume;
            report.bookNo = CryptoUtil.encryptIfEnabled(bookNo);
            report.serial = CryptoUtil.encryptIfEnabled(serial);
            report.price = CryptoUtil.encryptIfEnabled(price);
            report.idCode = CryptoUtil.encryptIfEnabled(idCode);
            report.volume = volume;
            report.orderType = CryptoUtil.encryptIfEnabled(orderType);
            report.transactionType = CryptoUtil.encryptIfEnabled(transactionType);
            return report;
        }

        public ActiveReport decodeInPlace() {
            uid = CryptoUtil.decryptIfEnabled(uid);
            accountId = CryptoUtil.decryptIfEnabled(accountId);
            branchId = CryptoUtil.decryptIfEnabled(branchId);
            bsMode = CryptoUtil.decryptIfEnabled(bsMode);
            type = CryptoUtil.decryptIfEnabled(type);
            bookNo = CryptoUtil.decryptIfEnabled(bookNo);
            serial = CryptoUtil.decryptIfEnabled(serial);
            price = CryptoUtil.decryptIfEnabled(price);
            idCode = CryptoUtil.decryptIfEnabled(idCode);
            // index, action and the two volume counts stay untouched, matching what decodedCopy
            // leaves unencrypted.
            time = CryptoUtil.decryptIfEnabled(time);
            orderType = CryptoUtil.decryptIfEnabled(orderType);
            transactionType = CryptoUtil.decryptIfEnabled(transactionType);
            return this;
        }

        @Override
        public String toString() {
            // Writes each value followed by "|>", and null strings print as "null". For example,
            // index 3 and time "0930" begin "3|>0930|>". uid, accountId and branchId are left out.
            StringBuilder s = new StringBuilder();
            s.append(index).append("|>");
            s.append("").append(time).append("|>");
            s.append("").append(action == null ? "" : action.getText()).append("|>");
            s.append("").append(bsMode).append("|>");
            s.append("").append(type).append("|>");
            s.append("").append(orderVolume).append("|>");
            s.append("").append(bookNo).append("|>");
            s.append("").append(serial).append("|>");
            s.append("").append(price).append("|>");
            s.append("").append(idCode).append("|>");
            s.append("").append(volume).append("|>");
            s.append("").append(orderType).append("|>");
            s.append("").append(transactionType).append("|>");
            return s.toString();
        }

        public int compareTime(ActiveReport report) {
            // Subtracts the parsed times. For example, "0930" (930) against "1015" (1015) gives
            // -85, so the earlier time sorts first. Text that is unparseable or empty counts as 0.
            return parseNumber(time) - parseNumber(report.time);
        }

        private int parseNumber(String text) {
            int number = 0;
            // isDigitsOnly rejects "-5" and "9.5", which both count as 0. A digit string beyond
            // the int range still reaches parseInt, which throws NumberFormatException.
            if (!TextUtils.isEmpty(text) && TextUtils.isDigitsOnly(text)) {
                number = Integer.parseInt(text);
            }
            return number;
        }

        public enum ActionType {
            newOrder(0),     // 新委託
            AlterVolume(1),  // 減量
            Delete(2),       // 刪單
            AlterPrice(3),   // 改價
            ;

            /**
             * getText switches on this code, not on the enum's ordinal.
             */
            private int value;

            ActionType(int action) {
                value = action;
            }

            /**
             * Null or empty input returns null before any comparison. Otherwise the first branch
             * whose literal equals the input wins, and input matching none of them also returns
             * null.
             */
            public static ActionType fromCode(String action) {
                ActionType type = null;
                if (!TextUtils.isEmpty(action)) {
                    if (action.equals("")) {
                        type = ActionType.newOrder;
                    } else if (action.equals("")) {
                        type = ActionType.AlterVolume;
                    } else if (action.equals("")) {
                        type = ActionType.Delete;
                    } else if (action.equals("")) {
                        type = ActionType.AlterPrice;
                    }
                }
                return type;
            }

            /**
             * toContentValues stores this text, and readReport passes it back through fromCode. A
             * value outside 0 to 3 would give an empty string.
             */
            public String getText() {
                String text = "";
                switch (value) {
                    case 0: text = ""; break;
                    case 1: text = ""; break;
                    case 2: text = ""; break;
                    case 3: text = ""; break;
                }
                return text;
            }
        }
    }
}
