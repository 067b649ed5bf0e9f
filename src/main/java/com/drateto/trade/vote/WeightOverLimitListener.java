package com.drateto.trade.vote;

import android.content.DialogInterface;

/**
 * Closes the warning that more weight was assigned than the shareholder holds.
 */
class WeightOverLimitListener implements DialogInterface.OnClickListener {
    final VoteMatterFragment owner;

    WeightOverLimitListener(VoteMatterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
