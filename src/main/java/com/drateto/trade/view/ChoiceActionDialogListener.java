/*
 * Maps the chosen dialog item to an order action on the owner fragment. options holds one code per
 * item, and targets is the row data passed along unchanged.
 */
package com.drateto.trade.view;

import android.content.DialogInterface;
import android.view.View;

/**
 * Dialog listener dispatching the chosen order action.
 *
 */
class ChoiceActionDialogListener implements DialogInterface.OnClickListener {
    private final String[] targets;
    private final String[] options;
    private final AccountWebFragment owner;

    ChoiceActionDialogListener(AccountWebFragment owner,
                               String[] options,
                               String[] targets) {
        this.owner = owner;
        this.options = options;
        this.targets = targets;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String selecting = options[which];
        // 'D' builds an account view first: when one is built the trade is submitted with it,
        // otherwise the delete dialog opens with the flag true. Codes other than D, S and P do
        // nothing.
        if (selecting.equals("D")) {
            final View view = owner.buildAccountView(targets, true);
            if (view != null) {
                owner.submitTrade(targets, view);
            } else {
                owner.showDeleteDialog(targets, true);
            }
        } else if (selecting.equals("S")) {
            owner.showPriceAlter(targets);
        } else if (selecting.equals("P")) {
            owner.showChangePriceDialog(targets);
        }
    }
}
