/*
 * Opens or closes the host's menu when the CN v3 fragment's action bar button is clicked.
 */
package com.drateto.function;

import android.view.View;

class CnV3BackClickListener implements View.OnClickListener {
    final TypeQuoteCnV3Fragment fragment;

    CnV3BackClickListener(TypeQuoteCnV3Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.host.toggleMenu();
    }
}
