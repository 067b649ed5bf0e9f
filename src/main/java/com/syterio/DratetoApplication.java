/*
 * Sets up process-wide state when the application starts. attachBaseContext installs multidex
 * first. onCreate then loads the native library and runs the SQLite migration with the encryption
 * flag taken from a resource. It then copies string resources into the static AppState fields and
 * configures the ACCInfo and Properties singletons. Activities and services read these statics
 * later, so they hold the values set here for the life of the process.
 */
package com.syterio;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.drateto.finance.sqlite.util.SqliteStore;
import com.drateto.jni.NativeLoader;
import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.object.Properties;
import com.drateto.variable.object.AppState;

public class DratetoApplication extends MultiDexApplication {
    public boolean launched;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs here, before onCreate and before any class from a secondary dex is
        // loaded.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        final boolean encrypted = getResources().getBoolean(R.bool.encrypt);
        try {
            // A failure to load the native library is only printed, so start-up goes on and the
            // migration below still runs.
            NativeLoader.loadNativeLibrary(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The migration runs before super.onCreate and before any AppState field below is set.
        SqliteStore.migrateIfNeeded(this, encrypted);

        super.onCreate();
        AppState.prodId = getString(R.string.app_pid);
        AppState.productName = getString(R.string.app_name);
        AppState.settingDirectory = getString(R.string.setting_directory);
        // Integer.parseInt throws NumberFormatException if the product_type resource is not a
        // plain integer, and that aborts application start-up.
        AppState.productType = Integer.parseInt(getString(R.string.product_type));
        AppState.setSn(getString(R.string.app_sn));
        AppState.developShowMode = getString(R.string.develop_show_mode);
        AppState.defaultLayout = 2;
        AppState.isLocked = true;

        // Only product type 100001 forces isOnline and tradeMode to true and clears the FO stop
        // flag. Other types leave those fields as they were.
        if (AppState.productType == 100001) {
            AppState.isOnline = true;
            // the broker's trading app: its menu loads every trade icon before any account logs in
            AppState.tradeMode = true;
            ACCInfo.getInstance().setFoStop(false);
        }

        ACCInfo.getInstance().setTpProdId(AppState.prodId);
        ACCInfo.getInstance().setVoteWeb(true);
        Properties.getInstance().nullable = false;

        ACCInfo.getInstance().isCGIgnoreBase64 = true;
        ACCInfo.getInstance().setCaKeySize(2048);
        //隱藏查詢帳號
        String[] hiddenAccounts = {""};
        ACCInfo.getInstance().setHideAccQuery(hiddenAccounts);

        Properties.getInstance().level = 4;
    }
}
