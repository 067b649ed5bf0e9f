/*
 * Click handler bound to one item position of an ActionMenuPopup; it reports the popup and the id
 * of that item's view to the popup's selection listener.
 */
package com.drateto.widget;

import android.view.View;

class IndexClickListener implements View.OnClickListener {

    final ActionMenuPopup popup;

    final int index;

    IndexClickListener(ActionMenuPopup act, int index) {
        popup = act;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        popup.mItemSelectedListener.onChoice(popup, popup.mItemViews[index].getId());

    }
}
