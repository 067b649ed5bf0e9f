/*
 * Back button handler for the warrant filter screen: a click pops the top entry off the fragment's
 * back stack.
 */
package com.drateto.function;

import android.view.View;

class WarrantFilterBackListener implements View.OnClickListener {

    final WarrantFilterFragment fragment;

    WarrantFilterBackListener(final WarrantFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getFragmentManager().popBackStack();
    }
}
