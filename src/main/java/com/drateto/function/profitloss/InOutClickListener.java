/*
 * Click on the in/out tab: highlights it, stores showMode 0 under the key onCreate reads, clears
 * the selection and queues a full redraw (message 0).
 */
package com.drateto.function.profitloss;

import android.os.Message;
import android.view.View;

class InOutClickListener implements View.OnClickListener {
    final CorpFragment fragment;

    InOutClickListener(CorpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.highlightInOutButton();
        fragment.inOutButton.setTextColor(0xffe1e1e1);
        fragment.holdButton.setTextColor(0xffa3aeb2);
        fragment.showMode = 0;
        fragment.setInt(fragment.TAG + "showMode", fragment.showMode);
        // Reset so that the redraw for the new mode starts with no chart bar highlighted.
        fragment.selectedIndex = -1;

        Message message;

        message = fragment.handler.obtainMessage();
        message.what = 0;
        fragment.handler.sendMessage(message);
    }
}
