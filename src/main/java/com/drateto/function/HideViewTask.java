/*
 * Runnable that hides its target view when run; QuotesUpFragment posts it delayed to end a short
 * flash.
 */
package com.drateto.function;

import android.view.View;

class HideViewTask implements Runnable {
    final QuotesUpFragment owner;

    View target;

    public HideViewTask(QuotesUpFragment owner, View target) {
        this.owner = owner;

        this.target = target;
    }

    @Override
    public void run() {
        target.setVisibility(View.INVISIBLE);
    }
}
