package com.drateto.function;

import android.view.View;

/**
 * The menu button opens or closes the host's side menu.
 */
class ServiceActionClickListener implements View.OnClickListener {
    final FinanceListManagerFragment owner;

    ServiceActionClickListener(FinanceListManagerFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        this.owner.host.toggleMenu();
    }
}
