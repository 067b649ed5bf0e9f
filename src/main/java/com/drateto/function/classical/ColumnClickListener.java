/*
 * Handles a tap on a column header. When clicks are enabled it advances the sort step, sorts by
 * the tapped column's key and rebuilds the code order. It then refreshes quotes, resubscribing
 * them in custom mode.
 */
package com.drateto.function.classical;

import android.view.View;

import com.drateto.network.NetworkManager;

class ColumnClickListener implements View.OnClickListener {
    
    final ClassicFinanceFragment owner;
    
    ColumnClickListener(ClassicFinanceFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        //依據條件判斷是否可以點擊(記錄用變數) 
        if (owner.clickEnabled) {
            //若是自選
            if (owner.config.getBoolean("Custom", false)) {
                // In custom mode, quotes stay unsubscribed while the list is reordered and are
                // subscribed again at the end.
                owner.unsubscribeQuotes();
                NetworkManager.getInstance().loadServerNameMap(owner.requestKey);
            }
            //每次點擊在0~2之間循環
            owner.titleTapCount++;
            if (owner.titleTapCount > 2) {
                owner.titleTapCount = 0;
            }
            //傳送點選的欄位參數
            owner.sortByColumn(view.getTag().toString());
            owner.rebuildCodeOrder();
            //若非自選
            if (!owner.config.getBoolean("Custom", false)) {
                owner.mainHandler.sendEmptyMessage(21);
            } else {
                owner.subscribeQuotes(true);
            }
        }
    }
}
