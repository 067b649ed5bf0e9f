/*
 * Click handler attached to the author page's refresh button; clicking it does nothing.
 */
package com.drateto.function;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final GubaAuthorFragment owner;

    EmptyClickListener(GubaAuthorFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
    }
}
