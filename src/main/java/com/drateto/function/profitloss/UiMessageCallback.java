/*
 * Applies the result of a company-data load to StockBaseDataFragment's views when message 0
 * arrives. The list is shown once data exists. The no-data label is shown only after a failure or
 * timeout has disabled the fragment. Any other message returns false.
 */
package com.drateto.function.profitloss;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class UiMessageCallback implements Handler.Callback {
    final StockBaseDataFragment owner;

    UiMessageCallback(StockBaseDataFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 0:
                owner.listAdapter.notifyDataSetChanged();
                // while a request is still pending and no data has arrived, leave the views as they are
                if (owner.companyData != null || !owner.enabled) {
                    if (owner.companyData == null) {
                        owner.contentLayout.setVisibility(View.GONE);
                        owner.noDataLabel.setVisibility(View.VISIBLE);
                    } else {
                        owner.contentLayout.setVisibility(View.VISIBLE);
                        owner.noDataLabel.setVisibility(View.GONE);
                        owner.listAdapter.notifyDataSetChanged();
                    }
                }
                return true;
        }
        // Returning false lets the Handler fall back to its own handleMessage for any other what
        // value.
        return false;
    }
}
