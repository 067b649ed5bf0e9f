/*
 * Handles a tap on a whole group row and ignores taps while the title scroller is still moving. If
 * the description side is shown, the tap scrolls back to the name side. Otherwise a tap with
 * isDetached set opens the item through event code 2, unless the group has a category2.
 */
package com.drateto.function.financelist;

import android.os.Bundle;
import android.view.View;

import com.drateto.variable.object.DeviceInfo;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.DimensionTextUtility;

class GroupRowClickListener implements View.OnClickListener {
    final FinanceListAdapter adapter;
    final int position;

    GroupRowClickListener(FinanceListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.host.titleScroller.isFinished()) {
            if (adapter.host.isTouchName) {
                adapter.host.isTouchName = !adapter.host.isTouchName;
                adapter.host.descriptionArrow.setVisibility(View.GONE);
                adapter.host.nameArrow.setVisibility(View.VISIBLE);
                // Scrolls from 0 to three quarters of the screen width over 1500 ms, e.g. 810 px
                // on a 1080 px screen.
                adapter.host.titleScroller.startScroll(0, 0, (int) (DimensionTextUtility.getScreenWidth(adapter.host.activity) * 3.0F / 4.0F), 0, 1500);
                if (DeviceInfo.sdkVersion >= 17) {
                    adapter.host.listView.invalidateViews();
                }
            } else {
                // Without isDetached the tap only syncs the touch-name flag.
                if (!adapter.host.isDetached) {
                    adapter.host.listView.setIsTouchName(adapter.host.isTouchName);
                    return;
                }

                // The flag is cleared while handling and restored for a category2 group, so the
                // next tap takes this path again.
                adapter.host.isDetached = false;
                if (((STKItem) adapter.host.adapter.getGroup(position)).category2 != null) {
                    adapter.host.isDetached = true;
                    return;
                }

                if (adapter.host.callback != null) {
                    Bundle data = new Bundle();
                    // The googleAdEnabled shift lowers the position by one, so row 2 is sent as 1.
                    data.putInt("ItemPosition", adapter.host.googleAdEnabled ? position - 1 : position);
                    adapter.host.callback.dispatch(2, data, null);
                }
            }
            adapter.host.listView.setIsTouchName(adapter.host.isTouchName);
        }
    }
}
