/*
 * Menu button handler: it hides the soft keyboard of the search box, then toggles the sliding menu
 * in the fragment's page container.
 */
package com.drateto.trade.vote;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.drateto.widget.ActivityContainer;

class VoteMenuClickListener implements View.OnClickListener {
    final VoteMainFragment2 owner;

    VoteMenuClickListener(VoteMainFragment2 voteMainFragment2) {
        this.owner = voteMainFragment2;
    }

    @Override
    public void onClick(View v) {
        InputMethodManager inputManager = (InputMethodManager) this.owner.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Skips hiding when the system service or the search box is missing, for example when
        // queryInput has not been set yet.
        if (!(inputManager == null || this.owner.queryInput == null)) {
            inputManager.hideSoftInputFromWindow(this.owner.queryInput.getWindowToken(), 0);
        }
        // Toggles the menu: an open menu closes and a closed menu opens.
        if (((ActivityContainer) this.owner.pageView.getContentView()).isMenuShowing()) {
            ((ActivityContainer) this.owner.pageView.getContentView()).closeMenu();
        } else {
            ((ActivityContainer) this.owner.pageView.getContentView()).showMenu();
        }
    }
}
