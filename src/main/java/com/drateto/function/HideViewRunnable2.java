/*
 * Runnable that makes the given view invisible when run, so the view keeps its layout space; a
 * null view is skipped.
 */
package com.drateto.function;

import android.view.View;

class HideViewRunnable2 implements Runnable {

    final QuotePriceFragment quotePriceFrameFragment;
    View view;

    public HideViewRunnable2(QuotePriceFragment quotePriceFragment, View v) {
        quotePriceFrameFragment = quotePriceFragment;
        this.view = v;
    }

    @Override
    public void run() {
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
        }
    }
}
