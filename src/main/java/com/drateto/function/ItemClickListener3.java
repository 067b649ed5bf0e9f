/*
 * Opens the detail screen for a tapped message by sending the manager event
 * "PersonalMessageDetail" with the row's act and serial number.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class ItemClickListener3 implements AdapterView.OnItemClickListener {
    final PersonalMessageFragment owner;

    ItemClickListener3(PersonalMessageFragment owner) {
        this.owner = owner;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle extra = new Bundle();
        // The list position is one ahead of the adapter index, so position 1 reads adapter row 0.
        MessageItem2 item = (MessageItem2) this.owner.listAdapters.get(this.owner.currentTab).getItem(position - 1);
        extra.putString("Act", item.act);
        extra.putString("Sn", item.serialNumber);
        this.owner.sendManagerEvent("PersonalMessageDetail", extra);
    }
}
