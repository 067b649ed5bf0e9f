/*
 * Moves to the next page when one exists, updating the page number text and the button states and
 * posting message 4. It also records paging, not an item click, as the last action.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.function.object.AppState;

class PageDownClickListener4 implements View.OnClickListener {
    final FinanceListFragment3 owner;

    PageDownClickListener4(FinanceListFragment3 host) {
        owner = host;
    }

    public void onClick(View v) {
        AppState.tvCenterItemClick = false;
        AppState.tvPageUpDown = true;

        if (owner.currentPage < owner.lastPage) {
            owner.currentPage++;
            owner.activity.runOnUiThread(new PageDownTextUpdater(this));
            owner.updatePageButtons();
            owner.uiHandler.sendEmptyMessage(4);
        }
    }
}
