/*
 * Handles message 0 by showing the list and its date when supportPress and its item list both
 * exist, and the no-data label otherwise. Any other code returns false so the Handler falls back
 * to its own handling.
 */
package com.drateto.function.profitloss;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.drateto.function.ViewIds;

class SupportPressureViewHandler implements Handler.Callback {
    final SupportPressureFragment owner;
    
    SupportPressureViewHandler(SupportPressureFragment owner) { this.owner = owner; }
    
    @Override
    public boolean handleMessage(final Message msg) {
        switch (msg.what) {
            case 0: {
                // An empty, non-null item list still counts as data: the content is shown, but the
                // adapter has 0 rows.
                if (this.owner.supportPress != null && this.owner.supportPress.item != null) {
                    this.owner.contentLayout.setVisibility(View.VISIBLE);
                    this.owner.noDataLabel.setVisibility(View.GONE);
                    ((TextView)this.owner.rootView.findViewById(ViewIds.text_date)).setText(this.owner.supportPress.date);
                    // Looks up the date view in rootView on each message. onDestroyView removes
                    // queued messages, so this runs only while that view exists.
                    this.owner.adapter.notifyDataSetChanged();
                    return true;
                }
                this.owner.contentLayout.setVisibility(View.GONE);
                this.owner.noDataLabel.setVisibility(View.VISIBLE);
                return true;
            }
            default: {
                return false;
            }
        }
    }
}
