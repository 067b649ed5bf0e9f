/*
 * Click listener for a ShortCutEditFragment whose onClick does nothing, so clicks on its view have
 * no effect.
 */
package com.drateto.function;

import android.view.View;

class EmptyClickListener5 implements View.OnClickListener {

    final ShortCutEditFragment owner;
    EmptyClickListener5 (ShortCutEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

    }

}
