/*
 * Click handler for the action bar's left button; each click asks the fragment's host to toggle
 * its menu.
 */
package com.drateto.function;

import android.view.View;

class MenuClickListener7 implements View.OnClickListener {
    final SmartChooseStockFragment2 fragment;
    MenuClickListener7(SmartChooseStockFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.host.toggleMenu();
    }
}
