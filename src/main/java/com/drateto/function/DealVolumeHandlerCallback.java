package com.drateto.function;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * UI messages of DealVolumeFragment3, numbered as its mode constants (the codes DealVolumeFragment's
 * StatusMessageHandler uses): 0 shows the list, 1 the progress, 5 reads the pushed prices, 6 is a
 * window touch, 7 sorts and redraws the list, 8 shows the error text in obj, 9 flips the sort and
 * 10 empties the page for a new stock.
 */
class DealVolumeHandlerCallback implements Handler.Callback {
    final DealVolumeFragment3 owner;

    DealVolumeHandlerCallback(DealVolumeFragment3 owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 0:
                showList();
                return true;
            case 1:
                owner.mainLayout.setVisibility(View.GONE);
                owner.progressLayout.setVisibility(View.VISIBLE);
                owner.errorLayout.setVisibility(View.GONE);
                return true;
            case 5:
                owner.parsePrices();
                owner.updateHeader();
                return true;
            case 6:
                return true;
            case 7:
                owner.sortAndRefresh();
                owner.updateHeader();
                showList();
                return true;
            case 8:
                owner.showStatus(message.obj != null ? message.obj.toString() : "");
                return true;
            case 9:
                owner.toggleSort();
                return true;
            case 10:
                owner.priceLevels.clear();
                owner.tickRows.clear();
                owner.dataLoaded = false;
                if (owner.adapter != null) {
                    owner.adapter.notifyDataSetChanged();
                }
                return true;
            default:
                return false;
        }
    }

    private void showList() {
        owner.progressLayout.setVisibility(View.GONE);
        owner.mainLayout.setVisibility(View.VISIBLE);
        owner.errorLayout.setVisibility(View.GONE);
    }
}
