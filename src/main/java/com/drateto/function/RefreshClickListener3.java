/*
 * Refresh button for the back-list title, re-setting the trade account's current params on itself,
 * and doing nothing without an account or params.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.variable.object.trade.MyStockParams;

class RefreshClickListener3 implements View.OnClickListener {
    final TitleUpdateRunnable task;

    RefreshClickListener3(TitleUpdateRunnable taskUpdateTitleRunnable) {
        this.task = taskUpdateTitleRunnable;
    }

    @Override
    public void onClick(View v) {
        if (this.task.owner.tradeAccount != null) {
            MyStockParams params = this.task.owner.tradeAccount.getParams();
            if (params != null) {
                this.task.owner.tradeAccount.setParams(params);
            }
        }
    }
}
