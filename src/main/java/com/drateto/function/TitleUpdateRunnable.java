/*
 * Shows the back-list title in the action bar and sets up its right button. In showMode 3 views
 * are found by tag and the button is hidden. Otherwise they are found by id, and the edit button
 * becomes a visible refresh button whose click reapplies the trade account params.
 */
package com.drateto.function;

import android.view.View;
import android.widget.TextView;

import com.drateto.variable.object.AppState;
import com.drateto.variable.object.trade.TradeRegistry;
import com.drateto.variable.utility.DimensionTextUtility;

class TitleUpdateRunnable implements Runnable {
    final FinanceListFragment owner;

    TitleUpdateRunnable(FinanceListFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void run() {
        if (AppState.showMode == 3) {
            ((TextView) this.owner.actionBarView.findViewWithTag("Text")).setText
                    (TradeRegistry.settings.getSetting("BACK_LIST_TITLE"));
            // The title is fitted to a third of the screen width with a 15dp size.
            DimensionTextUtility.setFittedText((TextView) this.owner.actionBarView.findViewWithTag
                    ("Text"), TradeRegistry.settings.getSetting(
                    "BACK_LIST_TITLE"), (int) DimensionTextUtility.getScreenWidth(this.owner.activity) / 3,
                    DimensionTextUtility.scaleDp(this.owner.activity, 15));
            // showMode 3 returns here, so the refresh button and the Custom flag below are not set
            // in that mode.
            this.owner.actionBarView.findViewWithTag("BtnRight").setVisibility(View.GONE);
            return;
        }
        ((TextView) this.owner.actionBarView.findViewById(ViewIds.actionbar_title)).setText
                (TradeRegistry.settings.getSetting("BACK_LIST_TITLE"));
        DimensionTextUtility.setFittedText((TextView) this.owner.actionBarView
                .findViewById(ViewIds.actionbar_title), TradeRegistry.settings
                .getSetting("BACK_LIST_TITLE"), (int) DimensionTextUtility.getScreenWidth(this.owner.activity) / 3,
                DimensionTextUtility.scaleDp(this.owner.activity, 15));
        this.owner.actionBarView.findViewById(ViewIds.actionbar_edit).setVisibility(View.VISIBLE);
        // The edit button gets the refresh background and a RefreshClickListener3 that reaches the
        // fragment through this runnable.
        this.owner.actionBarView.findViewById(ViewIds.actionbar_edit).setBackgroundResource
                (DrawableRes.b_tbar_refresh);
        this.owner.actionBarView.findViewById(ViewIds.actionbar_edit).setOnClickListener(new
                RefreshClickListener3(this));
        // Custom is true unless the my-stock list is showing.
        this.owner.config.putBoolean("Custom", !this.owner.listManager.isShowMyStockList());
    }
}
