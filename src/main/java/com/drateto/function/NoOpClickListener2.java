/*
 * Click listener tied to a StockDetailDoubleFrame whose handler does nothing, so the clicks it
 * receives are ignored.
 */
package com.drateto.function;

import android.view.View;

class NoOpClickListener2 implements View.OnClickListener {
    final StockDetailDoubleFrame owner;
    NoOpClickListener2(StockDetailDoubleFrame owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
    }
}
