package com.drateto.function;

import android.os.Bundle;
import android.view.View;

class MessageRowClickListener implements View.OnClickListener {
    final MessageAdapter2 adapter;
    final MessageViewHolder2 holder;
    final MessageItem2 item;
    final int position;

    MessageRowClickListener(MessageAdapter2 adapter, MessageViewHolder2 holder, MessageItem2 item, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.owner.editMode) {
            // The checkbox view is flipped here and the item's flag by the CheckBoxClickListener2
            // call, keeping both in step.
            holder.checkBox.setChecked(!holder.checkBox.isChecked());
            new CheckBoxClickListener2(adapter.owner, item).onClick(view);
        } else {
            Bundle bundle = new Bundle();
            MessageItem2 clickedItem = (MessageItem2) adapter.getItem(position);
            bundle.putString("Act", clickedItem.act);
            bundle.putString("Sn", clickedItem.serialNumber);
            adapter.owner.sendManagerEvent("PersonalMessageDetail", bundle);
        }
    }
}
