/*
 * Flips isTouchName on each click and swaps which header arrow is visible. It then animates
 * headerScroller across three-quarters of the screen width over 1500 ms and redraws the list rows
 * so they follow the new state. The same toggle logic also appears in ToggleSlideClickListener and
 * in SlidingDrawerCallback.onOpen.
 */
package com.drateto.function;

import android.view.View;
import android.widget.RelativeLayout;

import com.drateto.variable.object.DeviceInfo;
import com.drateto.variable.utility.DimensionTextUtility;

class ToggleDrawerClickListener implements View.OnClickListener {
    final FinanceListFragment2 owner;

    ToggleDrawerClickListener(FinanceListFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.isTouchName = !owner.isTouchName;
        // The branch follows the value just flipped: true shows the description arrow and false
        // shows the name arrow.
        if (owner.isTouchName) {
            owner.descriptionArrow.setVisibility(View.VISIBLE);
            owner.nameArrow.setVisibility(View.GONE);
            // Example: on a 1080 px screen this scrolls from x = 810 to 0, a dx of -810, over 1500
            // ms.
            owner.headerScroller.startScroll((int) (DimensionTextUtility.getScreenWidth(owner.activity) * 3f / 4), 0, -(int) (DimensionTextUtility.getScreenWidth(owner.activity) * 3f / 4), 0, 1500);
        } else {
            owner.descriptionArrow.setVisibility(View.GONE);
            owner.nameArrow.setVisibility(View.VISIBLE);
            // This is the reverse move, from 0 to 810 on the same screen.
            owner.headerScroller.startScroll(0, 0, (int) (DimensionTextUtility.getScreenWidth(owner.activity) * 3f / 4), 0, 1500);
        }
        // 17 is the API level of JELLY_BEAN_MR1, the constant the other toggles compare against.
        if (DeviceInfo.sdkVersion >= 17) {
            owner.listView.invalidateViews();
        } else {
            // On older versions each visible row's layout is invalidated one by one.
            for (int i = 0; i < owner.listView.getChildCount(); i++) {
                RelativeLayout list = (RelativeLayout) owner.listView.getChildAt(i);
                list.findViewById(ViewIds.finance_list_item_row_layout).invalidate();
            }
        }
    }
}
