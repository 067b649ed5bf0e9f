/*
 * Selects tab 0 and sends empty message 0 to the owner's UI handler, unless the clicked view's id
 * equals selectedTab.
 */
package com.drateto.function;

import android.view.View;

// 點擊切換至模式一 listener
class ModeZeroClickListener implements View.OnClickListener{
	
	final FundFragment owner;

	ModeZeroClickListener(FundFragment owner){
		this.owner = owner;
		
	}
	
	@Override
	public void onClick(View view) {

		if (view.getId() != owner.selectedTab) {
			owner.selectedTab = 0;
			owner.uiHandler.sendEmptyMessage(0);
		}
	}
}
