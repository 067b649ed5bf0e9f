package com.drateto.trade.vote;

import android.view.View;
import android.widget.AdapterView;

import com.drateto.widget.ActivityContainer;

/**
 * A tap on an item of the vote side menu closes the menu.
 */
class MenuItemClickListener implements AdapterView.OnItemClickListener {
    final VoteMainFragment2 owner;

    MenuItemClickListener(VoteMainFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (owner.pageView != null && owner.pageView.getContentView() instanceof ActivityContainer) {
            ((ActivityContainer) owner.pageView.getContentView()).closeMenu();
        }
    }
}
