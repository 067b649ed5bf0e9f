/*
 * Click listener that pops the top entry off the type quote list fragment's back stack; that
 * fragment sets it on its back button.
 */
package com.drateto.function;

import android.view.View;

class BackClickListener39 implements View.OnClickListener {
    final TypeQuoteListFragment fragment;

    BackClickListener39(TypeQuoteListFragment typeQuoteListFragment) {
        this.fragment = typeQuoteListFragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.getFragmentManager().popBackStack();
    }
}
