/*
 * Handles a tap in the condition drop-down. It always dismisses the popup, and it changes the
 * group only when the tapped row differs from the current one. The comparison folds both positions
 * by the list size, because the pager's current page can be a multiple of the list length.
 */
package com.drateto.function.mtksmart;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final SmartGroupFragment popup;

    ItemClickListener(final SmartGroupFragment popup) {
        this.popup = popup;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        if (popup.conditionList != null) {
            // With 3 conditions, current page 7 and a tap on row 1, 7 % 3 equals 1 % 3, so the
            // popup only closes.
            if (popup.currentPosition % popup.conditionList.size() != position % popup.conditionList.size()) {
                popup.popupWindow.dismiss();
                popup.setCurrentGroup(position);
            } else {
                popup.popupWindow.dismiss();
            }
        } else {
            if (popup.currentPosition != position) {
                popup.popupWindow.dismiss();
                popup.setCurrentGroup(position);
            } else {
                popup.popupWindow.dismiss();
            }
        }
    }
}
