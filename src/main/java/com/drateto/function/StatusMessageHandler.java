/*
 * Maps handler message codes to actions on the owning fragment: showing one of its progress, main
 * or error layouts, loading or refreshing content, toggling sort, or copying price fields from the
 * stock item. Code 8 carries its status text in message.obj, as TickRequestCallback sends it.
 * Codes without a case return false, so the Handler falls back to its own handleMessage.
 */
package com.drateto.function;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class StatusMessageHandler implements Handler.Callback {
    final DealVolumeFragment owner;

    StatusMessageHandler(DealVolumeFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message message) {
        boolean handled = true;

            switch(message.what) {
            case 0:
                // Exactly one of the progress, main and error layouts stays visible.
                this.owner.progressLayout.setVisibility(View.GONE);
                this.owner.mainLayout.setVisibility(View.VISIBLE);
                this.owner.errorLayout.setVisibility(View.GONE);
                break;
            // The position of the default label in the switch does not affect matching; it applies
            // only to codes with no case.
            default:
                handled = false;
                break;
            case 1:
                this.owner.mainLayout.setVisibility(View.GONE);
                this.owner.progressLayout.setVisibility(View.VISIBLE);
                this.owner.errorLayout.setVisibility(View.GONE);
                break;
            case 4:
                this.owner.loadContent();
                break;
            case 5:
                // Runs only for stock items whose category2 is null; for other items these fields
                // are left unchanged.
                if(this.owner.stock.category2 == null) {
                    this.owner.prevClose = Double.parseDouble(this.owner.stock.open);
                    this.owner.openPrice = Double.parseDouble(this.owner.stock.hi);
                    this.owner.highPrice = Double.parseDouble(this.owner.stock.low);
                    this.owner.lowPrice = Double.parseDouble(this.owner.stock.deal);
                    this.owner.limitUp = Double.parseDouble(this.owner.stock.yClose);
                    this.owner.upperBound = Double.parseDouble(this.owner.stock.limitUp);
                    this.owner.lowerBound = Double.parseDouble(this.owner.stock.limitDown);
                }
                break;
            case 6:
                // Code 6 is accepted with no action, so it still returns true.
                break;
            case 7:
                // Content is refreshed before the main layout becomes visible.
                this.owner.refreshView();
                this.owner.mainLayout.setVisibility(View.VISIBLE);
                this.owner.progressLayout.setVisibility(View.GONE);
                this.owner.errorLayout.setVisibility(View.GONE);
                break;
            case 8:
                // A null obj is shown as an empty status text.
                this.owner.showStatus(message.obj != null?message.obj.toString():"");
                this.owner.progressLayout.setVisibility(View.GONE);
                this.owner.mainLayout.setVisibility(View.GONE);
                this.owner.errorLayout.setVisibility(View.VISIBLE);
                break;
            case 9:
                this.owner.toggleSort();
                break;
            }

        return handled;
    }
}
