/*
 * Left button handler set up only in showMode 3; a click toggles the menu of the fragment's host.
 */
package com.drateto.function;

import android.view.View;

class WarrantFilterLeftListener implements View.OnClickListener {

    final WarrantFilterFragment fragment;

    WarrantFilterLeftListener(final WarrantFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.host.toggleMenu();
    }
}
