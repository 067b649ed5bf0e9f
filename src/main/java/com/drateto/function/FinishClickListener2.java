/*
 * Saves the shown and hidden column lists when the finish button is tapped, but does not leave the
 * screen.
 */
package com.drateto.function;

import android.view.View;

class FinishClickListener2 implements android.view.View.OnClickListener {
    final ColumnSettingFragment owner;

    FinishClickListener2(ColumnSettingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.saveColumnSettings();
    }
}
