/*
 * Handles the option popup's OK, reset and cancel buttons by view id.
 */
package com.drateto.trade.widget;

import android.os.Message;
import android.view.View;

import com.drateto.trade.TradeViewIds;

class ButtonClickListener implements View.OnClickListener {
	
	final PopOption popOption;
	
	ButtonClickListener(
		final PopOption popOption) 
	{
		this.popOption = popOption;
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if(id==TradeViewIds.o_btn_ok){
			popOption.popupWindow.dismiss();
			// OK closes the popup, then sends the result of a second buildOrder call to the
			// handler as message 1.
			Message msg=new Message();
			popOption.buildOrder();
			msg.obj = popOption.buildOrder();
			msg.what = 1;
			popOption.handler.sendMessage(msg);
		}else if(id==TradeViewIds.o_btn_reset){
			// Reset disables OK and refreshes the cells.
			popOption.okButton.setEnabled(false);
			popOption.resetButton.setEnabled(true);
			popOption.refreshCells();
		}else if(id == TradeViewIds.o_btn_cancel){
			popOption.popupWindow.dismiss();
		}
	}
}
