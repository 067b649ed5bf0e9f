/*
 * Flips isTouchName on each click, shows the arrow that matches the new state, and animates
 * headerScroller by three-quarters of the screen width over 1500 ms. It then redraws the visible
 * rows, all at once on API 17 and above and row by row below that. Its logic matches
 * ToggleDrawerClickListener and SlidingDrawerCallback.onOpen.
 */
package com.drateto.function;

import android.view.View;
import android.widget.RelativeLayout;

import com.drateto.variable.object.DeviceInfo;
import com.drateto.variable.utility.DimensionTextUtility;

class ToggleSlideClickListener implements View.OnClickListener {
    final FinanceListFragment2 owner;

    ToggleSlideClickListener(FinanceListFragment2 owner) {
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
            // Example: with a 720 px screen the scroll starts at 540 and moves by -540 back to 0.
            owner.headerScroller.startScroll((int) (DimensionTextUtility.getScreenWidth(owner.activity) * 3f / 4), 0, -(int) (DimensionTextUtility.getScreenWidth(owner.activity) * 3f / 4), 0, 1500);
        } else {
            owner.descriptionArrow.setVisibility(View.GONE);
            owner.nameArrow.setVisibility(View.VISIBLE);
            // This reverses the move, from 0 to three-quarters of the screen width.
            owner.headerScroller.startScroll(0, 0, (int) (DimensionTextUtility.getScreenWidth(owner.activity) * 3f / 4), 0, 1500);
        }

        // JELLY_BEAN_MR1 is API 17, and at or above it a single invalidateViews call redraws every
        // row.
        if (DeviceInfo.sdkVersion >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            owner.listView.invalidateViews();
        } else {
            // Below API 17, each visible child is cast to RelativeLayout and its row layout is
            // invalidated.
            for (int i = 0; i < owner.listView.getChildCount(); i++) {
                RelativeLayout list = (RelativeLayout) owner.listView.getChildAt(i);
                list.findViewById(ViewIds.finance_list_item_row_layout).invalidate();
            }
        }
    }
}
