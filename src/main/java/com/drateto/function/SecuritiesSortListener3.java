/*
 * Switches the fragment to A tab 3 on click, but calls selectATab(3) only when the owner's
 * aTabIndex differs from the clicked view's id.
 */
package com.drateto.function;

import android.view.View;

class SecuritiesSortListener3 implements View.OnClickListener {
    final SecuritiesIndexFragment owner;

    SecuritiesSortListener3(SecuritiesIndexFragment securitiesIndexFragment) {
        this.owner = securitiesIndexFragment;
    }

    @Override
    public void onClick(View view) {
        if (this.owner.aTabIndex != view.getId()) {
            this.owner.selectATab(3);
        }
    }
}
