/*
 * When the popup window is dismissed, asks the fragment to reset its sliding state through
 * resetSliding.
 */
package com.drateto.function;

import android.widget.PopupWindow;

class PopupDismissListener2 implements PopupWindow.OnDismissListener {
    final RtDiagramFragment host;

    PopupDismissListener2(RtDiagramFragment fragment) {
        host = fragment;
    }

    @Override
    public void onDismiss() {
        host.resetSliding();
    }
}
