/*
 * Handles a tap on a popup row. A new choice updates and stores the host's fourSeasonTimeIndex,
 * clears the item selection and posts a redraw with the data set that matches percentIndex. Any
 * tap closes the popup.
 */
package com.drateto.function.profitloss;

import android.os.Message;
import android.view.View;

class PopupItemClickListener3 implements View.OnClickListener {
    final PopupItemAdapter2 adapter;
    final int position;

    PopupItemClickListener3(PopupItemAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (this.adapter.host.fourSeasonTimeIndex != this.position) {
            this.adapter.host.fourSeasonTimeIndex = this.position;
            this.adapter.host.setInt("commonFourSeasonTimeIndex", this.adapter.host.fourSeasonTimeIndex);
            // -1 means no item is selected, because the old index belonged to the previous choice.
            this.adapter.host.selectedItemIndex = -1;
            Message msg = this.adapter.host.messageHandler.obtainMessage();
            if (this.adapter.host.percentIndex == 0) {
                msg.obj = this.adapter.host.profitLossFirst;
            } else {
                msg.obj = this.adapter.host.profitLossSecond;
            }

            msg.what = 0;
            this.adapter.host.messageHandler.sendMessage(msg);
        }

        this.adapter.host.seasonPopup.dismiss();
    }
}
