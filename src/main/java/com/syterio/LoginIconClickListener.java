/*
 * Runs the action for a tapped icon in the login dialog's bottom bar, chosen by the icon's index.
 * Index 2 asks the user to confirm a call to the service line. Index 3 sends a MENU_TSS event to
 * the host activity and closes the login dialog. Index 4 opens the first OPEN_ACCOUNT_URL entry.
 * Any other index does nothing.
 */
package com.syterio;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import com.drateto.securities.utility.SecurityUtil;
import com.drateto.variable.object.FragmentPageView;

class LoginIconClickListener implements View.OnClickListener {
    final int iconIndex;
    final LoginDialog2 loginDialog;

    LoginIconClickListener(LoginDialog2 loginDialog, int iconIndex) {
        this.loginDialog = loginDialog;
        this.iconIndex = iconIndex;
    }

    public void onClick(View view) {
        switch (iconIndex) {
            case 2:
                // The positive button starts the dialer through DialConfirmListener, and the
                // negative button just cancels.
                AlertDialog.Builder builder = new AlertDialog.Builder(loginDialog.activity6);
                builder.setTitle("外撥確認");
                builder.setMessage("確認是否撥打『服務專線』\n02-55501234");
                builder.setPositiveButton("確定", new DialConfirmListener(this));
                builder.setNegativeButton("取消", new DialCancelListener(this));
                builder.show();
                break;
            case 3:
                Bundle eventData = new Bundle();
                eventData.putString("FunctionType", "EventManager");
                eventData.putString("FunctionEvent", "MENU_TSS");
                ((FragmentPageView) loginDialog.activity6).restoreState(eventData);
                loginDialog.loginDialog.dismiss();
                break;
            case 4:
                // OPEN_ACCOUNT_URL must hold a String array with at least one entry, and only the
                // first entry is used.
                String linkURL = ((String[]) loginDialog.loginHelper.lookupValue("OPEN_ACCOUNT_URL"))[0];
                SecurityUtil.openUrl(loginDialog.activity6, linkURL);
                break;
        }
    }
}
