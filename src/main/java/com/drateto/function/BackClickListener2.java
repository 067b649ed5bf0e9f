/*
 * Back button handler for FinanceListFragment2. It hides and resets the toolbar while video is
 * shown, cancels the fragment's subscription, calls goBack, and then passes the press on to the
 * activity.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.function.toolbar.ToolbarManager;
import com.drateto.variable.object.AppState;

class BackClickListener2 implements View.OnClickListener {
    final FinanceListFragment2 host;

    BackClickListener2(FinanceListFragment2 host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        if (AppState.videoShow) {
            ToolbarManager.getInstance().hide();
            ToolbarManager.getInstance().reset();
        }
        this.host.cancelSubscription();
        this.host.goBack();
        this.host.activity.onBackPressed();
    }
}
