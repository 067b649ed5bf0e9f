/*
 * Base for the app's SQLite helpers. Subclasses map table names to BaseTable objects through
 * newTable. This class caches those tables by name, creates or upgrades them from the
 * SQLiteOpenHelper callbacks, and reports the database name and version. Table lookups go through
 * getTable, which fills the cache lazily, while openTable and upgradeTable act on the
 * SQLiteDatabase handed in during create or upgrade. It also prepares lists and arrays of
 * Encryptable records or strings for storage, checking the StorageInfo singleton on each call to
 * see whether encryption is on.
 */
package com.drateto.finance.sqlite;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import com.drateto.finance.sqlite.contract.DatabaseHandle;
import com.drateto.finance.sqlite.contract.Encryptable;
import com.drateto.finance.sqlite.table.BaseTable;
import com.drateto.finance.sqlite.util.CryptoUtil;
import com.drateto.finance.sqlite.util.StorageInfo;

import java.util.ArrayList;
import java.util.WeakHashMap;

public abstract class BaseDatabase extends SQLiteOpenHelper implements DatabaseHandle {
    protected Context context;
    private final String databaseName;
    private final int version;
    /**
     * Name-to-table cache filled by ensureTable and getTable. Entries whose key string is no
     * longer strongly referenced elsewhere may be dropped by the collector, and getTable then
     * builds a fresh table.
     */
    private WeakHashMap<String, BaseTable> tables;

    public BaseDatabase(Context context, String databaseName, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, databaseName, factory, version);
        this.context = context;
        this.databaseName = databaseName;
        this.version = version;
        this.tables = new WeakHashMap<>();
    }

    /**
     * Returns the table object for a name, or null when the subclass has no table of that name; it
     * is called on every cache miss.
     */
    public abstract BaseTable newTable(String tableName);

    public abstract void downgradeTables(SQLiteDatabase db, int newversion);

    /**
     * Builds and caches the table only when none is cached yet, and returns this so calls can be
     * chained.
     */
    public DatabaseHandle ensureTable(String name) {
        if (tables.get(name) == null) {
            BaseTable table = newTable(name);
            tables.put(name, table);
        }
        return this;
    }

    /**
     * Creates a new, uncached table object and runs its createTable on the given database. An
     * unknown name returns null without touching the database.
     */
    protected BaseTable openTable(SQLiteDatabase db, String name) {
        BaseTable table = newTable(name);
        if (table != null) {
            table.createTable(db);
        }
        return table;
    }

    /**
     * Skips names absent from sqlite_master, so an upgrade never touches a table that was never
     * created; otherwise the cached table handles the version step.
     */
    protected void upgradeTable(SQLiteDatabase db, String name, int oldVersion, int newVersion) {
        if (tableExists(db, name)) {
            getTable(name).upgradeTable(db, oldVersion, newVersion);
        }
    }

    @SuppressLint("Override")
    @Override
    public final String getDatabaseName() {
        return databaseName;
    }

    public final int getVersion() {
        return version;
    }

    /**
     * SQLiteOpenHelper's default onDowngrade throws, so this override lets a lower requested
     * version open the file and only logs the two versions.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.i(databaseName, databaseName + " onDowngrade(" + oldVersion + "," + newVersion + ")");
    }

    public BaseTable getTable(String name) {
        if (TextUtils.isEmpty(name))
            return null;

        // For "SEARCH" on an empty cache, ensureTable calls newTable and stores the result, and
        // get returns it. If newTable gave null, null was stored, so the second check calls
        // newTable again and the method returns null.
        ensureTable(name);
        BaseTable table = tables.get(name);
        if (table == null) {
            table = newTable(name);
            tables.put(name, table);
        }
        return table;
    }

    /**
     * Returns new encrypted copies in a new list and leaves the caller's records untouched. With
     * encryption off, the same list object comes back. A null list gives null when encryption is
     * off but an empty list when it is on.
     */
    public final ArrayList<Encryptable> encryptList(ArrayList<Encryptable> records) {
        if (!StorageInfo.getInstance().enableEncrypt)
            return records;

        ArrayList<Encryptable> newRecords = new ArrayList<>();
        if (records == null)
            return newRecords;

        int size = records.size();
        for (int i = 0; i < size; i++) {
            Encryptable record = records.get(i);
            newRecords.add((Encryptable) record.encrypted());
        }
        return newRecords;
    }

    /**
     * Unlike encryptList, this changes the given records and returns the same list, ignoring the
     * value decrypted() returns. Null or empty lists come back unchanged.
     */
    public final ArrayList<Encryptable> decryptList(ArrayList<Encryptable> records) {
        if (!StorageInfo.getInstance().enableEncrypt)
            return records;

        if (records == null || records.isEmpty())
            return records;

        int size = records.size();
        for (int i = 0; i < size; i++) {
            records.get(i).decrypted(); // decrypt in place
        }
        return records;
    }

    /**
     * Each string passes through CryptoUtil.encryptIfEnabled into a new array of the same length;
     * with encryption off, the input array itself is returned.
     */
    public final String[] encryptStrings(String[] records) {
        if (!StorageInfo.getInstance().enableEncrypt)
            return records;

        if (records == null)
            return null;

        int size = records.length;
        String[] newRecords = new String[size];
        for (int i = 0; i < size; i++) {
            String rec = records[i];
            newRecords[i] = CryptoUtil.encryptIfEnabled(rec);
        }
        return newRecords;
    }

    /**
     * Delegates to the table's ensureTable. getTable returns null for an empty or unknown name, so
     * the name must be one that newTable knows.
     */
    public void resetTable(String name) {
        getTable(name).ensureTable();
    }


    // Private 區
    private boolean tableExists(SQLiteDatabase database, String tableName) {
        boolean exists = false;
        Cursor cursor = null;
        // Binding the parameter keeps the table name out of the SQL text; a returned row means the
        // table exists.
        String sql = "SELECT 1 FROM sqlite_master WHERE type='table' AND name=?";
        try {
            cursor = database.rawQuery(sql, new String[]{tableName});
            if (cursor != null && cursor.moveToFirst()) {
                exists = cursor.getCount() > 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor !=null)
                cursor.close();
        }
        return exists;
    }

    /**
     * Runs the cached table's initTable only when the table is already present in sqlite_master;
     * otherwise nothing happens.
     */
    protected void createTableIfExists(SQLiteDatabase db, String name) {
        if (tableExists(db, name)) {
            getTable(name).initTable(db);
        }
    }
}
