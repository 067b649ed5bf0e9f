/*
 * Runnable for OptionOrderFragment that reloads positionTypes from tpParameters, rebinds the order
 * buttons and writes dateArg, stPriceArg and cpArg into the header. cpText turns red for CALL and
 * green for PUT, and bsArg selects bsGroup entry 0 or 1 with the matching background.
 */
package com.drateto.trade.order;

import android.graphics.Color;

import com.drateto.trade.TradeStrings;

class RefreshItemTask implements Runnable {
    /**
     * Restores the saved contract header texts and repaints the buy/sell
     * background tint.
     */
    final OptionOrderFragment owner;

    RefreshItemTask(OptionOrderFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void run() {
        this.owner.positionTypes = this.owner.tpParameters.getEooTradeShow();
        this.owner.bindOtradeButtons();
        this.owner.dateText.setText(this.owner.dateArg);
        this.owner.strikePriceText.setText(this.owner.stPriceArg);
        this.owner.cpText.setText(this.owner.cpArg);
        // Black is set first so a value other than CALL or PUT does not keep an earlier color;
        // cpArg must be non-null.
        this.owner.cpText.setTextColor(Color.BLACK);
        if (this.owner.cpArg.equals("CALL")) {
            this.owner.cpText.setTag("");
            this.owner.cpText.setTextColor(Color.RED);
        } else if (this.owner.cpArg.equals("PUT")) {
            this.owner.cpText.setTag("");
            this.owner.cpText.setTextColor(Color.GREEN);
        }
        // Any bsArg other than the buy text is treated as sell; bsArg must be non-null.
        if (this.owner.bsArg.equals(this.owner.activity.getResources().getString(TradeStrings.option_text_buy))) {
            this.owner.bsGroup.setSelection(0);
            this.owner.contentView.setBackgroundColor(this.owner.activity.getResources().getColor(AbstractOrderFragment.buyBackgroundColor));
        } else {
            this.owner.bsGroup.setSelection(1);
            this.owner.contentView.setBackgroundColor(this.owner.activity.getResources().getColor(AbstractOrderFragment.sellBackgroundColor));
        }
    }
}
