/*
 * Switches the fragment to A tab 2 on click, but calls selectATab(2) only when the owner's
 * aTabIndex differs from the clicked view's id.
 */
package com.drateto.function;

import android.view.View;

class SecuritiesSortListener2 implements View.OnClickListener {
    final SecuritiesIndexFragment owner;

    SecuritiesSortListener2(SecuritiesIndexFragment securitiesIndexFragment) {
        this.owner = securitiesIndexFragment;
    }

    @Override
    public void onClick(View view) {
        if (this.owner.aTabIndex != view.getId()) {
            this.owner.selectATab(2);
        }
    }
}
