/*
 * Cycles the owner's sort state through 0, 1 and 2 on each tap of a column title. It then
 * dispatches event 7 with the new state and the items found for the tapped title's tag.
 */
package com.drateto.function.financelist;

import android.os.Bundle;
import android.view.View;

import com.drateto.variable.object.STKItem;

import java.util.ArrayList;

/** 監聽某個項目內容點按事件 */
class TitleTapListener implements View.OnClickListener {
	final FinanceListFragment owner;
	
	TitleTapListener(FinanceListFragment _owner) {
		owner = _owner;
	}
	
	@Override
	public void onClick(View actionTitle) {
		owner.sortState++;
		// 如果當前排序狀態已經達到最大值則將其循環回到零
		if(owner.sortState > 2) {
			owner.sortState = 0;
		}
		// The title view must carry a tag, since toString is called on it.
		ArrayList<STKItem> sortResultList = owner.findItems(actionTitle.getTag().toString());
		if(owner.callback != null) {
			Bundle param = new Bundle();
			param.putInt("TitleTapCount", owner.sortState);
			owner.callback.dispatch(7, param, sortResultList);
		}
	}
}
