/*
 * Pops the fragment manager's back stack when the header's left button is clicked, leaving the
 * search page.
 */
package com.drateto.function;

import android.view.View;

class BackClickListener10 implements View.OnClickListener {
    final GubaSearchFragment fragment;

    BackClickListener10(GubaSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getFragmentManager().popBackStack();
    }
}
