/*
 * On click, writes the securities-management event into the bundle it was given and passes that
 * bundle to the page through restoreState. Entries already in the bundle travel along, and earlier
 * FunctionType/FunctionEvent values are replaced.
 */
package com.drateto.trade.menu;

import android.content.DialogInterface;
import android.os.Bundle;

import com.drateto.variable.object.FragmentPageView;

class SecuritiesManageDialogListener implements DialogInterface.OnClickListener {
    final TradeMenuHandler menuHandler;
    final Bundle bundle;
    final FragmentPageView callback;

    SecuritiesManageDialogListener(TradeMenuHandler menuHandler, Bundle bundle, FragmentPageView callback) {
        this.menuHandler = menuHandler;
        this.bundle = bundle;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.bundle.putString("FunctionType", "EventManager");
        this.bundle.putString("FunctionEvent", "SecretiesManage");
        this.callback.restoreState(this.bundle);
    }
}
