package com.drateto.function;

import android.view.View;

/**
 * A tap switches the international list between its modes.
 */
class ReloadClickListener implements View.OnClickListener {

    final InternationalListFragment outer;

    ReloadClickListener(InternationalListFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        outer.toggleListMode();
    }
}
