/*
 * Pops the fragment manager's back stack when the attached button is clicked, leaving this screen.
 */
package com.drateto.function;

import android.view.View;

class BackButtonListener implements View.OnClickListener {

    private final StockGubaFragment fragment;

    BackButtonListener(StockGubaFragment fragment) { this.fragment = fragment; }

    @Override
    public void onClick(View view) {
        fragment.getFragmentManager().popBackStack();
    }
}
