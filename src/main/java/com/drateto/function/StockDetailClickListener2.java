/*
 * On click, switches the host's own host to the "StockDetail" event with the item set and the
 * clicked position. For custom lists the set is rebuilt from customItemBundle in itemCodes order
 * and "Custom" is set; otherwise the fragment's itemList is passed.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;

import com.drateto.variable.object.STKItem;

import java.util.ArrayList;

class StockDetailClickListener2 implements View.OnClickListener {
    final FinanceListAdapter outer;
    final int position;

    StockDetailClickListener2(FinanceListAdapter outer, int i) {
        this.outer = outer;
        this.position = i;
    }

    @Override
    public void onClick(View v) {
        Bundle function = new Bundle();
        function.putString("FunctionType", "EventManager");
        function.putString("FunctionEvent", "StockDetail");
        Bundle config = new Bundle();
        if (this.outer.host.config.getBoolean("Custom", false)) {
            ArrayList<STKItem> itemSet = new ArrayList();
            // Following itemCodes order lets ItemPosition address the same item as the row; a code
            // absent from the bundle yields a null entry, as Bundle.getParcelable returns null for
            // missing keys.
            for (String code : this.outer.host.itemCodes) {
                itemSet.add((STKItem) this.outer.host.customItemBundle.getParcelable(code));
            }
            config.putParcelableArrayList("ItemSet", itemSet);
            config.putBoolean("Custom", true);
        } else {
            config.putParcelableArrayList("ItemSet", this.outer.host.itemList);
        }
        config.putInt("ItemPosition", this.position);
        function.putBundle("Config", config);
        this.outer.host.host.restoreState(function);
    }
}
