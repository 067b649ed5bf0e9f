/*
 * Forwards each click straight to the owning fragment's host by calling its onBack, changing no
 * other state.
 */
package com.drateto.function;

import android.view.View;

class BackButtonClickListener5 implements View.OnClickListener {
    final TypeQuoteUsFragment2 typeQuoteFragment;

    BackButtonClickListener5(TypeQuoteUsFragment2 fragment) {
        typeQuoteFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        typeQuoteFragment.host.onBack();
    }
}
