package com.drateto.function;

import android.view.View;

class SecuritiesTab3Listener implements View.OnClickListener {
    final SecuritiesIndexFragment owner;

    SecuritiesTab3Listener(SecuritiesIndexFragment securitiesIndexFragment) {
        this.owner = securitiesIndexFragment;
    }

    @Override
    public void onClick(View view) {
        // Compares cTabIndex with the clicked view's id, not with 3; saveCTabIndex(3) runs whenever
        // they differ.
        if (this.owner.cTabIndex != view.getId()) {
            this.owner.saveCTabIndex(3);
        }
    }
}
