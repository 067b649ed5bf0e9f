/*
 * On each click, flips the fragment's isTouchName flag, swaps which arrow is shown and animates
 * the panel over three quarters of the screen width in 1500 ms. It then redraws the list rows so
 * they follow the new state.
 */
package com.drateto.function;

import android.view.View;
import android.widget.RelativeLayout;

import com.drateto.variable.object.DeviceInfo;
import com.drateto.variable.utility.DimensionTextUtility;

class PanelToggleClickListener implements View.OnClickListener {
    final FinanceListManagerFragment2 parent;

    PanelToggleClickListener(FinanceListManagerFragment2 parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.isTouchName = !parent.isTouchName;
        if (parent.isTouchName) {
            parent.descriptionArrow.setVisibility(View.VISIBLE);
            parent.nameArrow.setVisibility(View.GONE);
            // On a 1080 px screen the distance is 810. Turning the flag on scrolls from x = 810
            // back to 0, and turning it off scrolls from 0 to 810.
            parent.scroller.startScroll((int) (DimensionTextUtility.getScreenWidth(parent.activity) * 3.0F / 4),
                    0, -(int) (DimensionTextUtility.getScreenWidth(parent.activity) * 3.0F / 4), 0, 1500);
        } else {
            parent.descriptionArrow.setVisibility(View.GONE);
            parent.nameArrow.setVisibility(View.VISIBLE);
            parent.scroller.startScroll(0, 0, (int) (DimensionTextUtility.getScreenWidth(parent.activity) * 3.0F / 4),
                    0, 1500);
        }

        // On SDK 17 and above the whole list is redrawn in one call. Older versions invalidate
        // each visible child's row layout, which assumes every child is a RelativeLayout.
        if (DeviceInfo.sdkVersion >= 17) {
            parent.expandableList.invalidateViews();
        } else {
            for (int i = 0; i < parent.expandableList
                    .getChildCount(); ++i) {
                ((RelativeLayout)parent.expandableList
                        .getChildAt(i)).findViewById(ViewIds.finance_list_item_row_layout).invalidate();
            }
        }

    }
}
