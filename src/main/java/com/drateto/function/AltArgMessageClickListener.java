/*
 * Click listener bound to one child row: each click posts a message with what 13 and that row's
 * group and child positions to the fragment's refreshHandler.
 */
package com.drateto.function;

import android.os.Message;
import android.view.View;

class AltArgMessageClickListener implements View.OnClickListener {
    final FinanceExpandableAdapter adapter;
    final int groupPosition;
    final int childPosition;

    AltArgMessageClickListener(FinanceExpandableAdapter financeExpandableAdapter, int group, int child) {
        this.adapter = financeExpandableAdapter;
        this.groupPosition = group;
        this.childPosition = child;
    }

    @Override
    public void onClick(View v) {
        // A new Message is built on each click, because a message that has been sent belongs to
        // the queue until it is handled.
        Message msg = new Message();
        msg.what = 13;
        msg.arg1 = this.groupPosition;
        msg.arg2 = this.childPosition;
        this.adapter.fragment.refreshHandler.sendMessage(msg);
    }
}
