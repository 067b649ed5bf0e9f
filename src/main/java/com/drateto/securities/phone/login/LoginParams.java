package com.drateto.securities.phone.login;

/**
 * What a login dialog hands to {@link LoginProcessor} for one login request.
 */
public class LoginParams {
    /** The dialog's login mode: 0 login, 1 add a user, 2 edit a user, 3 other. */
    public int mode;
    public String bid;
    public String account;
    public String password;
    /** The password type, "V" voice or "W" web. */
    public String passwordType;
    /** Log in with broker id and account rather than with the ID number. */
    public boolean bidLogin;
    public boolean saveLogin;
    public boolean savePassword;
    /** The screen that is told of the result in modes 1 and 2. */
    public LoginMarker callbackData;
    /** The overseas-account check setting, {code, value}. */
    public String[] checkInfo;
    /** Told of each status and result message. */
    public ITPNotification notification;
    public Runnable callback;
    /** The account and password saved by the last login, and the secondary login id. */
    public String loginId;
    public String loginData;
    public String altLoginId;
    /** Handed to the change-password dialog opened after a first login. */
    public String identity;
}
