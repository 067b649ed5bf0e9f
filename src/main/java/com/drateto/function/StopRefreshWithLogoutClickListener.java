/*
 * On click, hides and resets the shared toolbar while a video is shown, then cancels quote
 * requests, clears the three handlers and navigates back.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.function.toolbar.ToolbarManager;
import com.drateto.variable.object.AppState;

class StopRefreshWithLogoutClickListener implements View.OnClickListener {

    final FinanceListFragment fragment;

    StopRefreshWithLogoutClickListener(FinanceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The toolbar is touched only when AppState.videoShow is set. The cancel and clear steps
        // always run.
        if (AppState.videoShow) {
            ToolbarManager.getInstance().hide();
            ToolbarManager.getInstance().reset();
        }

        fragment.cancelQuoteTelegrams();

        //**********Handler Message*************//
        fragment.mainHandler.removeCallbacksAndMessages(null);
        // Clearing all three handlers with a null token means no delayed refresh fires after
        // navigateBack.
        fragment.delayHandler.removeCallbacksAndMessages(null);
        fragment.stockHandler.removeCallbacksAndMessages(null);

        fragment.navigateBack();

    }
}
