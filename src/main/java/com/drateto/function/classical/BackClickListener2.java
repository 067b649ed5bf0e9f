/*
 * Back button handler for the classical finance list. When video is showing, it hides and resets
 * the shared toolbar. It then drops quote subscriptions, clears pending work on all three handlers
 * and pops the fragment back stack.
 */
package com.drateto.function.classical;

import android.view.View;

import com.drateto.function.toolbar.ToolbarManager;
import com.drateto.variable.object.AppState;

class BackClickListener2 implements View.OnClickListener{

    final ClassicalFinanceListFragment host;

    BackClickListener2(ClassicalFinanceListFragment host){
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        if(AppState.videoShow){
            ToolbarManager.getInstance().hide();
            ToolbarManager.getInstance().reset();
        }

        host.unsubscribeQuotes();

        // A null token removes every queued callback and message, so no delayed refresh runs
        // against the fragment as it is popped.
        host.mainHandler.removeCallbacksAndMessages(null);
        host.quoteHandler.removeCallbacksAndMessages(null);
        host.pushHandler.removeCallbacksAndMessages(null);

        if (host.getFragmentManager() != null) {
            host.getFragmentManager().popBackStack();
        }
    }

}
