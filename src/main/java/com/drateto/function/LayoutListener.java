/*
 * One-shot global layout listener that sets the focus state of the left menu list after its first
 * layout, then unregisters itself.
 */
package com.drateto.function;

import android.os.Build;
import android.view.ViewTreeObserver;

import com.drateto.function.object.AppState;

class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final LeftMainFragment fragment;

    LayoutListener(LeftMainFragment leftMainFragment) {
        this.fragment = leftMainFragment;
    }

    @Override
    public void onGlobalLayout() {
        // After a center item click the list gives up focus. Otherwise, unless the back item is
        // focused, message 0 is posted with a 500 ms delay to focus the list and select row 0.
        // When the back item is focused, only the row colors are redrawn.
        if (AppState.tvCenterItemClick) {
            fragment.listView.setFocusable(false);
        } else {
            if (!AppState.tvBackButtonFocused) {
                fragment.handler.sendEmptyMessageDelayed(0, 500);
            } else {
                fragment.themeAdapter.notifyDataSetChanged();
            }
        }

        // In jellybean, use the new method
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
            // Removing itself stops later layouts from moving focus again. Below Jelly Bean only
            // the older method name exists.
            fragment.listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        } else {
            fragment.listView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
