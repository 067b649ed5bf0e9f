/*
 * Gives the ads header, view type 0, the grid's full span count so it fills a whole row, while
 * each menu item takes one span.
 */
package com.drateto.function;

import android.support.v7.widget.GridLayoutManager;

class MenuSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final Menu menu;

    MenuSpanSizeLookup(Menu menu) {
        this.menu = menu;
    }

    @Override
    public int getSpanSize(int position) {
        int size;
        if (menu.menuAdapter.viewTypeOf(position) == 0) {
            size = menu.gridLayoutManager.getSpanCount();
        } else {
            size = 1;
        }
        return size;
    }
}
