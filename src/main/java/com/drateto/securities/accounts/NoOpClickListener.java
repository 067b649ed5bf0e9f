/*
 * Click listener whose onClick does nothing; it keeps a reference to the owning AccountDialogs but
 * never uses it.
 */
package com.drateto.securities.accounts;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {

    final AccountDialogs owner;

    NoOpClickListener(AccountDialogs accountDialogs) {
        owner = accountDialogs;
    }

    @Override
    public void onClick(View v) {
    }
}
