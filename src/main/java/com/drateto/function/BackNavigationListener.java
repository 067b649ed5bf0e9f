/*
 * Handles the back button of FrameMenuFragment. When a static backInterceptor is registered, it
 * takes over completely. Otherwise the left pane's child back stack is popped, or, when that stack
 * is already empty, handler message 10 asks for the exit popup. When a tech diagram is open, the
 * click also sends message 9 and clears that flag.
 */
package com.drateto.function;

import android.support.v4.app.Fragment;
import android.view.View;

import com.drateto.function.object.UiState;

class BackNavigationListener implements View.OnClickListener {
    final FrameMenuFragment owner;

    BackNavigationListener(FrameMenuFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View view) {
        Fragment childFragment = owner.getChildFragmentManager().findFragmentById(R.id.tv_Center_layout);
        if (childFragment instanceof FinanceListEditFragment) {
            UiState.tvIsFinanceListEdit = true;
        }
        // The FinanceListEditFragment flag above is set even when the interceptor handles the
        // click.
        if (FrameMenuFragment.backInterceptor != null) {
            FrameMenuFragment.backInterceptor.onRefresh();
        } else {
            if (UiState.tvIsInTech) {
                UiState.tvIsInTech = false;
            }
            Fragment front = owner.getChildFragmentManager().findFragmentById(R.id.tv_Left_layout);
            if (front != null) {
                int stackCount = front.getChildFragmentManager().getBackStackEntryCount();
                if (stackCount > 0) {
                    // Popping the last entry empties the stack, so leftCount is reset to 0 before
                    // the pop.
                    if (stackCount == 1) {
                        UiState.leftCount = 0;
                    }
                    front.getChildFragmentManager().popBackStack();
                } else {
                    owner.handler.sendEmptyMessage(10);
                }
            }
            // If the left fragment is missing, neither the pop nor the exit popup happens, but
            // this tech-diagram step still runs.
            if (owner.isTechDiagram) {
                owner.handler.sendEmptyMessage(9);
                owner.isTechDiagram = false;
            }
        }
    }
}
