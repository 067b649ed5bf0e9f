/*
 * Sets a popup's width to its anchor TextView's width once a global layout pass has run, so the
 * width is real rather than zero. It then unregisters itself while the observer is still alive.
 * The deprecated removal call is used below Jelly Bean, because removeOnGlobalLayoutListener only
 * exists from that level on.
 */
package com.drateto.securities.object;

import android.os.Build;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;
import android.widget.TextView;

final class PopupWidthListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final PopupWindow popup;
    final TextView anchor;

    PopupWidthListener(PopupWindow popup, TextView anchor) {
        this.popup = popup;
        this.anchor = anchor;
    }

    @Override
    public void onGlobalLayout() {
        popup.setWidth(anchor.getWidth());
        if (this.anchor.getViewTreeObserver().isAlive())
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                this.anchor.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            } else {
                this.anchor.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
    }
}
