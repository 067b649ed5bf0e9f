package com.drateto.function;

import android.view.View;

class SyncClickListener2 implements View.OnClickListener {
    final FinanceListFragment2 host;

    SyncClickListener2(FinanceListFragment2 host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // The menu button opens or closes the host's side menu.
        this.host.host.toggleMenu();
    }
}
