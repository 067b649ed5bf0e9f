/*
 * Handles clicks on the header's right button and performs no action when it is pressed.
 */
package com.drateto.function;

import android.view.View;

class EmptyClickListener2 implements View.OnClickListener {
    final GubaSearchFragment fragment;

    EmptyClickListener2(GubaSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
    }
}
