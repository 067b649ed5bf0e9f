/*
 * Redraws the StockDistributionFragment screen from owner.dataRows when message 0 arrives; any
 * other code returns false. With rows present, detailTabSelected chooses between the full table
 * list and the statistics view with a one-row summary. With no rows, the result depends on
 * enabled, which the response callbacks clear before they post a failure.
 */
package com.drateto.function.profitloss;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ExchangeViewHandler implements Handler.Callback {
    final StockDistributionFragment owner;
    
    ExchangeViewHandler(StockDistributionFragment owner) { this.owner = owner; }
    
    @Override
    public boolean handleMessage(final Message msg) {
        boolean result = true;
        switch (msg.what) {
            case 0: {
                // No rows while enabled is still true leaves every view exactly as it is.
                if (this.owner.dataRows == null && this.owner.enabled) {
                    break;
                }
                if (this.owner.dataRows == null) {
                    this.owner.contentLayout.setVisibility(View.GONE);
                    this.owner.noDataLabel.setVisibility(View.VISIBLE);
                    break;
                }
                this.owner.contentLayout.setVisibility(View.VISIBLE);
                this.owner.noDataLabel.setVisibility(View.GONE);
                this.owner.adapter.notifyDataSetChanged();
                // The detail tab hides the statistics and summary areas and shows only the full
                // table list.
                if (this.owner.detailTabSelected) {
                    this.owner.statisticsLayout.setVisibility(View.GONE);
                    this.owner.listItemLayout.setVisibility(View.GONE);
                    this.owner.adapter.setData(this.owner.dataRows);
                    this.owner.adapter.notifyDataSetChanged();
                    this.owner.listViewLayout.setVisibility(View.VISIBLE);
                    break;
                }
                this.owner.statisticsView.setSelectItem(this.owner.selectedIndex);
                this.owner.statisticsView.invalidate();
                this.owner.statisticsLayout.setVisibility(View.VISIBLE);
                this.owner.listView.setVisibility(View.VISIBLE);
                this.owner.listItemLayout.setVisibility(View.VISIBLE);
                this.owner.listViewLayout.setVisibility(View.GONE);
                // The summary shows columns 0 to 3 of row selectedIndex. That index must lie
                // within dataRows, so an empty table throws here.
                this.owner.typeContent.setText(this.owner.dataRows[this.owner.selectedIndex][0]);
                this.owner.numberContent.setText(this.owner.dataRows[this.owner.selectedIndex][1]);
                this.owner.countContent.setText(this.owner.dataRows[this.owner.selectedIndex][2]);
                this.owner.rateContent.setText(this.owner.dataRows[this.owner.selectedIndex][3]);
                break;
            }
            default: {
                result = false;
                break;
            }
        }
        return result;
    }
}
