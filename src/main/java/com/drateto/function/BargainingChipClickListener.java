/*
 * Handles a tap on the first group button. It marks this button pressed and the other two normal,
 * then points the fragment at the first page of group 0. Finally it posts message 0 so the handler
 * rebuilds the pager on position 0.
 */
package com.drateto.function;

import android.os.Message;
import android.view.View;

class BargainingChipClickListener implements View.OnClickListener {
    final StockDetailFragment4 owner;

    BargainingChipClickListener(StockDetailFragment4 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.bargainingChipButton.setBackgroundResource(R.drawable.btn_system_setting_custom_v2_pressed);
        owner.bargainingChipButton.setTextColor(0xffe1e1e1);
        owner.financeButton.setBackgroundResource(R.drawable.btn_system_setting_custom_v2);
        owner.financeButton.setTextColor(0xffa3aeb2);
        owner.baseButton.setBackgroundResource(R.drawable.btn_system_setting_custom_v2);
        owner.baseButton.setTextColor(0xffa3aeb2);
        owner.currentGroup = 0;
        // prepareCurrentPage runs while the pager rebuilds and derives the group from this id, so
        // group 0's first code keeps the rebuild on group 0.
        owner.currentFunctionId = owner.pageCodeTable[owner.currentGroup][0];
        owner.currentPosition = 0;
        Message msg = owner.handler.obtainMessage();
        msg.what = 0;
        // Message 0 casts obj to Integer, so it must be a boxed int.
        msg.obj = 0;
        owner.handler.sendMessage(msg);
    }
}
