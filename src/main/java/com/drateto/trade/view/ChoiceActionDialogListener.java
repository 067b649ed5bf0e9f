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
        if (selecting.equals("D")) {
            final View view = owner.createActionView(targets, true);
            if (view != null) {
                owner.showActionDialog(targets, view);
            } else {
                owner.performAction(targets, true);
            }
        } else if (selecting.equals("S")) {
            owner.showOrderDetail(targets);
        } else if (selecting.equals("P")) {
            owner.cancelPendingOrder(targets);
        }
    }
}
