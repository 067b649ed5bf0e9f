/*
 * Click listener that only asks the owner's host to refresh its shortcut bar; no fragment state
 * changes.
 */
package com.drateto.function;

import android.view.View;

class RefreshClickListener10 implements View.OnClickListener {
    final InvestCalculatingFragment3 owner;

    RefreshClickListener10(InvestCalculatingFragment3 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.host.refreshShortCutBar();
    }
}
