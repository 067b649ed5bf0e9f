/*
 * Click listener that packs the fragment's current group into a nested Bundle and passes it to the
 * host's restoreState as an EventManager event. The outer bundle names the function type and
 * event. Its Config bundle carries the group id, the group's name looked up in groupNames, the
 * item codes and, under GroupItemData, one parcelable per stock item keyed by that item's code.
 */
package com.drateto.function;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;


class EditManagerClickListener implements View.OnClickListener {
    final FinanceListFragment manager;

    EditManagerClickListener(FinanceListFragment manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("FunctionType", "EventManager");
        bundle.putString("FunctionEvent", "FinanceListEditManager");
        Bundle config = new Bundle();
        config.putString("Gid", this.manager.groupId);
        config.putString("GroupName", this.manager.groupNames.getString(this.manager.groupId));
        config.putStringArray("GroupItemCode", this.manager.stockCodes);
        Bundle itemData = new Bundle();
        int i;
        // A null stockItems leaves GroupItemData present but empty; two items with the same code
        // keep only the later one.
        if(this.manager.stockItems != null) {
            for(i = 0; i < this.manager.stockItems.size(); ++i) {
                itemData.putParcelable(this.manager.stockItems.get(i).code, (Parcelable)this.manager.stockItems.get(i));
            }
        }

        config.putParcelable("GroupItemData", itemData);
        bundle.putBundle("Config", config);
        this.manager.host.restoreState(bundle);
    }
}
