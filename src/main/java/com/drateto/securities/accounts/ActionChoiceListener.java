/*
 * Routes a pick from an order action list to the host dialogs: item 0 opens the accounts dialog
 * with true, item 1 strips the fields and opens the quantity change, and item 2 asks the host
 * listener for account choices.
 */
package com.drateto.securities.accounts;

import android.content.DialogInterface;

class ActionChoiceListener implements DialogInterface.OnClickListener {
    final AccountDialogs host;
    final String[] orderFields;

    ActionChoiceListener(AccountDialogs host, String[] orderInfo) {
        this.host = host;
        this.orderFields = orderInfo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            host.showAccountsDialog(orderFields, true);
        } else if (which == 1) {
            String[] tmp = host.stripOrderFields(orderFields);
            host.showAlterQuantity(tmp);
        } else if (which == 2) {
            host.listener.showAccountChoices(orderFields);
        }
    }
}
