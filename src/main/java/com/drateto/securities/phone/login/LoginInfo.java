/*
 * Plain holder for a login result: title, message, branch, account, account lists, an updated flag
 * and a menu table.
 */
package com.drateto.securities.phone.login;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * 登入結果資料.
 */
public class LoginInfo {

    public String title, message, branch, account;

    public Hashtable<String, ArrayList<String>> menuMap;

    public ArrayList<String> accounts;

    public ArrayList<String> subAccounts;

    public boolean updated;

    public LoginInfo() {
        // Only the menu map is created here; the other fields start null or false.
        menuMap = new Hashtable<>();
    }
}
