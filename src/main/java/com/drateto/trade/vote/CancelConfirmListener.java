/*
 * On tap, opens a three-field confirmation dialog with the localized cancel-vote message; its two
 * handlers either reset the fragment's vote state or only dismiss the dialog.
 */
package com.drateto.trade.vote;

import android.view.View;

import com.drateto.widget.text.DialogUtils;

class CancelConfirmListener implements View.OnClickListener {
    final VoteMainDetailFragment fragment;

    CancelConfirmListener(final VoteMainDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        DialogUtils.createThreeFieldDialog(fragment.activity, "", fragment.accInfo.getMessage("ELECVOTE_CONFIRM_CANCEL_TEXT"),
                "",
                new ResetVoteConfirmListener(this), "", new CancelDismissListener(this)).show();
    }
}
