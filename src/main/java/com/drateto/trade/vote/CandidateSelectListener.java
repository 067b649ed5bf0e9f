/*
 * On a dialog button press, closes the dialog and then has the matter-vote fragment call
 * sendTdcc008Request with the candidate supervisor items from its item utility.
 */
package com.drateto.trade.vote;

import android.content.DialogInterface;

class CandidateSelectListener implements DialogInterface.OnClickListener {

    final VoteMatterFragment2 fragment;

    CandidateSelectListener(VoteMatterFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        fragment.sendTdcc008Request(fragment.itemUtility.getArrayCandidateItemSupervisor());
    }
}
