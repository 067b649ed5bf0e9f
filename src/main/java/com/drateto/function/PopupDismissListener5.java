/*
 * Calls the fragment's dismissSliding whenever the popup window this listener is attached to is
 * dismissed.
 */
package com.drateto.function;

import android.widget.PopupWindow;

class PopupDismissListener5 implements PopupWindow.OnDismissListener {
    final RtDiagramFragment2 owner;

    PopupDismissListener5(RtDiagramFragment2 fragment) {
        super();
        this.owner = fragment;
    }

    @Override
    public void onDismiss() {
        this.owner.dismissSliding();
    }
}
