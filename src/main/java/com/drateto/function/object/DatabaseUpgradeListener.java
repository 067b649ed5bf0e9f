package com.drateto.function.object;

import android.database.sqlite.SQLiteDatabase;

/**
 * 資料庫升級更新接口
 */
public interface DatabaseUpgradeListener {
    /**
     * 事件觸發
     */
    void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion);
}
