/*
 * Click listener for InvestCalculatingFragment2 whose onClick does nothing, so a click on its view
 * has no effect.
 */
package com.drateto.function;

import android.view.View;

class PrimaryEmptyClickListener implements View.OnClickListener {
    final InvestCalculatingFragment2 fragment;

    PrimaryEmptyClickListener(InvestCalculatingFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

    }
}
