/*
 * Reacts to the payment-type choice. Pay-all may clear the loan text, request margin data and show
 * day-trade or stock-message views. Ticket or loan payment checks the loan account, and any other
 * id clears the loan text and hides the day-trade view. Every branch then refreshes the first-sell
 * option and the views.
 */
package com.drateto.trade.order;

import android.view.View;
import android.widget.RadioGroup;

import com.drateto.securities.object.UserGroup;
import com.drateto.trade.TradeViewIds;

/**
 * Payment-type radio group listener of {@link StockOrderFragment}. Updates the fragment's
 * content, loan check and views for the selected payment type.
 */
class PayTypeCheckListener implements RadioGroup.OnCheckedChangeListener {
	private final StockOrderFragment owner;

	PayTypeCheckListener(StockOrderFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (owner.stockIdInput != null) {
            owner.stockIdInput.clearFocus();
        }

        if (checkedId == TradeViewIds.RB_PayAll) {
            // 是否融資融券下單
            if (owner.tpParameters.getType3007() != 2 && !owner.isSpecialMarginType) {
                owner.setLoanText(null);
            }

            // Margin data is requested only when none is held yet, the special margin type
            // applies, the user's account allows loans, trade3007 is 1 and the page is not
            // closing. A special type without loan permission clears the loan text instead.
            if (owner.marginInfo == null && owner.isSpecialMarginType) {
                if (UserGroup.getInstance().getCurrentUserInfo().getSCCurrentUDI().isAvailableLoan()) {
                    if (owner.tpParameters.getTrade3007() == 1 && !owner.closing) {
                        owner.requestMargin("0");
                    }
                } else {
                    owner.setLoanText(null);
                }
            }

            if (owner.dayTradeOnly) {
                owner.setDatTradeVisible(true, "");
            }
            if (owner.isShowStockMsg()) {
                owner.uiHandler.sendEmptyMessage(1);
            }

        } else if (checkedId == TradeViewIds.RB_PayTicket || checkedId == TradeViewIds.RB_PayLoan) {
            owner.checkLoanAccount();
        } else {
            owner.setLoanText(null);
            if (owner.datTradeView != null) {
                owner.datTradeView.setVisibility(View.GONE);
            }
        }

        owner.updateFirstSellOption();
        owner.onViewsReady();
        owner.onStockViewsUpdated();
    }
}
