/*
 * Back button click: posts the same message 1 as agree, so both buttons lead to the restart
 * dialog.
 */
package com.drateto.function;

import android.view.View;

class PrecautionsBackListener implements View.OnClickListener {
    final MobileAuthorizePrecautionsFragment fragment;

    PrecautionsBackListener(MobileAuthorizePrecautionsFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        fragment.handler.sendEmptyMessage(1);
    }
}
