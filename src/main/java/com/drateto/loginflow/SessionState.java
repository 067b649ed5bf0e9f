/*
 * Login session state kept in static fields. Carrier type, uid, password and the login flags live
 * only in memory and are shared by every caller in the process. The showTele flag is persisted
 * through CacheStore under the key showTele, as the text Y or N.
 */
package com.drateto.loginflow;

import android.content.Context;

// 說明： 會話狀態

public class SessionState {

    //
    // 欄位
    //

    private static int carrierType;
    // 電信業者類型

    private static String uid;
    // 用戶 ID

    private static boolean loggedIn;
    // 已登錄否

    private static boolean keepLogin = false;
    // 保持已登錄否

    private static String password;
    // 密碼

    //
    // 欄位存取值
    //

    public static void setCarrierType(int value) {
        SessionState.carrierType = value;
    }

    public static int getCarrierType() {
        return SessionState.carrierType;
    }

    public static String getPassword() {
        return password;
    }

    public static void setPassword(String password) {
        SessionState.password = password;
    }

    public static String getUid() {
        return uid;
    }

    public static void setUid(String uid) {
        SessionState.uid = uid;
    }

    public static boolean isLoggedIn() {
        return loggedIn;
    }

    public static void setLoggedIn(boolean value) {
        SessionState.loggedIn = value;
    }

    public static void setKeepLogin(boolean keepLogin) {
        SessionState.keepLogin = keepLogin;
    }

    public static boolean isKeepLogin() {
        return SessionState.keepLogin;
    }

    //
    // 方法
    //

    public static String getCarrierName() {
        String tele;

        // A carrierType of 3, or the unset default 0, matches no branch and falls through to
        // INTERNET.
        if (1 == SessionState.carrierType) {
            tele = "CHT";
        } else if (2 == SessionState.carrierType) {
            tele = "FET";
        } else if (4 == SessionState.carrierType) {
            tele = "QMA";
        } else if (5 == SessionState.carrierType) {
            tele = "TCC";
        } else {
            tele = "INTERNET";
        }

        return tele;
    }

    public static boolean isDomesticCarrier() {
        // Only carrier types 1 and 2 count. Types 4 and 5 have names in getCarrierName but return
        // false here.
        return (SessionState.carrierType == 1 || SessionState.carrierType == 2);
    }

    public static boolean isShowTele(Context context) {
        byte[] cacheData;
        String tele;

        cacheData = CacheStore.read(context, "showTele");

        // Before anything is stored, the flag defaults to shown. After that, only a stored Y reads
        // as true.
        if (cacheData == null) {
            return true;
        }

        tele = CacheStore.decode(cacheData);

        if (tele.equals("Y")) {
            return true;
        }

        return false;
    }

    public static void setShowTele(Context context, boolean value) {
        String tele;

        // true is stored as Y and false as N, the two texts isShowTele compares against.
        tele = (value ? "Y" : "N");

        CacheStore.write(context, "showTele", CacheStore.encode(tele));
    }

}
