/*
 * Pops one entry off the fragment's back stack on click; the fragment attaches it to the action
 * bar's right button.
 */
package com.drateto.function;

import android.view.View;

class BackClickListener50 implements View.OnClickListener {
    final CrossExchangeFragment fragment;

    BackClickListener50(CrossExchangeFragment _fragment) {
        super();
        fragment = _fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getFragmentManager().popBackStack();
    }
}
