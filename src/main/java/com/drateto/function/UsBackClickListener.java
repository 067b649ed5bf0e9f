/*
 * Back-button listener for the first action bar layer of TypeQuoteUsFragment; each click pops the
 * top back-stack entry.
 */
package com.drateto.function;

import android.view.View;

class UsBackClickListener implements View.OnClickListener {
    final TypeQuoteUsFragment fragment;

    UsBackClickListener(TypeQuoteUsFragment typeQuoteUsFragment) {
        this.fragment = typeQuoteUsFragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.getFragmentManager().popBackStack();
    }
}
