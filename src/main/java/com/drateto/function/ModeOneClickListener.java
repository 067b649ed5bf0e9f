/*
 * Selects tab 1 and sends empty message 0 to the owner's UI handler, unless the clicked view's id
 * equals selectedTab.
 */
package com.drateto.function;

import android.view.View;

// 點擊切換至模式二 listener
class ModeOneClickListener implements View.OnClickListener{
	
	final FundFragment owner;

	ModeOneClickListener(FundFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View view) {
		if (view.getId() != owner.selectedTab) {
			owner.selectedTab = 1;
			owner.uiHandler.sendEmptyMessage(0);
		}
	}
}
