/*
 * Handles the action bar's left button on the hot list screen by popping the top entry of the
 * fragment's back stack.
 */
package com.drateto.function;

import android.view.View;

class BackClickListener7 implements View.OnClickListener {
    final GubaHomeHotFragment fragment;

    BackClickListener7(GubaHomeHotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getFragmentManager().popBackStack();
    }
}
