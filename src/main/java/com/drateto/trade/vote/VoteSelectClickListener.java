/*
 * Opens the status picker from the select row. It shows a menu dialog of statusOptions, stored in
 * the fragment's alertDialog so the item handler can dismiss it.
 */
package com.drateto.trade.vote;

import android.view.View;

import com.drateto.widget.text.DialogUtils;

class VoteSelectClickListener implements View.OnClickListener {
    final VoteMainFragment2 owner;

    VoteSelectClickListener(VoteMainFragment2 voteMainFragment2) {
        this.owner = voteMainFragment2;
    }

    @Override
    public void onClick(View v) {
        this.owner.alertDialog = DialogUtils.createMenuDialogFromItems(this.owner.activity, this.owner.statusOptions, "", true, new VoteSelectItemClickListener(this));
        this.owner.alertDialog.show();
    }
}
