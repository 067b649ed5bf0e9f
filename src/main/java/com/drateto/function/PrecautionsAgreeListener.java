/*
 * Agree button click: posts message 1 to the fragment's handler, which shows the restart
 * confirmation dialog.
 */
package com.drateto.function;

import android.view.View;

class PrecautionsAgreeListener implements View.OnClickListener {
    final MobileAuthorizePrecautionsFragment fragment;

    PrecautionsAgreeListener(MobileAuthorizePrecautionsFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        fragment.handler.sendEmptyMessage(1);
    }
}
