/*
 * When an item event arrives, requests the stock detail screen for that one stock, as a
 * single-item list opened at position 0. After handing the request to the host, it dismisses the
 * fragment's popup window. It then closes the host's content view, which is cast to
 * ActivityContainer.
 */
package com.drateto.function;

import android.os.Bundle;

import com.drateto.variable.object.ItemListener;
import com.drateto.variable.object.STKItem;
import com.drateto.widget.ActivityContainer;

import java.util.ArrayList;

class StockDetailItemSelectListener implements ItemListener {

    final TypeQuoteFragment3 fragment;

    StockDetailItemSelectListener(TypeQuoteFragment3 fragment) {
        super();
        this.fragment = fragment;
    }
    @Override
    public void onItemEvent(STKItem stock, int count) {
        Bundle bundle = new Bundle();
        bundle.putString("FunctionType", "EventManager");
        bundle.putString("FunctionEvent", "StockDetail");
        Bundle config = new Bundle();
        ArrayList items = new ArrayList();
        items.add(stock);
        config.putParcelableArrayList("ItemSet", items);
        config.putInt("ItemPosition", 0);
        bundle.putBundle("Config", config);
        this.fragment.host.restoreState(bundle);
        this.fragment.popupWindow.dismiss();
        ((ActivityContainer) this.fragment.host.getContentView()).close();
    }
}
