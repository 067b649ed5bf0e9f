/*
 * Turns message codes into UI actions for the fragment, on the thread the handler is bound to.
 * Codes 1 and 2 end the progress indicator and open the accounts detail page with arguments from
 * an AccountsObject or a JSONCollection; 4 opens a trade web page; 3 and 7 show messages; 5 shows
 * a bottom dialog for a menu item; 17 shows a confirmation; 24 hands a command to the login
 * helper. Page changes go through pageView.restoreState with a bundle naming an EventManager event
 * plus a Config bundle; any other code is ignored.
 */
package com.drateto.trade.account;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.drateto.securities.accounts.MenuItem2;
import com.drateto.securities.object.AccountsObject;
import com.drateto.securities.object.JSONCollection;

class AccountMessageHandler2 extends Handler {
    final AccountsV2Fragment fragment;

    AccountMessageHandler2(AccountsV2Fragment that) {
        this.fragment = that;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Bundle config;
        Bundle bundle;
        Bundle bundle2;
        // msg.obj must be an AccountsObject here; any other type fails the cast.
        if (msg.what == 1) {
            this.fragment.sessionHolder.loginHelper.dismissProgress();
            // PassArguments packs the result with accountVariable and currentParameter; the result
            // is nested as Config, then args.
            config = new PassArguments((AccountsObject) msg.obj, this.fragment.accountVariable, this.fragment.currentParameter).toBundle();
            bundle = new Bundle();
            bundle.putString("FunctionType", "EventManager");
            bundle.putString("FunctionEvent", "AccountsDetail");
            bundle2 = new Bundle();
            bundle2.putBundle("args", config);
            bundle.putBundle("Config", bundle2);
            this.fragment.pageView.restoreState(bundle);
        } else if (msg.what == 7) {
            // Notification alert; both the OK button and a cancel simply dismiss it.
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this.fragment.activity);
            alertDialog.setTitle(this.fragment.accInfo.getMessage("MSG_NOTIFICATION")).setMessage((String) msg.obj).setPositiveButton(this.fragment.accInfo.getMessage("OK"), new DismissOnClickListener2(this)).setOnCancelListener(new DismissOnCancelListener2(this)).show();
        } else if (msg.what == 24) {
            // Code 24 sends the account command in msg.obj; its reply comes back to onParsed.
            this.fragment.sessionHolder.loginHelper.sendRequest(this.fragment, (String) msg.obj);
        } else if (msg.what == 2) {
            // Same flow as code 1, but the payload is a JSONCollection.
            this.fragment.sessionHolder.loginHelper.dismissProgress();
            config = new PassArguments((JSONCollection) msg.obj, this.fragment.accountVariable, this.fragment.currentParameter).toBundle();
            bundle = new Bundle();
            bundle.putString("FunctionType", "EventManager");
            bundle.putString("FunctionEvent", "AccountsDetail");
            bundle2 = new Bundle();
            bundle2.putBundle("args", config);
            bundle.putBundle("Config", bundle2);
            this.fragment.pageView.restoreState(bundle);
        } else if (msg.what == 3) {
            this.fragment.showMessageOnUi((String) msg.obj);
        } else if (msg.what == 4) {
            bundle2 = new Bundle();
            bundle = new Bundle();
            bundle.putString("FunctionType", "EventManager");
            bundle.putString("FunctionEvent", "ShowTradeWebUrl");
            bundle2.putString("webviewtitle", this.fragment.currentParameter.pageTitle);
            // The title comes from the current page parameter and the address from the account
            // object.
            bundle2.putString("webviewrul", ((AccountsObject) msg.obj).getURL());
            // SKIS opens the page by POST, sending the query string as the body
            if ("SKIS".equals(this.fragment.accInfo.getBrokerCode())) {
                String accountUrl = ((AccountsObject) msg.obj).getURL();
                // An address of the form A?B becomes webviewrul A with postData B and the POST
                // flag set; an address without "?" keeps the plain address and no flag.
                if (accountUrl != null && accountUrl.indexOf("?") != -1) {
                    String postMethodUrl1 = accountUrl.substring(0, accountUrl.indexOf("?"));
                    String postData = accountUrl.substring(accountUrl.indexOf("?") + 1);
                    bundle2.putBoolean("UsePostMethod", true);
                    bundle2.putString("postData", postData);
                    bundle2.putString("webviewrul", postMethodUrl1);
                }
            }
            bundle.putBundle("Config", bundle2);
            this.fragment.pageView.restoreState(bundle);
        } else if (msg.what == 5) {
            MenuItem2 menuItem = (MenuItem2) msg.obj;
            // A null menu item is skipped without showing anything.
            if (menuItem != null) {
                this.fragment.showBottomDialog(menuItem.label, menuItem.link);
            }
        } else if (msg.what == 17) {
            // Loading is turned off before the confirmation dialog is shown.
            this.fragment.pageView.setLoading(false);
            this.fragment.showConfirm((AccountsObject) msg.obj);
        }
    }
}
