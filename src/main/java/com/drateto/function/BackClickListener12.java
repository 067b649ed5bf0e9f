/*
 * Pops the owning fragment's back stack on click, leaving that screen for the previous fragment
 * entry.
 */
package com.drateto.function;

import android.view.View;

class BackClickListener12 implements View.OnClickListener {
    final RotatableQuoteFragment fragment;

    BackClickListener12(RotatableQuoteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.getFragmentManager().popBackStack();
    }
}
