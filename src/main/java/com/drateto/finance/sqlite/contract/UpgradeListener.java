package com.drateto.finance.sqlite.contract;

import android.database.sqlite.SQLiteDatabase;

import com.drateto.finance.sqlite.util.EncryptedPreferences;

/**
 * SearchDatabase notifies this when the Context implements it, after the SEARCH table has been
 * upgraded.
 */
public interface UpgradeListener {
    boolean isActive();
    boolean onUpgrade(DatabaseHandle database, SQLiteDatabase db, int oldVersion, int newVersion);
    boolean onConfigure(EncryptedPreferences prefs);
}
