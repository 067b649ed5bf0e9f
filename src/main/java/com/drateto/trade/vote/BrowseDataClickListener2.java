/*
 * Forwards a click on the browse-data view to the other-matters fragment, which then shows its
 * file selector.
 */
package com.drateto.trade.vote;

import android.view.View;

class BrowseDataClickListener2 implements View.OnClickListener {

    final OtherMattersFragment fragment;

    BrowseDataClickListener2(OtherMattersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showFileSelector();
    }
}
