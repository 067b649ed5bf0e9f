package com.drateto.trade.vote;

import android.content.DialogInterface;

import com.drateto.securities.vote.object.CandidateItem;

import java.util.ArrayList;

/**
 * Goes on with the candidates although their account names do not match: their IDs are checked next.
 */
class NameConfirmListener implements DialogInterface.OnClickListener {
    final VoteBaseFragment owner;
    final ArrayList<CandidateItem> saveItems;

    NameConfirmListener(VoteBaseFragment owner, ArrayList<CandidateItem> saveItems) {
        this.owner = owner;
        this.saveItems = saveItems;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.validateIds(saveItems);
    }
}
