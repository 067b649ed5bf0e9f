package com.drateto.finance.sqlite.contract;

import android.database.sqlite.SQLiteDatabase;

import com.drateto.finance.sqlite.util.EncryptedPreferences;

/**
 * The databases notify this when the Context implements it, after their tables have been
 * upgraded; SqliteStore also reports here when the stored files have been gone through.
 */
public interface UpgradeListener {
    boolean isActive();
    boolean onUpgrade(DatabaseHandle database, SQLiteDatabase db, int oldVersion, int newVersion);
    boolean onConfigure(EncryptedPreferences prefs);
    void onFilesTransferred();
}
