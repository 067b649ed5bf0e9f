/*
 * Contract for the hooks a trade login flow calls on its host. It covers item actions, permission
 * and feature checks, status, icon and bundle lookups, input validation and messages. It also
 * holds the factories for the login dialog, the login task and the account view.
 */
package com.drateto.trade.menu;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import com.drateto.securities.model.RawDataCallback;
import com.drateto.securities.object.FingerTouchHelper;
import com.drateto.securities.phone.login.ITPLoginHelper;
import com.drateto.securities.phone.login.ITPNotification;
import com.drateto.securities.phone.login.LoginDialog2;
import com.drateto.securities.phone.login.LoginMarker;
import com.drateto.securities.phone.login.TPLoginInfo;
import com.drateto.trade.account.ActiveBackPopup;
import com.drateto.variable.object.STKItem;

public interface TradeLoginCallbacks {

    boolean onItemAction(View parent, String[] keys,
                         STKItem stock, Object metadata, int index);

    boolean checkPermission(String action, String feature, Object target);

    Bundle getBundle(String key);

    int getStatus(Activity activity);

    Drawable getIcon(String resource);

    boolean isLoggedIn();

    boolean isValid(String input);

    Dialog createDialog();

    /**
     * Builds a LoginDialog2 from the given login helper, marker, notification target, login info
     * and finger-touch helper.
     */
    LoginDialog2 createLoginTask(ITPLoginHelper handler, LoginMarker market,
                                 ITPNotification alert, TPLoginInfo data,
                                 FingerTouchHelper touch);

    ActiveBackPopup createAccountView(Activity activity);

    boolean hasFeature(String key);

    /**
     * Takes a RawDataCallback and returns nothing, so any result can only come back through that
     * callback.
     */
    void handleNotice(RawDataCallback callback);

    void showMessage(String message);
}
