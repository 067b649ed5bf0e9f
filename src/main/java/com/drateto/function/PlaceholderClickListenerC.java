/*
 * Click listener that keeps a reference to the fragment and takes no action when clicked.
 */
package com.drateto.function;

import android.view.View;

class PlaceholderClickListenerC implements View.OnClickListener {

    final OptionTFrameFragment activity;

    PlaceholderClickListenerC(OptionTFrameFragment fragment) {
        activity = fragment;
    }

    @Override
    public void onClick(View v) {
    }
}
