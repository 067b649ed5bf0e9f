/*
 * Click handler that marks the page's menu as open, hides the bottom bar, and then asks the host
 * to toggle its menu.
 */
package com.drateto.function;

import android.view.View;

class HideBottomClickListener implements View.OnClickListener {

    final StockDetailFragment3 page;

    HideBottomClickListener(StockDetailFragment3 page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {

        page.isMenuOpen = true;
        page.rootView.findViewById(ViewIds.layout_bottom).setVisibility(View.GONE);
        page.host.toggleMenu();

    }

}
