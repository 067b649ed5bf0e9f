/*
 * On click, refreshes the fragment's current user info and then starts the loan step chosen by
 * getTrade3007. For 1 with loanChecked, it queries account "0" if loanInfo is null, or otherwise
 * posts handler message 4. For 2, it sets loanChecked and queries account "2". Other values do
 * nothing.
 */
package com.drateto.trade.order;

import android.view.View;

class SubmitClickListener2 implements View.OnClickListener{

    final TradeOrderFragment fragment;

    SubmitClickListener2(TradeOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
	public void onClick(View v) {
		fragment.userInfo = fragment.userGroup.getCurrentUserInfo();
		if( fragment.tpParameters.getTrade3007()==1 && fragment.loanChecked) {
			if(fragment.loanInfo==null) {
				fragment.queryAccount("0","");
			} else {
				fragment.uiHandler.sendEmptyMessage(4);
			}
		}else if(fragment.tpParameters.getTrade3007()==2) {
			fragment.loanChecked = true;
			fragment.queryAccount("2","");
		}
	}
}
