/*
 * On click, passes request 107 with result 0 and null data to the child fragment in the host's
 * current container; a container id of -1 means skip.
 */
package com.drateto.function;

import android.view.View;

class ChildFragmentClickListener implements View.OnClickListener {
    final StockDetailFragment host;

    ChildFragmentClickListener(StockDetailFragment fragment) {
        this.host = fragment;
    }

    @Override
    public void onClick(View view) {
        if (host.currentFragmentContainer != -1) {
             host.getChildFragmentManager().findFragmentById(host.currentFragmentContainer).onActivityResult(107, 0, null);
        }
    }
}
