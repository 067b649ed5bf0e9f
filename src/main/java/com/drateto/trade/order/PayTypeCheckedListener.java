/*
 * Reacts to a change of payment type on the order form. It first opens the price menu
 * automatically when no price is shown yet for a typed code. It then shows, hides or queries loan
 * information according to the selected type and the trade parameters. Finally it refreshes the
 * first-sell state for every selection.
 */
package com.drateto.trade.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.drateto.securities.object.UserGroup;
import com.drateto.trade.TradeViewIds;

class PayTypeCheckedListener implements RadioGroup.OnCheckedChangeListener{

    final TradeOrderFragment fragment;

    PayTypeCheckedListener(TradeOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
	public void onCheckedChanged(RadioGroup group, int which) {
		fragment.itemIdInput.clearFocus();

		String accountR = ((TextView) fragment.rootView.findViewById(TradeViewIds.TV_PriceDeal)).getText().toString();
		// When the deal text is "--", the item id has at least four characters and the price is
		// empty, the price button is clicked programmatically so that the price menu opens.
		if (accountR.equals("--")) {
			if (!fragment.itemIdInput.getText()
					.toString().equals("")) {
				if (fragment.itemIdInput.getText().toString().length() >= 4) {
					if (fragment.priceInput.getText().toString().equals("")) {
						fragment.getPriceButton.performClick();
					}
				}
			}
		}

		// For pay-all without simple loan info, the loan time row is hidden and loan info is
		// cleared unless getType3007 returns 2. With simple loan info, code "0" is queried when a
		// loan is available, getTrade3007 is 1 and the loan is not checked yet; if no loan is
		// available, loan info is cleared instead.
		if(which==TradeViewIds.RB_PayAll){
			if(fragment.tpParameters.getType3007()!=2) {
				if(!fragment.isSimpleLoanInfo) {
					if(fragment.loanTimeText!=null && fragment.loanTimeText.getVisibility()==View.VISIBLE){
						((LinearLayout) fragment.loanTimeText.getParent()).setVisibility(View.GONE);
					}
					fragment.showLoanInfo(null);
				}
			}
			if(fragment.isSimpleLoanInfo){
				if(UserGroup.getInstance().getCurrentUserInfo().getSCCurrentUDI().isAvailableLoan()){
					if(fragment.tpParameters.getTrade3007()==1) {
						if(!fragment.loanChecked) {
							fragment.queryByCode("0");
						}
					}
				}else {
					fragment.showLoanInfo(null);
				}
			}
			// If refreshPending is set, a full refresh runs now.
			if(fragment.refreshPending){
				fragment.refresh(true, "");
			}
			if(fragment.shouldShowStockMsg()){
				fragment.uiHandler.sendEmptyMessage(1);
			}
		}else if(which==TradeViewIds.RB_PayLoan || which==TradeViewIds.RB_PayTicket){
			fragment.checkAccountTradable();

		}else{
			fragment.showLoanInfo(null);
			if(fragment.datTradeView!=null){
				fragment.datTradeView.setVisibility(View.GONE);
			}
		}
		fragment.updateFirstSell();
	}
}
