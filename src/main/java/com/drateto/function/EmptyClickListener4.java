/*
 * A click listener whose onClick does nothing; it only holds the fragment passed at construction.
 */
package com.drateto.function;

import android.view.View;

class EmptyClickListener4 implements View.OnClickListener {

    final QuotePriceFragment fragment;

    EmptyClickListener4(QuotePriceFragment quotePriceFragment) {
        this.fragment = quotePriceFragment;
    }

    @Override
    public void onClick(View v) {
    }
}
