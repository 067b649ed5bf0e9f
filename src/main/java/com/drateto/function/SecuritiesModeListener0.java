package com.drateto.function;

import android.view.View;

class SecuritiesModeListener0 implements View.OnClickListener {
    final SecuritiesIndexFragment owner;

    SecuritiesModeListener0(SecuritiesIndexFragment securitiesIndexFragment) {
        this.owner = securitiesIndexFragment;
    }

    @Override
    public void onClick(View view) {
        // Compares tabIndex with the clicked view's id, not with 0; selectATab(0) runs whenever
        // they differ.
        if (this.owner.tabIndex != view.getId()) {
            this.owner.selectATab(0);
        }
    }
}
