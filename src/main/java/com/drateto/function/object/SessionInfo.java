/*
 * Holds login session values as process-wide static fields, which all start as null or false.
 */
package com.drateto.function.object;

/**
 * 使用者登入資訊
 */
public class SessionInfo {
    public static String sessionToken = null;
    public static String accountId = null;
    public static String loginName = null;
    public static boolean isLoggedIn = false;
    public static String serverAddress = null;
}
