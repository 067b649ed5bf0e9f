/*
 * Applies a tap in a SelectionAdapter popup. Tapping the row that is already selected does nothing
 * and leaves the popup open. In function mode the new index is stored, a redraw is posted with the
 * data for the current percentIndex, the bar selection is cleared and the spinner label updated.
 * In percent mode the index is stored, the subject label updated and the data fetched again.
 */
package com.drateto.function.profitloss;

import android.os.Message;
import android.view.View;

import com.drateto.variable.object.AppState;

class SelectionClickListener implements View.OnClickListener {
    final SelectionAdapter adapter;
    final int position;

    SelectionClickListener(SelectionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (this.adapter.selectedIndex != this.position) {
            this.adapter.selectedIndex = this.position;

            if (this.adapter.useFunctionSelection) {
                this.adapter.host.functionIndex = this.position;
                this.adapter.host.setInt(ProfitLossFragment.TAG + "selectFunctionItemIndex", this.adapter.host.functionIndex);
                Message msg = this.adapter.host.messageHandler.obtainMessage();
                if (this.adapter.host.percentIndex == 0) {
                    msg.obj = this.adapter.host.profitLossFirst;
                } else {
                    msg.obj = this.adapter.host.profitLossSecond;
                }

                msg.what = 0;
                this.adapter.host.messageHandler.sendMessage(msg);

                this.adapter.host.selectedItemIndex = -1;
                // -1 is also pushed to the chart, so no bar stays highlighted after the function
                // changes.
                this.adapter.host.trendChart.setSelectBarItem(this.adapter.host.selectedItemIndex);

                this.adapter.host.spinnerItemText.setText(this.adapter.host.profitLossItems[this.adapter.selectedIndex]);

                this.adapter.host.spinnerPopup.dismiss();
            } else {
                this.adapter.host.percentIndex = this.position;
                this.adapter.host.setInt(ProfitLossFragment.TAG + "changeSubjectPercent", this.adapter.host.percentIndex);
                this.adapter.host.subjectItem.setText(this.adapter.prefix + this.adapter.items[this.position]);
                // The fetch path follows the app mode: a single request when isUseRdx is true, a
                // subscription otherwise.
                if (AppState.isUseRdx()) {
                    this.adapter.host.requestProfitLoss();
                } else {
                    this.adapter.host.subscribeProfitLoss();
                }
                this.adapter.host.subjectPopup.dismiss();
            }
        }
    }
}
