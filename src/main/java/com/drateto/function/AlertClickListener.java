/*
 * Opens the alert-notification event for one adapter row by handing the host a request bundle that
 * carries that row's item.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;

class AlertClickListener implements View.OnClickListener {
    final FinanceEditAdapter outer;
    final int index;

    AlertClickListener(FinanceEditAdapter outer, int index) {
        this.outer = outer;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("FunctionType", "EventManager");
        bundle.putString("FunctionEvent", "AlertNotification");

        Bundle config = new Bundle();
        // The row index selects a code in groupItemCodes, and that code keys the item in
        // groupItemData.
        config.putParcelable("stkItem", this.outer.owner.groupItemData.getParcelable(this.outer.owner.groupItemCodes[index]));
        bundle.putBundle("Config", config);
        this.outer.owner.host.restoreState(bundle);
    }
}
