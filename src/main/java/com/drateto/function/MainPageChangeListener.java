/*
 * When the main pager settles on another page, makes that page's stock the current one. It updates
 * currentIndex, records the position and stock in the bundle on top of the back stack, then
 * refreshes the title, the popup list and the rest of the UI.
 */
package com.drateto.function;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.drateto.function.object.config.ConfigKeys;
import com.drateto.function.util.AppHelper;
import com.drateto.variable.object.STKItem;

class MainPageChangeListener implements ViewPager.OnPageChangeListener {

    final StockDetailFragment3 owner;

    MainPageChangeListener(StockDetailFragment3 owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        owner.currentIndex = position;
        // The bundle is changed where it sits on the back stack, so the saved entry follows the
        // stock now shown.
        Bundle bundle = AppHelper.peekBackStackBundle();
        bundle.putInt(ConfigKeys.KEY_POSITION, owner.currentIndex);
        STKItem stkItem = owner.stockItems.get(owner.currentIndex);
        bundle.putParcelable(ConfigKeys.KEY_STK_ITEM, stkItem);

        owner.refreshTitle();

        owner.popupAdapter.notifyDataSetChanged();

        owner.refreshUi();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
