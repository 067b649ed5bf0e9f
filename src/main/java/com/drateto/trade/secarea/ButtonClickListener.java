/*
 * Opens the tapped category: the button's id is the category index, and message 0 makes
 * MessageHandler load and title that category's branches.
 */
package com.drateto.trade.secarea;

import android.view.View;

class ButtonClickListener implements View.OnClickListener {

    final BranchListFragment activity;

    ButtonClickListener(BranchListFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.viewMode = 2;
        activity.selectedIndex = v.getId();
        activity.handler.sendEmptyMessage(0);
        activity.applySearchVisibility();
    }
}
