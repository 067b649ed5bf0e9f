/*
 * Click on the holdings tab: highlights it, stores showMode 1 under the key onCreate reads, clears
 * the selection and queues a full redraw (message 0).
 */
package com.drateto.function.profitloss;

import android.os.Message;
import android.view.View;

class HoldClickListener implements View.OnClickListener {
    final CorpFragment fragment;

    HoldClickListener(CorpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.highlightHoldButton();
        fragment.holdButton.setTextColor(0xffe1e1e1);
        fragment.inOutButton.setTextColor(0xffa3aeb2);

        fragment.showMode = 1;
        fragment.setInt(fragment.TAG + "showMode", fragment.showMode);
        // With -1, neither chart keeps a bar highlighted after the switch.
        fragment.selectedIndex = -1;

        Message message;

        message = fragment.handler.obtainMessage();
        message.what = 0;
        fragment.handler.sendMessage(message);
    }
}
