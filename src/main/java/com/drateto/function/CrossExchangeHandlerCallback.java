/*
 * Turns the fragment's handler messages into list updates, using msg.what to pick the action and
 * arg1 for the item position, and ends each handled message by clearing the host's data.
 */
package com.drateto.function;

import android.os.Handler;
import android.os.Message;

class CrossExchangeHandlerCallback implements Handler.Callback {
    final CrossExchangeFragment fragment;

    CrossExchangeHandlerCallback(CrossExchangeFragment _fragment) {
        super();
        fragment = _fragment;
    }

    @Override
    public boolean handleMessage(Message msg) {

        switch (msg.what) {
            // a pushed quote arrived for the item at arg1
            case 0:
                fragment.updateItem(msg.arg1);
                fragment.adapter.notifyDataSetChanged();
                break;
            // attach the adapter
            case 2:
                fragment.listView.setAdapter(fragment.adapter);
                break;
            // redraw after a selection change
            case 3:
                fragment.adapter.notifyDataSetChanged();
                break;
        }
        // Every message except what 1 clears the host data, including codes with no case above.
        if (msg.what != 1)
            fragment.host.clearData();
        // Returning false lets the Handler also run its own handleMessage.
        return false;
    }
}
