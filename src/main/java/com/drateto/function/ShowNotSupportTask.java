/*
 * Runnable that shows the host's not-supported view; posted to the UI thread when no pages exist.
 */
package com.drateto.function;

import android.view.View;

class ShowNotSupportTask implements Runnable {
    final FunctionFragment fragment;

    ShowNotSupportTask(FunctionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.notSupportView.setVisibility(View.VISIBLE);
    }
}
