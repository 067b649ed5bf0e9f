package com.drateto.function;

import android.view.View;

class SyncClickListener2 implements View.OnClickListener {
    final FinanceListFragment2 host;

    SyncClickListener2(FinanceListFragment2 host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // Forwards the click to the outer host's requestSync.
        this.host.host.requestSync();
    }
}
