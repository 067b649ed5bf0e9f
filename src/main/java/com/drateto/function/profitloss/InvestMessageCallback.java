/*
 * Runs on the fragment's uiHandler and turns message 0 into a screen update. With no parsed data
 * it hides the content and shows the no-data label. Otherwise it shows the content, sets the date,
 * redraws the list and puts both header arrows back to the open icon.
 */
package com.drateto.function.profitloss;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class InvestMessageCallback implements Handler.Callback{
	final NativeInvestFragment owner;
	
	InvestMessageCallback(NativeInvestFragment owner){
		this.owner=owner;
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
		
			if (owner.investInfo == null) {
				owner.contentLayout.setVisibility(View.GONE);
				owner.noDataLabel.setVisibility(View.VISIBLE);
				break;
			}
			
			owner.contentLayout.setVisibility(View.VISIBLE);
			owner.noDataLabel.setVisibility(View.GONE);
			
			owner.dateText.setText(owner.investInfo.date);
			owner.investAdapter.notifyDataSetChanged();

			owner.valueText.setCompoundDrawables(null, null, owner.valueArrowOpen, null);
			owner.moneyText.setCompoundDrawables(null, null, owner.moneyArrowOpen, null);
			
			break;

		default:
			// Returning false tells the Handler the message was not consumed, so
			// Handler.handleMessage gets it.
			return false;
		}

		return true;
	}
}
