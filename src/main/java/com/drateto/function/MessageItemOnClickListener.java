/*
 * Per-row click handler set by MessageAdapter.getView. In edit mode it toggles the row's checkbox
 * and its item's selected flag. Otherwise it opens the detail screen for the item at the bound
 * position.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;

class MessageItemOnClickListener implements View.OnClickListener {
    final MessageAdapter outer;
    final MessageViewHolder holder;
    final MessageItem item;
    final int position;

    MessageItemOnClickListener(MessageAdapter outer, MessageViewHolder holder, MessageItem item, int position) {
        super();
        this.outer = outer;
        this.holder = holder;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (outer.outer.editMode) {
            // Checkbox and flag are flipped separately, so they stay in step only if they matched
            // before.
            holder.checkBox.setChecked(!holder.checkBox.isChecked());
            new CheckChangeListener(outer.outer, item).onClick(view);
            return;
        }
        Bundle bundle = new Bundle();
        // position here is already the adapter's index, so no offset is applied.
        MessageItem messageItem = (MessageItem) outer.getItem(position);
        bundle.putString("Act", messageItem.act);
        bundle.putString("Sn", messageItem.serialNo);
        outer.outer.sendManagerEvent("PersonalMessageDetail", bundle);
    }
}
