/*
 * Confirms the typed stock code. It marks the stock query as done, then either queries the stock
 * or posts message 7 with empty text to the UI handler, and finally hides the keyboard.
 */
package com.drateto.trade.order;

import android.os.Message;
import android.view.View;

import com.drateto.variable.utility.ConfigLoader;

class PriceConfirmClickListener implements View.OnClickListener
{
    final OrderFragment2 panel;

    PriceConfirmClickListener(OrderFragment2 panel) {
        this.panel = panel;
    }

    public void onClick(View view) {
        this.panel.isStockQueryDone = true;
        // The condition reduces to: a search reset or no loaded stock, plus a code of 1 to 6
        // characters. For example, "2330" typed while a stock is loaded and no reset is pending
        // falls to message 7.
        if ((this.panel.isSearchReset || !this.panel.isSearchReset && this.panel.stkItem == null)
                && this.panel.stockInput != null && this.panel.stockInput.getText().toString().length() <= 6 && this.panel.stockInput.getText().toString().length() >= 1) {
            this.panel.queryStock(this.panel.stockInput.getText().toString());
            this.panel.isSearchReset = false;
        } else {
            Message message = new Message();
            message.what = 7;
            message.obj = "";
            this.panel.uiHandler.sendMessage(message);
        }

        if (this.panel.stockInput != null) {
            ConfigLoader.hideKeyboardFromWindow(this.panel.activity);
        }

    }
}
