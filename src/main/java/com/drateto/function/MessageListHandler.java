/*
 * Handler callback that turns fetched message text into list content for the list fragment.
 * Message 1 replaces the list with a first page and message 2 appends a further page. Both parse
 * the text with parseMessages, copy the four header fields into the fragment's paging counters,
 * and then either enable load-more or hide the footer. Any other what value is left unhandled.
 */
package com.drateto.function;

import android.os.Handler;
import android.os.Message;

class MessageListHandler implements Handler.Callback {
    final PersonalMessageListFragment owner;

    MessageListHandler(PersonalMessageListFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // The old list is cleared before parsing, so a reply with no records leaves
                // nothing behind.
                owner.messages.clear();
                owner.parsedResult = owner.parseMessages((String) msg.obj);
                if (!owner.parsedResult.items.isEmpty()) {
                    // Header fields map code to currentPage, serialNo to pageSize, dateTime to
                    // totalCount and subject to unreadCount; parseInt throws NumberFormatException
                    // if a field is not a number.
                    owner.currentPage = Integer.parseInt(owner.parsedResult.code);
                    owner.pageSize = Integer.parseInt(owner.parsedResult.serialNo);
                    owner.totalCount = Integer.parseInt(owner.parsedResult.dateTime);
                    owner.unreadCount = Integer.parseInt(owner.parsedResult.subject);
                    owner.messages = owner.parsedResult.items;
                    // A full page turns load-more on; e.g. 50 items with pageSize 50 enable it,
                    // while 30 items leave it as it was.
                    if (owner.parsedResult.items.size() >= owner.pageSize) {
                        owner.listView.setPullLoadEnable(owner.loadMoreListener);
                    }
                } else {
                    owner.listView.hideFooter();
                }
                // The adapter gets the parsed items, which is an empty list when the reply had
                // only a header.
                owner.messageAdapter.setItems(owner.parsedResult.items);
                return true;
            case 2:
                owner.parsedResult = owner.parseMessages((String) msg.obj);
                if (!owner.parsedResult.items.isEmpty()) {
                    owner.currentPage = Integer.parseInt(owner.parsedResult.code);
                    owner.pageSize = Integer.parseInt(owner.parsedResult.serialNo);
                    owner.totalCount = Integer.parseInt(owner.parsedResult.dateTime);
                    owner.unreadCount = Integer.parseInt(owner.parsedResult.subject);
                    // Later pages are added to the existing vector instead of replacing it.
                    owner.messages.addAll(owner.parsedResult.items);
                    // Load-more stays on while the page field is below the dateTime field; e.g. 2
                    // against 5 keeps it, while 5 against 5 hides the footer.
                    if (Integer.parseInt(owner.parsedResult.code) < Integer.parseInt(owner.parsedResult.dateTime)) {
                        owner.listView.setPullLoadEnable(owner.loadMoreListener);
                    } else {
                        owner.listView.hideFooter();
                    }
                } else {
                    owner.listView.hideFooter();
                }
                owner.messageAdapter.appendItems(owner.parsedResult.items);
                return true;
            default:
                return false;
        }
    }
}
