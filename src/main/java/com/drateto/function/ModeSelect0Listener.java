/*
 * Click handler that calls the owner's leaveOrSave with 0. ModeSelect1Listener does the same with
 * 1.
 */
package com.drateto.function;

import android.view.View;

class ModeSelect0Listener implements View.OnClickListener{

    final ActiveBackFragment owner;

    ModeSelect0Listener(ActiveBackFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.leaveOrSave(0);
    }

}
