package com.drateto.function;

import android.view.View;

class SecuritiesTab2Listener implements View.OnClickListener {
    final SecuritiesIndexFragment owner;

    SecuritiesTab2Listener(SecuritiesIndexFragment securitiesIndexFragment) {
        this.owner = securitiesIndexFragment;
    }

    @Override
    public void onClick(View view) {
        // Compares cTabIndex with the clicked view's id, not with 2; saveCTabIndex(2) runs whenever
        // they differ.
        if (this.owner.cTabIndex != view.getId()) {
            this.owner.saveCTabIndex(2);
        }
    }
}
