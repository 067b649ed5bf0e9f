/*
 * When a view-anchored tip popup closes, asks the fragment to show its next tip or to mark the
 * sequence shown.
 */
package com.drateto.function;

import android.widget.PopupWindow;

class TipDismissListener implements PopupWindow.OnDismissListener {
    final BaseFragment fragment;

    TipDismissListener(BaseFragment baseFragment) {
        this.fragment = baseFragment;
    }

    @Override
    public void onDismiss() {
        this.fragment.showNextTip();
    }
}
