/*
 * Pops the fragment manager's back stack when the HK v2 fragment's back button is clicked.
 */
package com.drateto.function;

import android.view.View;

class HkV2BackClickListener implements View.OnClickListener {
    final TypeQuoteHkV2Fragment fragment;

    HkV2BackClickListener(TypeQuoteHkV2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.getFragmentManager().popBackStack();
    }
}
