package com.drateto.function;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class MessageItemClickListener2 implements AdapterView.OnItemClickListener {
    final PersonalMessageFragment owner;

    MessageItemClickListener2(PersonalMessageFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // Position is reduced by one before lookup, so list position 1 reads adapter item 0 and
        // position 0 is not a valid row here.
        MessageItem2 clickedItem = (MessageItem2) owner.listAdapters.get(owner.currentTab).getItem(position - 1);
        bundle.putString("Act", clickedItem.act);
        bundle.putString("Sn", clickedItem.serialNumber);
        owner.sendManagerEvent("PersonalMessageDetail", bundle);
    }
}
