/*
 * Applies message 0 from the dividend callbacks on the handler's thread. With no records it hides
 * contentLayout and shows the no-data label; otherwise it shows the content, rebinds the records
 * and notifies the adapter. Any other what returns false, leaving the message to the Handler's own
 * handleMessage.
 */
package com.drateto.function.profitloss;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class DividendHandlerCallback implements Handler.Callback {

    final DividendFragment2 owner;

    DividendHandlerCallback(DividendFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                if (owner.dividends == null) {
                    owner.contentLayout.setVisibility(View.GONE);
                    owner.noDataLabel.setVisibility(View.VISIBLE);
                } else {
                    owner.contentLayout.setVisibility(View.VISIBLE);
                    owner.noDataLabel.setVisibility(View.GONE);
                    owner.adapter.setDividends(owner.dividends);
                    owner.adapter.notifyDataSetChanged();
                }
                return true;
        }
        return false;
    }
}
