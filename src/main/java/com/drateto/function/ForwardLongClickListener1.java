/*
 * Long-click listener that opens the owning fragment's column settings. It returns true, so the
 * press is consumed and no normal click follows.
 */
package com.drateto.function;

import android.view.View;

class ForwardLongClickListener1 implements View.OnLongClickListener {
    final FinanceListManagerFragment2 parent;

    ForwardLongClickListener1(FinanceListManagerFragment2 parent) {
        this.parent = parent;
    }

    @Override
    public boolean onLongClick(View v) {
        parent.openColumnSettings();
        return true;
    }
}
