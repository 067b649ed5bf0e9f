/*
 * Passes the stored account number to the fragment's onAccountSelected with a null first argument,
 * whichever dialog button index triggered it.
 */
package com.drateto.trade.account;

import android.content.DialogInterface;

class ConfirmAccountClickListener implements DialogInterface.OnClickListener {
    final String accountNo;
    final AccountTabFragment owner;

    ConfirmAccountClickListener(AccountTabFragment accountTabFragment, String accountNo) {
        this.owner = accountTabFragment;
        this.accountNo = accountNo;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        this.owner.onAccountSelected(null, this.accountNo);
    }
}
