/*
 * Pops the fragment manager's back stack when the quote list's back button is clicked.
 */
package com.drateto.function;

import android.view.View;

class QuoteListBackClickListener implements View.OnClickListener {
    final QuoteListFragment fragment;

    QuoteListBackClickListener(QuoteListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.getFragmentManager().popBackStack();
    }
}
