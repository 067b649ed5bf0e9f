package com.drateto.function;

import android.view.View;

import com.drateto.function.toolbar.ToolbarManager;
import com.drateto.variable.object.AppState;

class ExitClickListener implements View.OnClickListener {
    final FinanceListManagerFragment2 fragment;

    ExitClickListener(FinanceListManagerFragment2 financeListManagerFragment) {
        this.fragment = financeListManagerFragment;
    }

    @Override
    public void onClick(View v) {
        // The toolbar is hidden and reset only when video is showing.
        if (AppState.videoShow) {
            ToolbarManager.getInstance().hide();
            ToolbarManager.getInstance().reset();
        }
        // Subscriptions are dropped before navigating back, so no updates arrive for a view that
        // is leaving.
        this.fragment.unsubscribeAll();
        this.fragment.goBack();
        this.fragment.activity.onBackPressed();
    }
}
