/*
 * Runs on the UI thread for code 6 and adds one order or deal entry to the presenter's popup. The
 * entry is raised above whatever bar covers the bottom of the current fragment.
 */
package com.drateto.trade.account;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;

import com.drateto.trade.TradeViewIds;
import com.drateto.trade.order.AbstractOrderFragment;
import com.drateto.securities.object.ActiveMessage;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.PageCallbacks;

import java.util.HashMap;

class MessageDisplayRunnable implements Runnable {
    final AccountMessageHandler3 outer;
    final Activity activity;
    final ActiveMessage message;
    final HashMap messageData;

    MessageDisplayRunnable(AccountMessageHandler3 outer, Activity activity, ActiveMessage message, HashMap messageData) {
        this.outer = outer;
        this.activity = activity;
        this.message = message;
        this.messageData = messageData;
    }

    public void run() {
        // The presenter hands back a popup for this activity, creating it on first use.
        ActiveBackPopup popup = this.outer.owner.getOrCreatePopup(this.activity);
        Fragment fragment = AppState.sharedObject.getCurrentFragment();
        int bottomOffset = 0;
        View view;
        // PageCallbacks pages and other pages use the shared footer's height. Order fragments
        // instead use their confirm layout plus 10.
        if(fragment instanceof PageCallbacks) {
            view = AppState.sharedObject.getFooterView();
            // A GONE footer adds no offset.
            if(view != null && view.getVisibility() != View.GONE) {
                bottomOffset = view.getHeight();
            }
        } else if(fragment instanceof AbstractOrderFragment) {
            view = fragment.getView().findViewById(TradeViewIds.layout_comfirm);

            if(view != null && view.getVisibility() != View.GONE) {
                // For example, a 120-pixel confirm layout gives an offset of 130; a GONE one
                // leaves it at 0.
                bottomOffset = view.getHeight() + 10;
            }
        } else {
            view = AppState.sharedObject.getFooterView();
            if(view != null && view.getVisibility() != View.GONE) {
                bottomOffset = view.getHeight();
            }
        }

        // A message that is neither an order nor a deal adds no entry.
        if(this.message.isOrder()) {
            popup.addOrderEntry(fragment.getView(), this.messageData, "", bottomOffset);
        } else if(this.message.isDeal()) {
            popup.addDealEntry(fragment.getView(), this.messageData, "", bottomOffset);
        }

    }
}
