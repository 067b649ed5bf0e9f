package com.drateto.trade.order;

import android.view.View;
import android.widget.RadioGroup;

import com.drateto.securities.object.UserGroup;
import com.drateto.trade.TradeViewIds;

class MarketTypeCheckedListener implements RadioGroup.OnCheckedChangeListener {
	final OrderFragment2 owner;
	MarketTypeCheckedListener(OrderFragment2 owner) { this.owner=owner; }

	@Override
	public void onCheckedChanged(RadioGroup group, int id) {
		if(owner.stockInput!=null) owner.stockInput.clearFocus();
		if (id == TradeViewIds.RB_PayAll) {
			// The stock is refreshed unless type3007 is 2 or the margin type is special.
			if(owner.tpParameters.getType3007()!=2
					&& !owner.isSpecialMarginType){
				owner.setLoanText(null);
			}
			
			// With no stock info table in special margin mode, content is created only for an
			// account available for loans with trade3007 == 1 and no skipped alert. Any other account
			// refreshes the stock instead.
			if(owner.stockInfoTable==null){
				if(owner.isSpecialMarginType){
					if(UserGroup.getInstance().getCurrentUserInfo().getSCCurrentUDI().isAvailableLoan()){
						if(owner.tpParameters.getTrade3007()==1&& !owner.skipStockAlert)
							owner.queryCreditInfo("0");
					}else{
						owner.setLoanText(null);
					}
				}
			}
			
			if (owner.dayTradeOnly) {
				owner.setDatTradeVisible(true, "");
			}
			
			if (owner.isStockMsgShown())
				owner.uiHandler.sendEmptyMessage(1);
		} else if (id == TradeViewIds.RB_PayLoan
				|| id == TradeViewIds.RB_PayTicket) {
			// Loan and ticket only re-check the account and never refresh the stock.
			owner.checkCreditTrade();
		} else {
			// Any other id, including -1 from clearing, refreshes the stock and hides the
			// day-trade view.
			owner.setLoanText(null);
			if(owner.datTradeView!=null) {
				owner.datTradeView.setVisibility(View.GONE);
			}
		}
		// Runs for every id.
		owner.updateFirstSell();
		
		if (owner.accInfo.getBrokerCode().equals("KGI")) {
			owner.updateDayTradeWarning();
		}
	}
}
