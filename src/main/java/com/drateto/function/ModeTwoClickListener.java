/*
 * Selects tab 2 and sends empty message 0 to the owner's UI handler, unless the clicked view's id
 * equals selectedTab.
 */
package com.drateto.function;

import android.view.View;

// 點擊切換至模式三 listener
class ModeTwoClickListener implements View.OnClickListener{

	final FundFragment owner;

	ModeTwoClickListener(FundFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View view) {
		if (view.getId() != owner.selectedTab) {
			owner.selectedTab = 2;
			owner.uiHandler.sendEmptyMessage(0);
		}
	}
}
