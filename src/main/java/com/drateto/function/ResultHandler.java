/*
 * Handles the reply codes 201 and 202, which PublishCallback2 and QueryResponseListener2 post. On
 * 201 it ends the waiting state and opens the fetched stock at the row tapped earlier. On 202 it
 * stores the owner's searchItems as the search page's entry and asks the UI handler to display it.
 */
package com.drateto.function;

import android.os.Handler;
import android.os.Message;

import com.drateto.variable.object.STKItem;

class ResultHandler extends Handler {
    final AlertSettingFragment owner;

    ResultHandler(AlertSettingFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 201:
                this.owner.host.clearData();
                // reservedPosition was set by ListItemClickListener before the query was sent.
                this.owner.openItem((STKItem) message.obj, true, this.owner.reservedPosition);
                break;
            case 202:
                if (this.owner.spareIndex > 0) {
                    // Copies the first spareIndex names, so 3 results give a 3-name array sent as
                    // message 101.
                    String[] names = new String[this.owner.spareIndex];

                    for (int i = 0; i < this.owner.spareIndex; ++i) {
                        names[i] = this.owner.searchItems.get(i).name;
                    }

                    // Replacing entry 0 keeps itemGroups[0] at one entry, the size
                    // ListItemClickListener needs before a tap queries a stock.
                    if (this.owner.itemGroups[0].size() > 0) {
                        this.owner.itemGroups[0].removeItem(0);
                    }

                    this.owner.itemGroups[0].insertItem(0, this.owner.searchItems);
                    this.owner.messageHandler.sendMessage(Message.obtain(this.owner.messageHandler, 101, names));
                    this.owner.host.clearData();
                } else {
                    if (this.owner.itemGroups[0].size() > 0) {
                        this.owner.itemGroups[0].removeItem(0);
                    }

                    this.owner.host.clearData();
                    // Message 101 without an object makes UiMessageCallback show the no-match
                    // toast and placeholder.
                    this.owner.messageHandler.sendEmptyMessage(101);
                }
                break;
            default:
                break;
        }

    }
}
