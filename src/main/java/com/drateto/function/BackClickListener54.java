/*
 * Sends a tap on the fragment's back button through onBackPressed, the same unsaved-changes check
 * that the hardware back key uses.
 */
package com.drateto.function;

import android.view.View;

class BackClickListener54 implements android.view.View.OnClickListener {
    final ColumnSettingFragment owner;

    BackClickListener54(ColumnSettingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.onBackPressed();
    }
}
