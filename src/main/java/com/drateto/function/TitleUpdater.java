/*
 * Runs on the UI thread after a successful query. It shows the item's name, or its code when the
 * name is null. It then looks up the detail fragment in its container and, if one is there, binds
 * it to the merged item and refreshes it.
 */
package com.drateto.function;

import com.drateto.variable.object.STKItem;

class TitleUpdater implements Runnable {

    private final QueryCallback outer;
    private final STKItem item;

    TitleUpdater(QueryCallback outer, STKItem item) {
        this.outer = outer;
        this.item = item;
    }

    @Override
    public void run() {
        if (item.name == null)
            outer.outer.slidingView.setTextName(item.code);
        else
            outer.outer.slidingView.setTextName(item.name);

        outer.outer.detailFragment = (BaseFragment) outer.outer.getChildFragmentManager().findFragmentById(ViewIds.fragment_stock_detail_old);

        if (item != null && outer.outer.detailFragment != null) {
            outer.outer.detailFragment.onItemSelected(item);
            outer.outer.detailFragment.refresh();
        }
    }
}
