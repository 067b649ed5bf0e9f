/*
 * Toggles the host's right-side menu for the current stock item. This happens only when AppHelper
 * returns menu codes for the item's market type, type and code. A null result shows the
 * not-supported toast and leaves the menu untouched.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.function.util.AppHelper;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.ActivityContainer;

class MenuClickListener8 implements View.OnClickListener {

    final StockDetailFragment3 page;

    MenuClickListener8(StockDetailFragment3 page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {

        STKItem item = page.stockItems.get(page.currentIndex);

        String[] menu = AppHelper.getRightMenuCodes(page.activity,
                item.marketType, item.type, item.code);

        if (menu == null) {
            ToastUtility.showToast(page.activity, page.props
                    .getProperty("FUNCTION_NOT_SUPPORT_2", ""));
        } else {
            // The host's content view is cast to ActivityContainer on each access. If the right
            // menu is already showing it is hidden, otherwise it is shown.
            if (((ActivityContainer) page.host.getContentView()).isRightMenuShowing()) {
                ((ActivityContainer) page.host.getContentView()).hideMenu();
            } else {
                ((ActivityContainer) page.host.getContentView()).showRightMenu();
            }
        }

    }



}
