/*
 * Opens or closes the host's menu when the HK v3 fragment's action bar button is clicked.
 */
package com.drateto.function;

import android.view.View;

class HkV3BackClickListener implements View.OnClickListener {
    final TypeQuoteHkV3Fragment fragment;

    HkV3BackClickListener(TypeQuoteHkV3Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.host.toggleMenu();
    }
}
