/*
 * Runnable that hides the host's not-supported view; the host posts it to the UI thread when pages
 * exist.
 */
package com.drateto.function;

import android.view.View;

class HideNotSupportTask implements Runnable {
    final FunctionFragment fragment;

    HideNotSupportTask(FunctionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.notSupportView.setVisibility(View.INVISIBLE);
    }
}
