/*
 * Forwards a click unchanged to the fragment's confirmClickListener, so a view given this listener
 * runs exactly the same confirm handling.
 */
package com.drateto.trade.order;

import android.view.View;

class ButtonClickListener2 implements View.OnClickListener {
    final AbstractOrderFragment fragment;

    ButtonClickListener2(AbstractOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.confirmClickListener.onClick(v);
    }
}
