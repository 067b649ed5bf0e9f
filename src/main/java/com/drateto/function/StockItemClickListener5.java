/*
 * Opens the alert notification function for a tapped row. It looks up the stock by the code at
 * that position and checks its market type with AppHelper.lookupAlertValue. If that yields a
 * value, the host gets a Bundle naming EventManager, AlertNotification and the stock item.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.drateto.function.util.AppHelper;
import com.drateto.variable.object.STKItem;

class StockItemClickListener5 implements AdapterView.OnItemClickListener {
    final AlertsFragment fragment;

    StockItemClickListener5(AlertsFragment alertsFragment) {
        this.fragment = alertsFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        String alertValue = null;
        // position indexes groupItemCodes, so rows must follow that array's order; an item with no
        // market type is skipped.
        if (((STKItem) this.fragment.groupItemData.getParcelable(this.fragment.groupItemCodes[position])).marketType != null) {
            alertValue = AppHelper.lookupAlertValue(this.fragment.activity, ((STKItem) this.fragment.groupItemData.getParcelable(this.fragment.groupItemCodes[position])).marketType);
        }
        // A null lookup leaves the tap without effect.
        if (alertValue != null) {
            Bundle bundle = new Bundle();
            bundle.putString("FunctionType", "EventManager");
            bundle.putString("FunctionEvent", "AlertNotification");
            Bundle config = new Bundle();
            config.putParcelable("stkItem", this.fragment.groupItemData.getParcelable(this.fragment.groupItemCodes[position]));
            bundle.putBundle("Config", config);
            this.fragment.host.restoreState(bundle);
        }
    }
}
