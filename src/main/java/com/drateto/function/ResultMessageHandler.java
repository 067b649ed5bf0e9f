/*
 * Reacts to result messages for InvestCalculatingFragment3. Message 0 reloads products, refreshes
 * the lists and clears the host's data; message 2 clears the host's data and shows an OK dialog
 * with the text of msg.obj, or an empty text when it is null.
 */
package com.drateto.function;

import android.os.Handler;
import android.os.Message;

import com.drateto.widget.text.DialogUtils;

class ResultMessageHandler implements Handler.Callback {
    final InvestCalculatingFragment3 fragment;

    ResultMessageHandler(InvestCalculatingFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch(msg.what) {
        case 0:
            fragment.reloadProducts();
            fragment.refreshLists();
            fragment.host.clearData();
            break;
        case 2:
            fragment.host.clearData();
            // With arg1 equal to 3 the OK button pops the back stack; any other value only
            // dismisses the dialog.
            if(msg.arg1 == 3) {
                DialogUtils.createOkDialog(fragment.activity, msg.obj != null ? msg.obj.toString() : "", new PopBackStackListener2(this)).show();
            }
            else {
                DialogUtils.createOkDialog(fragment.activity, msg.obj != null ? msg.obj.toString() : "", new DialogDismissListener2(this)).show();
            }
            break;
        }

        // Returning false lets the Handler also run its own handleMessage; other what values are
        // ignored here.
        return false;
    }
}
