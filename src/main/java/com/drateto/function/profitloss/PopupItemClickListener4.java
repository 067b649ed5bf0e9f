/*
 * Handles a tap on one entry of the fourth-column popup. A new choice becomes the fragment's
 * column4ShowMode and is saved with setInt under TAG plus "column4ShowMode"; the popup then closes
 * and message 0 goes to the fragment's handler. Tapping the entry that is already chosen does
 * nothing.
 */
package com.drateto.function.profitloss;

import android.os.Message;
import android.view.View;

class PopupItemClickListener4 implements View.OnClickListener {
    final PopupListAdapter2 adapter;
    final int index;

    PopupItemClickListener4(PopupListAdapter2 adapter, int index) {
        super();
        this.adapter = adapter;
        this.index = index;
    }

    @Override  // android.view.View$OnClickListener
    public void onClick(View view) {
        if(adapter.selectedIndex != index) {
            adapter.selectedIndex = index;
            adapter.items[index].split(",");
            adapter.fragment.column4ShowMode = index;
            adapter.fragment.setInt(CorpFragment.TAG + "column4ShowMode", adapter.fragment.column4ShowMode);
            adapter.fragment.popupWindow.dismiss();
            Message message = adapter.fragment.handler.obtainMessage();
            message.what = 0;
            adapter.fragment.handler.sendMessage(message);
        }
    }
}
