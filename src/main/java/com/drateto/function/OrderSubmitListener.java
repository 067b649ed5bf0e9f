/*
 * Click handler for the custom-list submit button that uses owner.needsRefresh as a one-shot guard
 * against repeated taps.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.variable.object.STKItem;
import com.drateto.variable.object.trade.TradeRegistry;

class OrderSubmitListener implements View.OnClickListener{

    final AddCustomListFragment owner;

    OrderSubmitListener(AddCustomListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if(this.owner.needsRefresh) {
            // The flag is cleared first so taps during processing do nothing. It is set back when
            // validation fails or after going back, and stays false once changes are published.
            this.owner.needsRefresh = false;

            if(this.owner.selectedFlags == null)
                return;

            // With unsaved changes, host callbacks, if registered, validate the group's stock
            // items before publishing. Without changes, the screen simply goes back.
            if(this.owner.hasUnsavedChanges()) {
                if(TradeRegistry.hostCallbacks != null) {
                    if(!TradeRegistry.hostCallbacks.validateItems(this.owner.groupId, null,
                            this.owner.stockItems.toArray(new STKItem[this.owner.stockItems.size()])))
                        this.owner.needsRefresh = true;
                    else
                        this.owner.publishChanges();
                } else
                    this.owner.publishChanges();

            } else {
                this.owner.activity.onBackPressed();
                this.owner.needsRefresh = true;
            }
        }
    }

}
