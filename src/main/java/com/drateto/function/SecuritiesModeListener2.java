package com.drateto.function;

import android.view.View;

class SecuritiesModeListener2 implements View.OnClickListener {
    final SecuritiesIndexFragment owner;

    SecuritiesModeListener2(SecuritiesIndexFragment securitiesIndexFragment) {
        this.owner = securitiesIndexFragment;
    }

    @Override
    public void onClick(View view) {
        // Compares tabIndex with the clicked view's id, not with 2; selectATab(2) runs whenever
        // they differ.
        if (this.owner.tabIndex != view.getId()) {
            this.owner.selectATab(2);
        }
    }
}
