/*
 * Connects a popup widget's callbacks to the fragment: next and previous move through the stocks,
 * and a visibility change shows or dismisses the range list popup.
 */
package com.drateto.function;

import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.PopupCallback;

class PopupStateListener implements PopupCallback {
    final RtDiagramFragment2 owner;

    PopupStateListener(RtDiagramFragment2 fragment) {
        super();
        this.owner = fragment;
    }

    @Override
    public void onNext() {
        this.owner.showNextStock();
    }

    @Override
    public void onPrevious() {
        this.owner.showPreviousStock();
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        if(visible) {
            // The list is scrolled to the current stock before it appears.
            this.owner.rangeListView.setSelection(this.owner.stockIndex);
            // The drop-down is offset by two thirds of the screen width from the action bar and
            // resized to one third of it, so a 1080 px wide screen gives offset 720 and width 360.
            this.owner.rangeListPopup.showAsDropDown(this.owner.actionBarView, ((int)(DimensionTextUtility.getScreenWidth(this.owner.activity) * 2f / 3f)), 0);
            this.owner.rangeListPopup.update(((int)(DimensionTextUtility.getScreenWidth(this.owner.activity) / 3f)), -2);
            return;
        }

        this.owner.rangeListPopup.dismiss();
    }
}
