/*
 * On click, calls host.toggleMenu() on the CN index fragment's host.
 */
package com.drateto.function;

import android.view.View;

class MenuClickListener implements View.OnClickListener {
    final IndexQuoteFrameCNFragment fragment;

    MenuClickListener(IndexQuoteFrameCNFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.host.toggleMenu();
    }
}
