/*
 * Toggles a sliding drawer on each click. It opens the drawer if it is closed and closes it if it
 * is open.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.widget.MultipleOrientationSlidingDrawer;

/**
 * 用於處理抽屜的顯示和隱藏
 */
class DrawerToggleListener implements View.OnClickListener {
    final QuotePriceFragment fragment;
    final MultipleOrientationSlidingDrawer drawer;

    DrawerToggleListener(QuotePriceFragment fragment,MultipleOrientationSlidingDrawer drawer) {
        this.fragment = fragment;
        this.drawer = drawer;
    }

    @Override
    public void onClick(View view) {
        // The drawer's state is read at click time rather than tracked in a field.
        if (!drawer.isOpened()) {
            drawer.open();
        } else {
            drawer.close();
        }
    }
}
