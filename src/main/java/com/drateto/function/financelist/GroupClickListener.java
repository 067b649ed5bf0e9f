/*
 * Handles a tap on a group row along two paths chosen by the host's isTouchName flag. When the
 * description side is showing, the tap scrolls the title back to the name side. Otherwise, if
 * isDetached is set, it either opens the item or runs an order check. Paths that do not return
 * early copy isTouchName to the list view at the end.
 */
package com.drateto.function.financelist;

import android.os.Bundle;
import android.view.View;

import com.drateto.variable.object.DeviceInfo;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.object.trade.TradeRegistry;
import com.drateto.variable.utility.DimensionTextUtility;

class GroupClickListener implements View.OnClickListener {

    final FinanceListAdapter adapter;
    final int position;
    final STKItem stkItem;

    GroupClickListener(FinanceListAdapter adapter, int position, STKItem stkItem) {
        this.adapter = adapter;
        this.position = position;
        this.stkItem = stkItem;
    }

    @Override
    public void onClick(View v) {
        if (adapter.host.isTouchName) {
            // This branch runs only when the flag is true, so it always ends false. The scroller
            // then moves from 0 to three quarters of the screen width over 1500 ms, e.g. 810 px on
            // a 1080 px screen.
            adapter.host.isTouchName = !adapter.host.isTouchName;
            adapter.host.descriptionArrow.setVisibility(View.GONE);
            adapter.host.nameArrow.setVisibility(View.VISIBLE);
            adapter.host.titleScroller.startScroll(0, 0, (int) (DimensionTextUtility.getScreenWidth(adapter.host.activity) * 3.0F / 4.0F), 0, 1500);
            if (DeviceInfo.sdkVersion >= 17) {
                // On API 17 and later every visible row is redrawn so the arrows and offset take
                // effect.
                adapter.host.listView.invalidateViews();
            }
        } else {
            if (adapter.host.isDetached) {
                // The flag is cleared while the tap is handled. It is set back when the group has
                // category2 or the order check fails, and stays cleared only after a dispatch or a
                // passing check.
                adapter.host.isDetached = false;
                if (((STKItem) adapter.host.adapter.getGroup(position)).category2 != null) {
                    adapter.host.isDetached = true;
                    return;
                }
                // Market type 05 sends event code 2 with the position. Any other type goes through
                // TradeRegistry's order check.
                if (!stkItem.marketType.isEmpty() && "05".equals(stkItem.marketType)) {
                    Bundle data = new Bundle();
                    data.putInt("ItemPosition", position);
                    adapter.host.callback.dispatch(2, data, null);
                } else if (!TradeRegistry.orderHandler.validateOrder(stkItem, 0, "")) {
                    adapter.host.isDetached = true;
                    return;
                }
            }
        }
        adapter.host.listView.setIsTouchName(adapter.host.isTouchName);
    }
}
