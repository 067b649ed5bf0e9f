/*
 * Left button handler set up only in showMode 3; a click toggles the menu of the fragment's host.
 */
package com.drateto.function;

import android.view.View;

class WarrantFilterV3LeftListener implements View.OnClickListener {

    final WarrantFilterV3Fragment fragment;

    WarrantFilterV3LeftListener(final WarrantFilterV3Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.host.toggleMenu();
    }
}
