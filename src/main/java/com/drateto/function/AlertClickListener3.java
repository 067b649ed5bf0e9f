/*
 * Handles a tap on a prefecture detail row by flipping that row's flag in the owner's
 * checkedStates bundle, keyed by its functionId. It then posts the row's alert icon view to the
 * owner's handler: what 2 when the flag went from true to false, what 1 when it was set to true.
 */
package com.drateto.function;

import android.os.Message;
import android.view.View;

class AlertClickListener3 implements View.OnClickListener {
    final PrefectureDetailAdapter adapter;
    final int position;

    AlertClickListener3(PrefectureDetailAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View view) {
        // Clicks do nothing while the row's icon is invisible.
        if (view.findViewById(ViewIds.alert).getVisibility() != View.INVISIBLE) {
            Message message;
            // A key that is not in the bundle reads as false, so the first tap on a row takes the
            // else branch and sends what 1.
            if (adapter.owner.detailData.checkedStates.getBoolean(adapter.owner.detailData.items.get(position).functionId)) {
                adapter.owner.detailData.checkedStates.putBoolean(adapter.owner.detailData.items.get(position).functionId, false);
                message = Message.obtain();
                message.what = 2;
                message.obj = view.findViewById(ViewIds.alert);
                adapter.owner.messageHandler.sendMessage(message);
            } else {
                adapter.owner.detailData.checkedStates.putBoolean(adapter.owner.detailData.items.get(position).functionId.toString(), true);
                message = Message.obtain();
                message.what = 1;
                message.obj = view.findViewById(ViewIds.alert);
                adapter.owner.messageHandler.sendMessage(message);
            }
        }

    }
}
