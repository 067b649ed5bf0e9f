package com.drateto.function;

import android.os.Message;
import android.view.View;

class ArgMessageClickListener implements View.OnClickListener {
    final FinanceExpandableAdapter adapter;
    final int groupPosition;
    final int childPosition;

    ArgMessageClickListener(FinanceExpandableAdapter financeExpandableAdapter, int group, int child) {
        this.adapter = financeExpandableAdapter;
        this.groupPosition = group;
        this.childPosition = child;
    }

    @Override
    public void onClick(View v) {
        Message msg = new Message();
        // The message layout matches the what-13 listener; only this code tells the two actions
        // apart.
        msg.what = 5;
        msg.arg1 = this.groupPosition;
        msg.arg2 = this.childPosition;
        this.adapter.fragment.refreshHandler.sendMessage(msg);
    }
}
