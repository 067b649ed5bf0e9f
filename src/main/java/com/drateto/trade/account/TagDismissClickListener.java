/*
 * Takes a String array of at least three parts from the clicked view's tag and calls
 * sendAccountQuery with parts 1, 0 and 2. It then dismisses the fragment's bottomDialog.
 */
package com.drateto.trade.account;

import android.view.View;

class TagDismissClickListener implements View.OnClickListener {
    final AccountTabFragment owner;

    TagDismissClickListener(AccountTabFragment accountTabFragment) {
        this.owner = accountTabFragment;
    }

    @Override
    public void onClick(View view) {
        String[] parts = (String[]) view.getTag();
        this.owner.sendAccountQuery(parts[1], parts[0], parts[2]);
        this.owner.bottomDialog.dismiss();
    }
}
