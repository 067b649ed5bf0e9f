/*
 * Runnable that rebuilds the search adapter's menu from the currently selected stock item. It asks
 * AppHelper for that item's right-menu codes, hands them to the adapter, and notifies it so the
 * list redraws.
 */
package com.drateto.function;

import android.content.Context;

import com.drateto.function.util.AppHelper;

class PageRefreshTask implements Runnable {

    final StockDetailFragment3 page;

    PageRefreshTask(StockDetailFragment3 page) {

        this.page = page;
    }

    @Override
    public void run() {

        String mType = page.stockItems.get(page.currentIndex).marketType;
        String type = page.stockItems.get(page.currentIndex).type;
        String[] codes = AppHelper.getRightMenuV3Codes((Context) page.activity, page.stockItems.get(page.currentIndex));

        page.searchAdapter.setMenuKeys(codes);
        page.searchAdapter.notifyDataSetChanged();

    }

}
