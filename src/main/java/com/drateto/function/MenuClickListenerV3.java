/*
 * On click, calls host.toggleMenu() on the V3 index fragment's host.
 */
package com.drateto.function;

import android.view.View;

class MenuClickListenerV3 implements View.OnClickListener {
    final IndexQuoteFrameV3Fragment fragment;

    MenuClickListenerV3(IndexQuoteFrameV3Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.host.toggleMenu();
    }
}
