/*
 * Click handler that calls the owner's leaveOrSave with 1. ModeSelect0Listener does the same with
 * 0.
 */
package com.drateto.function;

import android.view.View;

class ModeSelect1Listener implements View.OnClickListener{

    final ActiveBackFragment owner;

    ModeSelect1Listener(ActiveBackFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.leaveOrSave(1);
    }

}
