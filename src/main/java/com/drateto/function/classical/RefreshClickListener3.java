/*
 * Sorts the quote list by the column whose tag was clicked, once data has loaded. titleTapCount
 * cycles 0, 1, 2 and back to 0. In Custom mode, quotes are unsubscribed and the push listener
 * removed before sorting, then subscribed again afterwards. Other modes just resend the items to
 * the adapters with message 21.
 */
package com.drateto.function.classical;

import android.view.View;

import com.drateto.network.NetworkManager;

class RefreshClickListener3 implements View.OnClickListener {

	final ClassicalFinanceListFragment owner;
	
	RefreshClickListener3(final ClassicalFinanceListFragment owner) {
		this.owner = owner;
	}
	
	//點選排序欄位後，依欄位重新排序報價列表
	@Override
	public void onClick(View v) {
		if (owner.dataLoaded) {
			if(owner.config.getBoolean("Custom", false)){
				owner.unsubscribeQuotes();
				NetworkManager.getInstance().removePushListener(owner.dataListener);
			}

			owner.titleTapCount++;
			// Example: a count of 2 becomes 3 here and wraps to 0.
			if (owner.titleTapCount > 2) {
				owner.titleTapCount = 0;
			}
			owner.sortByColumn(v.getTag().toString());			
			owner.rebuildCodeOrder();
			
			//非自選模式只更新列表，自選模式則重新訂閱報價
			if(!owner.config.getBoolean("Custom", false)){
				owner.mainHandler.sendEmptyMessage(21);				
			}else{
				owner.subscribeQuotes(true);
			}
			
		}
	}
}
