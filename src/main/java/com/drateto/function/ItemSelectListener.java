/*
 * Reacts to a new index being chosen. It stores the index on the shared page and writes the
 * position and the matching stock item into the bundle on top of the back stack. It then refreshes
 * the title, the popup list and the rest of the UI, clicks the title, and resubscribes to updates.
 */
package com.drateto.function;

import android.os.Bundle;

import com.drateto.function.object.constant.ConfigKeys;
import com.drateto.function.util.AppHelper;
import com.drateto.variable.object.STKItem;
import com.drateto.widget.OnIndexSelectedListener;

class ItemSelectListener implements OnIndexSelectedListener {

    final StockDetailFragment3 page;

    ItemSelectListener(StockDetailFragment3 page) {
        this.page = page;
    }

    @Override
    public void onSelect(int newPosition) {

        // Reselecting the current index returns early, so nothing is refreshed and there is no
        // resubscription.
        if (page.currentIndex == newPosition)
            return;

        page.currentIndex = newPosition;

        // The peeked bundle is changed in place, so the back-stack entry keeps the new position
        // and item.
        Bundle arguments = AppHelper.peekBackStackBundle();

        arguments.putInt(ConfigKeys.KEY_POSITION, page.currentIndex);

        STKItem item = page.stockItems.get(page.currentIndex);
        arguments.putParcelable(ConfigKeys.KEY_STK_ITEM, item);

        page.refreshTitle();
        page.popupAdapter.notifyDataSetChanged();

        page.refreshUi();

        page.titleView.performClick();

        // isCmenu1 is used only once: the first selection after it is set subscribes with true and
        // clears it, and every later selection passes false.
        if (page.isCmenu1) {
            page.subscribeTelegram(true);
            page.isCmenu1 = false;
        } else
            page.subscribeTelegram(false);

    }
}
