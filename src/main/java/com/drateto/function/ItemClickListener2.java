/*
 * Handles a tap on a row of the item popup list. It closes the popup, makes the tapped entry the
 * fragment's current item, and writes the new position and item into the top back-stack Bundle so
 * they survive a rebuild. It then moves the pager to that page.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.drateto.function.object.keys.ConfigKeys;
import com.drateto.function.util.AppHelper;
import com.drateto.variable.object.STKItem;

class ItemClickListener2 implements AdapterView.OnItemClickListener {

    final StockDetailFragment2 detailFragment;

    ItemClickListener2(StockDetailFragment2 f) {
        detailFragment = f;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tapping the row that is already shown does nothing, and the popup stays open.
        if (detailFragment.currentIndex != position) {
            detailFragment.itemPopup.dismiss();

            detailFragment.currentIndex = position;
            detailFragment.currentItem = detailFragment.stkItems.get(detailFragment.currentIndex);
            // These are the keys onCreateView reads in composite mode, so a recreated fragment
            // comes back on this selection.
            Bundle backStackBundle = AppHelper.peekBackStackBundle();
            backStackBundle.putInt(ConfigKeys.KEY_POSITION, detailFragment.currentIndex);
            STKItem item = detailFragment.stkItems.get(detailFragment.currentIndex);
            backStackBundle.putParcelable(ConfigKeys.KEY_STK_ITEM, item);

            // Swiping is forced back on in case an earlier code 2 message turned it off. Moving
            // the pager then reaches PageChangeListener.onPageSelected, which queues the delayed
            // refresh.
            detailFragment.viewPager.setPagingEnabled(true);
            detailFragment.viewPager.setCurrentItem(position);
        }
    }
}
