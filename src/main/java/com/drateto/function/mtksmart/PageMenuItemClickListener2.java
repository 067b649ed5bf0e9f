/*
 * Applies a page picked in the page dialog: the zero-based menu position becomes currentPage, so
 * picking "3" stores 2. Then message 3 is posted to uiHandler.
 */
package com.drateto.function.mtksmart;

import android.view.View;
import android.widget.AdapterView;

class PageMenuItemClickListener2 implements AdapterView.OnItemClickListener {
    final PageMenuClickListener2 owner;

    PageMenuItemClickListener2(PageMenuClickListener2 owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        owner.owner.listAdapter.dismiss();
        owner.owner.currentPage = position;
        // Clearing positionBundle stops PushListener from forwarding quotes for the old page's
        // codes until a new list refills it.
        owner.owner.positionBundle.clear();
        if (owner.owner.focusLine != null) {
            owner.owner.focusLine.setFocusable(true);
            owner.owner.focusLine.setFocusableInTouchMode(true);
            owner.owner.focusLine.requestFocus();
        }
        owner.owner.uiHandler.sendEmptyMessage(3);
    }
}
