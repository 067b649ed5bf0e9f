package com.drateto.trade.vote;

import android.content.DialogInterface;

/**
 * Sends the director vote although not all of the weight was assigned.
 */
class WeightShortfallConfirmListener implements DialogInterface.OnClickListener {
    final VoteMatterFragment owner;

    WeightShortfallConfirmListener(VoteMatterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.sendTdcc008Request(owner.votedCandidates);
    }
}
