/*
 * Handles a tap on one row of a PopupItemAdapter list. A new choice updates the selected index in
 * both the adapter and the owner fragment, queues a handler message, updates the matching label,
 * closes the popup and clears the chart's selected bar. A tap on the current row does nothing.
 */
package com.drateto.function.profitloss;

import android.os.Message;
import android.view.View;

class PopupListItemClickListener implements View.OnClickListener {
    final PopupItemAdapter adapter;
    final int position;

    PopupListItemClickListener(PopupItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Tapping the row already selected returns without closing the popup.
        if (this.adapter.selectedIndex != this.position) {
            this.adapter.selectedIndex = this.position;
            Message message = this.adapter.owner.handler.obtainMessage();
            // sendMessage only queues the message, so on the handler's own thread the label and
            // popup changes below run before it is handled.
            message.obj = 0;

            if (this.adapter.isSeasonList) {
                this.adapter.owner.selectedStatementIndex = this.position;
                // Only the statement choice is stored, under the owner's TAG-prefixed key; the bar
                // choice is kept in memory only.
                this.adapter.owner.setInt(MonthlyIncomeFragment.TAG + "selectFunctionItemIndex", this.adapter.owner.selectedStatementIndex);
                message.what = 0;
                this.adapter.owner.handler.sendMessage(message);
                this.adapter.owner.statementText.setText(this.adapter.owner.statementTypes[this.adapter.selectedIndex]);
                this.adapter.owner.statementPopup.dismiss();
            } else {
                this.adapter.owner.selectedBarIndex = this.position;
                message.what = 1;
                this.adapter.owner.handler.sendMessage(message);
                this.adapter.owner.yearText.setText(this.adapter.prefix + this.adapter.items[this.position]);
                this.adapter.owner.yearText.setTextColor(this.adapter.owner.chartColors[this.position]);
                this.adapter.owner.yearPopup.dismiss();
            }

            // Either choice resets the chart's selected bar to -1.
            this.adapter.owner.monthChartView.setSelectBarItem(-1);
        }
    }
}
