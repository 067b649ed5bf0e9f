/*
 * Flips the owner fragment between its two title positions on click. isTouchName is inverted and
 * the arrow for the new state is shown. titleScroller then slides for 1500 ms by three quarters of
 * the screen width, and listView is given the flag and redrawn.
 */
package com.drateto.function.financelist;

import android.view.View;
import android.widget.RelativeLayout;

import com.drateto.function.ViewIds;
import com.drateto.variable.object.DeviceInfo;
import com.drateto.variable.utility.DimensionTextUtility;

class PanelToggleClickListener implements View.OnClickListener {
	final FinanceListFragment owner;
	
	PanelToggleClickListener(FinanceListFragment _owner) {
		owner = _owner;
	}
	
	/** 觸發個股名稱面板顯示/隱藏的換頁動畫 */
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
			// On a 720 px screen this slide runs from 540 back to 0; the other branch runs from 0
			// to 540.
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
		if(DeviceInfo.sdkVersion >= 17) {
			owner.listView.invalidateViews();
		} else {
			for(int i=0;i<owner.listView.getChildCount();i++) {
				// Unlike the other toggles, this path casts each visible child to RelativeLayout
				// before looking up the row layout, so rows must be RelativeLayouts on levels
				// below 17.
				View row = ((RelativeLayout)owner.
						listView.getChildAt(i)).findViewById(ViewIds.
								finance_list_item_row_layout);
				row.invalidate();
			}
		}
	}
}
