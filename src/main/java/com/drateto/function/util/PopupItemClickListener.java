/*
 * Handles a tap on a popup list whose entries are given by items: the ADD_CUSTOM entry opens the
 * stock popup through PopupWindowHelper, and any other entry asks the page controller to show the
 * stock detail for the stored item. The popup is dismissed after either branch.
 */
package com.drateto.function.util;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.drateto.variable.object.FragmentPageView;
import com.drateto.variable.object.STKItem;

import java.util.ArrayList;

final class PopupItemClickListener implements AdapterView.OnItemClickListener
{
    final String[] items;
    final Activity activity;
    final FragmentPageView pageController;
    final Bundle extras;
    final STKItem stockItem;
    final PopupWindow popup;

    PopupItemClickListener(String[] itemNames, Activity hostActivity, FragmentPageView pageView,
                           Bundle extrasBundle, STKItem item, PopupWindow window) {
        items = itemNames;
        activity = hostActivity;
        pageController = pageView;
        extras = extrasBundle;
        stockItem = item;
        popup = window;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // items must line up with the adapter's rows, since position indexes it directly.
        if (items[position].equals("ADD_CUSTOM")) {
            PopupWindowHelper.showStockPopup(activity, pageController, extras, stockItem, false);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("FunctionType", "EventManager");
            bundle.putString("FunctionEvent", "StockDetail");
            Bundle config = new Bundle();
            // The detail request carries a one-element ItemSet holding only this stock, with
            // ItemPosition 0 pointing at it.
            ArrayList list = new ArrayList<>();
            list.add(stockItem);
            config.putParcelableArrayList("ItemSet", list);
            config.putInt("ItemPosition", 0);
            bundle.putBundle("Config", config);
            pageController.restoreState(bundle);
        }
        popup.dismiss();
    }
}
