/*
 * Button handler for the deal dialog shown for code 1. It closes the dialog and asks the presenter
 * to show the next queued message. It then passes the message to the current fragment as a DEAL
 * event when that fragment implements IActiveMessage.
 */
package com.drateto.trade.account;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;

import com.drateto.securities.accounts.IActiveMessage;
import com.drateto.securities.accounts.IActiveMessage.ActiveType;
import com.drateto.securities.object.ActiveMessage;
import com.drateto.variable.object.FragmentPageView;

class DealMessageClickListener implements DialogInterface.OnClickListener {
    final AccountMessageHandler3 outer;
    final Activity activity;
    final ActiveMessage message;

    DealMessageClickListener(AccountMessageHandler3 outer, Activity activity, ActiveMessage message) {
        this.outer = outer;
        this.activity = activity;
        this.message = message;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.outer.owner.showNextMessage();
        // Assumes the activity implements FragmentPageView; otherwise this cast throws.
        Fragment fragment = ((FragmentPageView)this.activity).getCurrentFragment();
        if(fragment instanceof IActiveMessage) {
            ((IActiveMessage)fragment).onActiveMessage(ActiveType.DEAL, this.message);
        }

    }
}
