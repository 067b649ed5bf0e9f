/*
 * When the popup closes, recentres the anchor view if the fragment has one.
 */
package com.drateto.function;

import android.widget.PopupWindow;

class PopupDismissListener6 implements PopupWindow.OnDismissListener {
    final ChartFragment outer;

    PopupDismissListener6(ChartFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onDismiss() {
        if (outer.anchorView != null)
            outer.anchorView.snapToCenter();
    }
}
