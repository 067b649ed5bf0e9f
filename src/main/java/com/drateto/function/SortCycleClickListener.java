/*
 * Cycles the list's sort state when a column header is clicked, then redraws the rows or asks for
 * them again.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.network.NetworkManager;

class SortCycleClickListener implements View.OnClickListener {
    private final FinanceListManagerFragment2 screen;

    SortCycleClickListener(FinanceListManagerFragment2 screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.closeSlidingDrawer();
        
        // A click before data is ready only closes the sliding drawer.
        if (!screen.dataReady) {
            return;
        }
        
        // 取消訂閱舊的推播
        if (screen.config.getBoolean("Custom", false)) {
            screen.unsubscribeAll();
            NetworkManager.getInstance().removePushListener(screen.networkCallback);
        }
        
        // 循環切換排序狀態 (0~2)
        screen.sortState++;
        if (screen.sortState > 2) {
            screen.sortState = 0;
        }
        
        // The clicked view's tag is used as the column key, so each sortable header needs a tag.
        String columnKey = v.getTag().toString();
        screen.sortByColumnKey(columnKey, false);
        
        screen.rebuildItemList();
        
        if (!screen.config.getBoolean("Custom", false)) {
            screen.refreshHandler.sendEmptyMessage(21);
        } else {
            screen.requestGroupQuotes(true);
        }
    }
}
