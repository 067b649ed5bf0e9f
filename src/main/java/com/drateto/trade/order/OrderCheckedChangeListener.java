/*
 * Copies the first-sell check box state into two panel flags. Loan handling runs only when trade
 * parameter 3007 reports trade 1 and type 3.
 */
package com.drateto.trade.order;

import android.view.View;
import android.widget.CompoundButton;

class OrderCheckedChangeListener implements CompoundButton.OnCheckedChangeListener
{
    final OrderFragment2 panel;

    OrderCheckedChangeListener(OrderFragment2 panel) {
        this.panel = panel;
    }

    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        panel.isFirstSellEnabled = isChecked;
        panel.quoteValid = isChecked;
        if (panel.tpParameters.getTrade3007() == 1 && panel.tpParameters.getType3007() == 3) {
            // A visible, checked box queries margin info the first time. Once the day-trade table
            // exists, it posts handler message 8 instead. Any other state hides the loan view and
            // clears the loan text.
            if (button.isShown() && isChecked) {
                if(panel.dayTradeInfoTable == null)
                    panel.queryMarginInfo("0","3");
                else panel.uiHandler.sendEmptyMessage(8);
            } else {
                if (panel.loanView != null && panel.loanView.getVisibility() == View.VISIBLE) {
                    panel.loanView.setVisibility(View.GONE);
                }

                panel.setLoanText((String)null);
            }
        }

    }
}
