/*
 * Back button of the market list, which pops the top fragment back stack entry and returns to the
 * previous screen.
 */
package com.drateto.function;

import android.view.View;

class BackPressListener implements View.OnClickListener {
    final TypeQuoteFragment owner;

    BackPressListener(TypeQuoteFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.getFragmentManager().popBackStack();
    }
}
