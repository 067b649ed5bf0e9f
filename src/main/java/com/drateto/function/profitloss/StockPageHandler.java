/*
 * Merges a page of quotes into the futures list. For each STKItem in the StockPage, rows of
 * featureItems with the same code take its non-null name, extraB, deal and extraC. After the whole
 * page, the adapter gets the list and uiHandler message 0 redraws it.
 */
package com.drateto.function.profitloss;

import android.os.Handler;
import android.os.Message;

import com.drateto.telegram.parser.StockPage;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.StockItemUtils;

class StockPageHandler implements Handler.Callback {
    final NativeRelateFragment owner;

    StockPageHandler(NativeRelateFragment relateFragment) {
        this.owner = relateFragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        StockPage page = (StockPage) msg.obj;

        for (STKItem item : page.stocks) {
            // codeIndexBundle maps each code to its featureItems index and is reset by the request
            // methods. A code not in it yields 0, so the warrant check below then looks at the
            // first row.
            int index = this.owner.codeIndexBundle.getInt(item.code);
            String deal = item.deal;

            if (ConfigLoader.isWarrantItem(this.owner.activity, this.owner.featureItems.get(index))) {
                // For a warrant row, a quote without the I_E3 key has its deal applied to that
                // row's userBundle.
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

                    // Unlike PriceUpdateHandler, break ends only the scan for this stock; the rest
                    // of the page is still merged and the redraw still happens.
                    if ((fd == null) && (sd == null)) {
                        break;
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
        }

        this.owner.featuresAdapter.setItems(this.owner.featureItems);

        this.owner.uiHandler.sendEmptyMessage(0);
        return true;
    }
}
