/*
 * Goes back one page unless on page 1, updating the page number text and the button states and
 * posting message 4. It also records paging as the last action in AppState.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.function.object.AppState;

class PageUpClickListener4 implements View.OnClickListener {
    final FinanceListFragment3 owner;

    PageUpClickListener4(FinanceListFragment3 host) {
        owner = host;
    }

    public void onClick(View v) {
        AppState.tvCenterItemClick = false;
        AppState.tvPageUpDown = true;

        if (owner.currentPage > 1) {
            owner.currentPage--;
            owner.activity.runOnUiThread(new PageUpTextUpdater(this));
            owner.updatePageButtons();
            owner.uiHandler.sendEmptyMessage(4);
        }
    }
}
