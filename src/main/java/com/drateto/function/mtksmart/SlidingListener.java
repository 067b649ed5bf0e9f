/*
 * Connects the action-bar sliding view to SmartGroupFragment: next and previous step through the
 * groups, becoming visible posts message 0 to open the popup list, and hiding dismisses the popup.
 */
package com.drateto.function.mtksmart;

import com.drateto.widget.PopupCallback;

class SlidingListener implements PopupCallback {

    final SmartGroupFragment owner;

    SlidingListener(SmartGroupFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onNext() {
        owner.nextGroup();
    }

    @Override
    public void onPrevious() {
        owner.previousGroup();
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        if (visible) {
            owner.handler.sendEmptyMessage(0);
        } else {
            // Errors while dismissing, such as a popup not yet created, are printed and not
            // rethrown.
            try {
                owner.popupWindow.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

}
