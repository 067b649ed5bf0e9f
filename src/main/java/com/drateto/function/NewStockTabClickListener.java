/*
 * Handles taps on NewStockInfoFragment's tabs by reading and writing the owner's selectedIndex and
 * calling its showTab. Tapping a different tab switches the content and records the index. Tapping
 * the tab that is already selected instead asks the host to open a full page for that tab's code.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;

import com.drateto.function.object.AppState;
import com.drateto.function.object.constant.ConfigKeys;

class NewStockTabClickListener implements View.OnClickListener {

    final NewStockInfoFragment owner;

    NewStockTabClickListener(NewStockInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // The tab is found by its position in tabViews, which loadTabs keeps in tabIds order.
        int index = owner.tabViews.indexOf(view);
        String tag = owner.tabViews.get(index).getTag().toString();
        if (owner.selectedIndex == index) {//點到已選取的tag頁 進行新視窗開啟功能
            if (tag.equals("n24") || tag.equals("s2") || tag.equals("s8")) {
                //除權息明細不需要跳轉功能
            } else {
                // The parent receives request 1002 before the page is requested through
                // host.restoreState.
                owner.getParentFragment().onActivityResult(1002, 0, null);

                Bundle bundles = new Bundle();
                // Example: tag S11 maps to NewStockDetail_NativeSpBroker, and any code not listed
                // here maps to NativeSpNewCorp.
                if (tag.equals("n06") || tag.equals("S5")) {//權證發行券商、法人
                    bundles.putString("FunctionEvent", "NewStockDetail_NativeSpCorp");
                } else if (tag.equals("n08")) {
                    bundles.putString("FunctionEvent", "NewStockDetail_NativeStockInfo_V2");
                } else if (tag.equals("n13") || tag.equals("S11")) {//中央登錄券商
                    bundles.putString("FunctionEvent", "NewStockDetail_NativeSpBroker");
                } else {
                    bundles.putString("FunctionEvent", "NativeSpNewCorp");
                }

                bundles.putString("FunctionType", "EventManager");
                Bundle bundle = new Bundle();
                bundle.putString("stkID", owner.stkId);
                bundle.putParcelable("stkItem", owner.stkItem4);
                bundle.putBoolean("isSeeMore", true);
                bundle.putBoolean("NewStockDetail", false);
                bundle.putBoolean("back", true);
                bundle.putString("fun_id", tag);
                bundles.putBundle("Config", bundle);
                owner.host.restoreState(bundles);
            }
        } else {//進行tab頁切換
            owner.selectedIndex = owner.tabViews.indexOf(view);
            owner.showTab(owner.selectedIndex);
            // Storing the index in the shared bundle makes a later NewStockInfoFragment start on
            // this tab; the parent then receives request 1006.
            AppState.stateBundle.putInt(ConfigKeys.stockInfoTab, owner.selectedIndex);
            owner.getParentFragment().onActivityResult(1006, 0, null);
        }
    }
}
