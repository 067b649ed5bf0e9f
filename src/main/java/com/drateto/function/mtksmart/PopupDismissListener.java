/*
 * Whenever the group popup list closes, this flips the sliding view's selected state with
 * toggleSelected.
 */
package com.drateto.function.mtksmart;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {

    final SmartGroupFragment owner;

    PopupDismissListener(SmartGroupFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        owner.slidingView.toggleSelected();
    }
}
