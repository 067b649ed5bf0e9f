/*
 * Handles the confirm button of the prompt that VoteQueryClickListener shows. It checks the typed
 * account number and opens the query page with it only when every check passes.
 */
package com.drateto.trade.vote;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.EditText;

class VoteQueryInputConfirmListener implements DialogInterface.OnClickListener {
    final VoteQueryClickListener owner;
    final String accountNo;
    final Bundle bundle;
    final EditText input;
    final String stockId;

    VoteQueryInputConfirmListener(VoteQueryClickListener voteQueryClickListener, EditText input, String accountNo, String stockId, Bundle bundle) {
        this.owner = voteQueryClickListener;
        this.input = input;
        this.accountNo = accountNo;
        this.stockId = stockId;
        this.bundle = bundle;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String accountNoStr = this.input.getText().toString();

        if (!accountNoStr.equals("")) {
            // Passes when the text equals the row's ACCOUNT_NO or hasDuplicate is true for the
            // stock. hasSameAccount must then also hold, or the accInfo input-error message is
            // shown.
            if (accountNoStr.equals(this.accountNo) || this.owner.owner.hasDuplicate(this.stockId)) {
                if (this.owner.owner.hasSameAccount(this.stockId, accountNoStr)) {
                    // Replaces the row's ACCOUNT_NO in the prebuilt bundle, so the query page
                    // receives the typed number.
                    this.bundle.remove("ACCOUNT_NO");
                    this.bundle.putString("ACCOUNT_NO", accountNoStr);
                    // Re-initialises itemUtility before opening, matching the direct path in
                    // VoteQueryClickListener.
                    this.owner.owner.fragment.itemUtility.init();
                    this.owner.owner.fragment.openQueryFragment("", this.bundle);
                } else {
                    this.owner.owner.fragment.showError(this.owner.owner.fragment.accInfo.getMessage("ELECVOTE_ACCOUNT_NO_INPUT_ERROR_TEXT"));
                }
            } else {
                this.owner.owner.fragment.showError(this.owner.owner.fragment.accInfo.getMessage("ELECVOTE_ACCOUNT_NO_INPUT_ERROR_TEXT"));
            }
        } else {
            // Empty input gets a fixed message instead of the accInfo text.
            this.owner.owner.fragment.showError("戶號不可輸入空白!");
        }
    }
}
