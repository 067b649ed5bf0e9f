/*
 * Runs the same toggle as the other click listeners on the owner fragment. Each click inverts
 * isTouchName, swaps which arrow is visible and starts a 1500 ms slide of titleScroller. It then
 * hands the flag to listView and forces its rows to redraw. Only owner fields are touched, so they
 * must be set before the first click.
 */
package com.drateto.function.financelist;

import android.view.View;

import com.drateto.function.ViewIds;
import com.drateto.variable.object.DeviceInfo;
import com.drateto.variable.utility.DimensionTextUtility;

class HeaderToggleClickListener implements View.OnClickListener {
	final FinanceListFragment owner;
	
	HeaderToggleClickListener(FinanceListFragment _owner) {
		owner = _owner;
	}
	
	/** 觸發個股原始資料顯示/個股顯示文字敘述的換頁動畫 */
	@Override
	public void onClick(View v) {
		// 預計按鈕的移動動畫
		// 1. 往左移動
		// 2. 往右移動
		owner.isTouchName = !owner.isTouchName;
		// 依照目前動畫狀態來決定要執行左移還是右移的動畫
		if(owner.isTouchName) {
			owner.descriptionArrow.setVisibility(View.VISIBLE);
			owner.nameArrow.setVisibility(View.GONE);
			// True slides the title from three quarters of the screen width back to 0, e.g. 810 to
			// 0 at 1080 px wide.
			owner.titleScroller.startScroll(
					(int)(DimensionTextUtility.
							getScreenWidth(owner.activity) * 3.0f / 4.0f), 0,
					-(int)(DimensionTextUtility.
							getScreenWidth(owner.activity) * 3.0f / 4.0f), 0, 1500);
		} else {
			owner.descriptionArrow.setVisibility(View.GONE);
			owner.nameArrow.setVisibility(View.VISIBLE);
			owner.titleScroller.startScroll(0, 0,
					(int)(DimensionTextUtility.
							getScreenWidth(owner.activity) * 3.0f / 4.0f), 0, 1500);
		}
		owner.listView.setIsTouchName(owner.isTouchName);
		// Below level 17 each visible child's row layout is invalidated one at a time instead of
		// calling invalidateViews.
		if(DeviceInfo.sdkVersion >= 17) {
			owner.listView.invalidateViews();
		} else {
			for(int i=0;i<owner.listView.getChildCount();i++) {
				View row = owner.listView.getChildAt(i).
						findViewById(ViewIds.finance_list_item_row_layout);
				row.invalidate();
			}
		}
	}
}
