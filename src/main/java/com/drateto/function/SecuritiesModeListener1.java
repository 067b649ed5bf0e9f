package com.drateto.function;

import android.view.View;

class SecuritiesModeListener1 implements View.OnClickListener {
    final SecuritiesIndexFragment owner;

    SecuritiesModeListener1(SecuritiesIndexFragment securitiesIndexFragment) {
        this.owner = securitiesIndexFragment;
    }

    @Override
    public void onClick(View view) {
        // Compares tabIndex with the clicked view's id, not with 1; selectATab(1) runs whenever
        // they differ.
        if (this.owner.tabIndex != view.getId()) {
            this.owner.selectATab(1);
        }
    }
}
