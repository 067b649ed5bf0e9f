/*
 * Handles the back button of the list fragment. If a video is showing, it first hides and resets
 * the shared toolbar, then hands the press to the fragment and then to the activity.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.function.toolbar.ToolbarManager;
import com.drateto.variable.object.AppState;

class BackClickListener implements View.OnClickListener {
    final FinanceListManagerFragment owner;

    BackClickListener(FinanceListManagerFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        if (AppState.videoShow) {
            ToolbarManager.getInstance().hide();
            ToolbarManager.getInstance().reset();
        }

        // Subscriptions are dropped before the fragment and then the activity handle the back
        // step.
        this.owner.unsubscribeAll();
        this.owner.goBack();
        this.owner.activity.onBackPressed();
    }
}
