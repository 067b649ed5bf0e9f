package com.drateto.trade.vote;

import android.content.DialogInterface;

/**
 * Keeps the director vote open to assign the weight that is left.
 */
class WeightShortfallCancelListener implements DialogInterface.OnClickListener {
    final VoteMatterFragment owner;

    WeightShortfallCancelListener(VoteMatterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
