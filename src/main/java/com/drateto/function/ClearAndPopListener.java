/*
 * Dialog button handler that calls the owner's saveSettings(false) and then pops the fragment back
 * stack. The save call runs before the screen closes.
 */
package com.drateto.function;

import android.content.DialogInterface;

class ClearAndPopListener implements DialogInterface.OnClickListener{

    final ActiveBackFragment owner;

    ClearAndPopListener(ActiveBackFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog,
                        int which) {
        this.owner.saveSettings(false);
        this.owner.getFragmentManager().popBackStack();
    }

}
