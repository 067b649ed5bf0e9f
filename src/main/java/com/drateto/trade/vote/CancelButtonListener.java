package com.drateto.trade.vote;

import android.content.DialogInterface;
import android.view.View;

import com.drateto.widget.text.DialogUtils;

/**
 * The action bar's cancel button: after the user confirms, the vote is left for the vote list.
 */
class CancelButtonListener implements View.OnClickListener, DialogInterface.OnClickListener {
    final VoteBaseFragment owner;

    CancelButtonListener(VoteBaseFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        DialogUtils.createThreeFieldDialog(owner.activity, "", owner.accInfo.getMessage("ELECVOTE_CANCEL_TEXT"),
                "", this, "", new DialogDismissListener(owner)).show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.popToVoteMainSelect();
    }
}
