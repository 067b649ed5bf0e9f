/*
 * Dialog callback that ignores which button was pressed. It always resets the owner's flags and
 * sets canSubmit to true so another order can be submitted.
 */
package com.drateto.trade.order;

import android.content.DialogInterface;

/**
 * 重置狀態並允許再次送出的對話框監聽器。
 */
class ConfirmListener implements DialogInterface.OnClickListener {

    final FuturesOrderFragment2 owner;

    ConfirmListener(FuturesOrderFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.resetFlags();
        owner.canSubmit = true;
    }
}
