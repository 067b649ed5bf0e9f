/*
 * Click handler that opens the "FullOpen_F10" frame in the page's full-content area, with zero for
 * both numeric arguments.
 */
package com.drateto.function;

import android.view.View;

class F10ClickListener implements View.OnClickListener {

    final StockDetailFragment3 page;

    F10ClickListener(StockDetailFragment3 page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.openFrameInArea("FullOpen_F10", 0, 0, ViewIds.layout_full_content);
    }
}
