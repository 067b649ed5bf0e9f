/*
 * Dispatches messages for the account tab fragment by msg.what. Codes 1 and 2 both close the login
 * progress and open the AccountsDetail page; they differ only in whether msg.obj is an
 * AccountsObject or a JSONCollection. Code 7 shows a notification dialog with msg.obj as its text,
 * 24 sends a request string through the login helper, 3 shows a toast, and 5 shows an alert for a
 * MenuItem2. Any other code, 4 included, does nothing.
 */
package com.drateto.trade.account;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.drateto.securities.accounts.MenuItem2;
import com.drateto.securities.object.AccountsObject;
import com.drateto.securities.object.JSONCollection;

class AccountMessageHandler extends Handler {
    final AccountTabFragment owner;

    AccountMessageHandler(AccountTabFragment accountTabFragment) {
        this.owner = accountTabFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            this.owner.pageController.loginHelper.dismissProgress();
            // The result, account variable and parameter are packed under Config.args of an
            // EventManager request. That request goes to pageView, which needs the owner to be an
            // AccountFragment.
            PassArguments passArguments = new PassArguments((AccountsObject) msg.obj, this.owner.accountVariable, this.owner.parameter);
            Bundle bundle = new Bundle();
            bundle.putString("FunctionType", "EventManager");
            bundle.putString("FunctionEvent", "AccountsDetail");
            Bundle config = new Bundle();
            config.putBundle("args", passArguments.toBundle());
            bundle.putBundle("Config", config);
            ((AccountFragment) this.owner).pageView.restoreState(bundle);
        } else if (msg.what == 7) {
            // Both the OK button and a cancel only dismiss the dialog.
            new AlertDialog.Builder(this.owner.activity).setTitle(this.owner.accInfo.getString("MSG_NOTIFICATION")).setMessage((String) msg.obj).setPositiveButton(this.owner.accInfo.getString("OK"), new DismissOnClickListener(this)).setOnCancelListener(new DismissOnCancelListener(this)).show();
        } else if (msg.what == 24) {
            this.owner.pageController.loginHelper.sendRequest(this.owner, (String) msg.obj);
        } else if (msg.what == 2) {
            this.owner.pageController.loginHelper.dismissProgress();
            PassArguments passArguments = new PassArguments((JSONCollection) msg.obj, this.owner.accountVariable, this.owner.parameter);
            Bundle bundle = new Bundle();
            bundle.putString("FunctionType", "EventManager");
            bundle.putString("FunctionEvent", "AccountsDetail");
            Bundle config = new Bundle();
            config.putBundle("args", passArguments.toBundle());
            bundle.putBundle("Config", config);
            ((AccountFragment) this.owner).pageView.restoreState(bundle);
        } else if (msg.what == 3) {
            this.owner.showToast((String) msg.obj);
        } else if (msg.what != 4 && msg.what == 5) {
            MenuItem2 menuItem2 = (MenuItem2) msg.obj;
            // A null MenuItem2 is skipped, so no alert is shown.
            if (menuItem2 != null) {
                this.owner.showAlertDialog(menuItem2.label, menuItem2.link);
            }
        }
    }
}
