/*
 * Handles the action bar's left button: on a category's branch list in class mode it goes back to
 * the category buttons, otherwise it performs the host activity's back.
 */
package com.drateto.trade.secarea;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final BranchListFragment activity;

    BackClickListener(BranchListFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.isClassMode && activity.viewMode == 2) {
            activity.resetList();
        } else {
            activity.activity.onBackPressed();
        }
    }
}
