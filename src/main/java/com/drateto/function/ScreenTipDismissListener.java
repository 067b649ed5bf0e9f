/*
 * When a screen-placed tip popup closes, asks the fragment for its next tip, or to record the
 * sequence once all tips are shown.
 */
package com.drateto.function;

import android.widget.PopupWindow;

class ScreenTipDismissListener implements PopupWindow.OnDismissListener {
    final BaseFragment fragment;

    ScreenTipDismissListener(BaseFragment baseFragment) {
        this.fragment = baseFragment;
    }

    @Override
    public void onDismiss() {
        this.fragment.showNextTip();
    }
}
