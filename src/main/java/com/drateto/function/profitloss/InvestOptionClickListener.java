/*
 * Applies a choice from a header drop-down. A tap on a row other than the current one updates the
 * header label and stores the index on the fragment. It also saves the index through setInt under
 * a key built from logTag, closes the popup and posts message 0 so the list is redrawn with the
 * new column. A tap on the row already chosen does nothing.
 */
package com.drateto.function.profitloss;

import android.os.Message;
import android.view.View;

class InvestOptionClickListener implements View.OnClickListener{
	final InvestOptionAdapter adapter;
	final int position;
	
	InvestOptionClickListener(InvestOptionAdapter adapter,int position){
		this.adapter=adapter;
		this.position=position;
	}
	
	@Override
	public void onClick(View v) {
		if(adapter.selectedIndex != position)
		{
			adapter.selectedIndex = position;
			
			Message msg=adapter.owner.uiHandler.obtainMessage();
			msg.what=0;
			msg.obj=0;
			
			if(adapter.isMoneyMode)
			{
				adapter.owner.moneyText.setText(adapter.options[adapter.selectedIndex]);
				adapter.owner.moneyIndex=position;
				adapter.owner.setInt(NativeInvestFragment.logTag+"indexSelectMoney", adapter.owner.moneyIndex);
				adapter.owner.moneyPopup.dismiss();
			}else{
				adapter.owner.valueText.setText(adapter.options[adapter.selectedIndex]);
				adapter.owner.valueIndex=position;
				adapter.owner.setInt(NativeInvestFragment.logTag+"indexSelectValue", adapter.owner.valueIndex);
				adapter.owner.valuePopup.dismiss();
			}
			
			adapter.owner.uiHandler.sendMessage(msg);
		}
	}

}
