/*
 * Sends a click on the action bar's back button to the fragment's goBack, which either pops the
 * back stack or leaves the screen.
 */
package com.drateto.function;

import android.view.View;

class BackClickListener31 implements View.OnClickListener {
    final StockNoteFragment owner;

    BackClickListener31(StockNoteFragment instance) {
        this.owner = instance;
    }

    @Override
    public void onClick(View view) {
        owner.goBack();
    }
}
