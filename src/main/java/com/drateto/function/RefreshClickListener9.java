/*
 * On click, calls getActionBar on InternationalFragment and ignores the returned value.
 */
package com.drateto.function;

import android.view.View;

class RefreshClickListener9 implements View.OnClickListener {
    final InternationalFragment fragment;

    RefreshClickListener9(InternationalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.getActionBar();
    }
}
