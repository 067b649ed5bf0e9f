/*
 * Dispatches messages for an AccountsTabFragment by their what code, mostly turning a result into
 * a navigation Bundle handed to the owner's pageView.restoreState. Codes 1 and 2 dismiss login
 * progress and open the AccountsDetail page, code 4 opens an HTML page, code 7 shows an alert,
 * codes 3 and 5 forward text or a menu item to the owner, and code 24 sends a login request. Other
 * codes are ignored. Each code expects a particular type in msg.obj, so a sender that pairs a code
 * with the wrong object causes a ClassCastException.
 */
package com.drateto.trade.account;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.drateto.securities.accounts.MenuItem2;
import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.object.AccountsObject;
import com.drateto.securities.object.JSONCollection;

@SuppressWarnings("ALL")
class AccountHandler extends Handler {
    final AccountsTabFragment owner;

    AccountHandler(AccountsTabFragment parent) {
        this.owner = parent;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Code 1 carries an AccountsObject. It is packed with the owner's account variable and
        // current parameter under Config/args, so the EventManager page can rebuild them.
        if (msg.what == 1) {
            this.owner.tradeManager.loginHelper.dismissProgress();
            PassArguments mPD = new PassArguments((AccountsObject) msg.obj,
                    owner.accountVariable, owner.currentParameter);
            Bundle mBundle = new Bundle();
            mBundle.putString("FunctionType", "EventManager");
            mBundle.putString("FunctionEvent", "AccountsDetail");
            Bundle extraData = new Bundle();
            extraData.putBundle("args", mPD.toBundle());
            mBundle.putBundle("Config", extraData);
            this.owner.pageView.restoreState(mBundle);
        } else if (msg.what == 7) {
            // Code 7 carries the alert text as a String. Both the OK button and cancelling only
            // dismiss the dialog.
            new AlertDialog.Builder(this.owner.activity).setTitle(
                    owner.accInfo.getMessage("MSG_NOTIFICATION")).setMessage(
                    (String) msg.obj).setPositiveButton(
                    owner.accInfo.getMessage("OK"),
                    new OkDismissListener(this)).setOnCancelListener(
                    new CancelDismissListener(this)).show();
        } else if (msg.what == 24) {
            this.owner.tradeManager.loginHelper.sendRequest(this.owner, (String) msg.obj);
        } else if (msg.what == 2) {
            this.owner.tradeManager.loginHelper.dismissProgress();
            // Same as code 1, but the result arrives as a JSONCollection.
            PassArguments mPD1 = new PassArguments((JSONCollection) msg.obj,
                    owner.accountVariable, owner.currentParameter);
            Bundle mBundle1 = new Bundle();
            mBundle1.putString("FunctionType", "EventManager");
            mBundle1.putString("FunctionEvent", "AccountsDetail");
            Bundle extraData1 = new Bundle();
            extraData1.putBundle("args", mPD1.toBundle());
            mBundle1.putBundle("Config", extraData1);

            this.owner.pageView.restoreState(mBundle1);
        } else if (msg.what == 3) {
            this.owner.showMessageOnUi((String) msg.obj);
        } else if (msg.what == 4) {
            Bundle mBundle2 = new Bundle();
            mBundle2.putString("FunctionType", "EventManager");
            mBundle2.putString("FunctionEvent", "ShowHtmlPage");
            Bundle extraData2 = new Bundle();
            // For the "SKIS" product the URL is split at its first "?". The part before it becomes
            // the page address, and the query becomes POST data prefixed with "@POSTDATA@":
            // "host/p?a=1" gives address "host/p" and post data "@POSTDATA@a=1". Without a "?",
            // the address stays empty and the whole URL is sent as post data.
            if ("SKIS".equals(ACCInfo.getInstance().getTpProdId())) {
                String url = ((AccountsObject) msg.obj).getURL();
                String webviewrul = "";
                String postData = url;
                if (url != null && url.indexOf("?") != -1) {
                    webviewrul = url.substring(0, url.indexOf("?"));
                    postData = "@POSTDATA@"
                            + url.substring(url.indexOf("?") + 1);
                }
                extraData2.putString("webviewtitle",
                        this.owner.currentParameter.pageTitle);
                extraData2.putString("webviewrul", webviewrul);
                extraData2.putBoolean("UsePostMethod", true);
                extraData2.putString("postData", postData);
            } else {
                extraData2.putString("webviewtitle",
                        this.owner.currentParameter.pageTitle);
                extraData2.putString("webviewrul",
                        ((AccountsObject) msg.obj).getURL());
            }
            mBundle2.putBundle("Config", extraData2);
            this.owner.pageView.restoreState(mBundle2);
        } else if (msg.what == 5) {
            MenuItem2 item = (MenuItem2) msg.obj;
            // A null MenuItem2 in a code 5 message is skipped.
            if (item != null) {
                this.owner.showAlert(item.label, item.link);
            }
        }
    }
}
