/*
 * Toggles the list between its name and description sides when the left name bar is tapped. It
 * swaps the two arrow indicators, animates the title scroller in the matching direction, passes
 * the flag to the list view and redraws the rows.
 */
package com.drateto.function.financelist;

import android.view.View;

import com.drateto.function.ViewIds;
import com.drateto.variable.object.DeviceInfo;
import com.drateto.variable.utility.DimensionTextUtility;

class LeftNameClickListener implements View.OnClickListener {
    final FinanceListAdapter adapter;

    LeftNameClickListener(FinanceListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.host.isTouchName = !adapter.host.isTouchName;

        if (adapter.host.isTouchName) {
            adapter.host.descriptionArrow.setVisibility(View.VISIBLE);
            adapter.host.nameArrow.setVisibility(View.GONE);

            // Runs the reverse of the else branch: from three quarters of the screen width back to
            // 0 over 1500 ms, e.g. 810 to 0 px on a 1080 px screen.
            adapter.host.titleScroller.startScroll((int) (DimensionTextUtility.getScreenWidth(adapter.host.activity) * 3.0F / 4.0F), 0, -(int) (DimensionTextUtility.getScreenWidth(adapter.host.activity) * 3.0F / 4.0F), 0, 1500);
        } else {
            adapter.host.descriptionArrow.setVisibility(View.GONE);
            adapter.host.nameArrow.setVisibility(View.VISIBLE);
            adapter.host.titleScroller.startScroll(0, 0, (int) (DimensionTextUtility.getScreenWidth(adapter.host.activity) * 3.0F / 4.0F), 0, 1500);
        }

        adapter.host.listView.setIsTouchName(adapter.host.isTouchName);

        // Below API 17 each visible row's row layout is invalidated one by one instead.
        if (DeviceInfo.sdkVersion >= 17) {
            adapter.host.listView.invalidateViews();
        } else {
            for (int i = 0; i < adapter.host.listView.getChildCount(); i++) {
                adapter.host.listView.getChildAt(i).findViewById(ViewIds.finance_list_item_row_layout).invalidate();
            }
        }
    }
}
