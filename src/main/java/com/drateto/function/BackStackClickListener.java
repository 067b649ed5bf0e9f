/*
 * On click, pops the top entry off InternationalFragment's fragment manager back stack, returning
 * to the previous screen.
 */
package com.drateto.function;

import android.view.View;

class BackStackClickListener implements View.OnClickListener {
    final InternationalFragment fragment;

    BackStackClickListener(InternationalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getFragmentManager().popBackStack();
    }
}
