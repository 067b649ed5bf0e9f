/*
 * Asks whether to cancel voting with a two-button dialog. Its confirm listener returns to the vote
 * selection page and its other listener only closes the dialog. The dialog is not kept on the
 * fragment.
 */
package com.drateto.trade.vote;

import android.view.View;

import com.drateto.widget.text.DialogUtils;

class CancelClickListener2 implements View.OnClickListener {
    CancelClickListener2(VoteMainDetailFragment2 voteMainDetailFragment2) {
        this.fragment = voteMainDetailFragment2;
    }

    @Override
    public void onClick(View view) {
        DialogUtils.createThreeFieldDialog(this.fragment.activity, "", this.fragment.accInfo.getMessage("ELECVOTE_CANCEL_TEXT"), "", new CancelConfirmListener2(this), "", new CancelDismissListener2(this)).show();
    }

    final VoteMainDetailFragment2 fragment;
}
