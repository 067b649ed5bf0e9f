/*
 * Applies one live price update to the futures list: msg.what is the row index in featureItems and
 * msg.obj the new STKItem. Each row with the same code gets the update's non-null values, then the
 * adapter gets the list and uiHandler redraws. Updates are dropped while isPushActive is false.
 */
package com.drateto.function.profitloss;

import android.os.Handler;
import android.os.Message;

import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.StockItemUtils;

class PriceUpdateHandler implements Handler.Callback {
    final NativeRelateFragment owner;

    PriceUpdateHandler(NativeRelateFragment relateFragment) {
        this.owner = relateFragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (!this.owner.isPushActive) {
            return true;
        }

        // featureItems must be non-null and the index within it, or the get calls below throw.
        int index = msg.what;
        STKItem item = (STKItem) msg.obj;
        String deal = item.deal;

        if (ConfigLoader.isWarrantItem(this.owner.activity, this.owner.featureItems.get(index))) {
            // For a warrant row, an update without the I_E3 key has its deal applied to the row's
            // own userBundle.
            if ((item.userBundle == null) || !item.userBundle.containsKey("I_E3")) {
                StockItemUtils.formatByBundle(this.owner.featureItems.get(index).userBundle, item.deal);
            }
        }

        STKItem tempItem = new STKItem();
        STKItem target = new STKItem();
        StockItemUtils.copyItem(tempItem, item);
        StockItemUtils.copyItem(target, this.owner.featureItems.get(index));
        StockItemUtils.mergeItem(target, tempItem);

        for (int j = 0; j < this.owner.featureItems.size(); j++) {
            if (this.owner.featureItems.get(j).code.equals(item.code)) {
                if (item.name != null) {
                    this.owner.featureItems.get(j).name = item.name;
                }

                String fd = item.extraB;
                deal = item.deal;
                String sd = item.extraC;

                // With neither extraB nor extraC, the whole message ends here: the adapter is not
                // refreshed and later matching rows are not updated, though name may already have
                // changed.
                if ((fd == null) && (sd == null)) {
                    return true;
                }

                if (fd != null) {
                    this.owner.featureItems.get(j).extraB = fd;
                }

                if (deal != null) {
                    this.owner.featureItems.get(j).deal = deal;
                }

                if (sd != null) {
                    this.owner.featureItems.get(j).extraC = sd;
                }
            }
        }

        this.owner.featuresAdapter.setItems(this.owner.featureItems);
        this.owner.uiHandler.sendEmptyMessage(0);

        return true;
    }
}
