/*
 * List item handler that opens the detail screen by sending a PersonalMessageDetail event with the
 * item's act and serial number.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class MessageItemClickListener implements AdapterView.OnItemClickListener {
    final PersonalMessageListFragment outer;

    MessageItemClickListener(PersonalMessageListFragment outer) {
        super();
        this.outer = outer;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // Subtracting one assumes list positions run one ahead of adapter positions, so list row 1
        // maps to adapter item 0.
        MessageItem messageItem = (MessageItem) outer.messageAdapter.getItem(position - 1);
        bundle.putString("Act", messageItem.act);
        bundle.putString("Sn", messageItem.serialNo);
        outer.sendManagerEvent("PersonalMessageDetail", bundle);
    }
}
