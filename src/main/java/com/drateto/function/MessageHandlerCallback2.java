/*
 * Runs the fragment's list updates on the Handler's thread, keyed by three message codes. Code 1
 * replaces the current tab's rows with a freshly parsed first page, code 2 appends a further page,
 * and code 3 resets the edit controls. Both data paths parse the page text with either the shared
 * page parser or the fragment's own line parser. They then copy the header fields into the
 * fragment's paging counters and decide whether the list offers load-more.
 */
package com.drateto.function;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.drateto.telegram.parser.RdxParser;
import com.drateto.variable.object.AppState;
import com.drateto.widget.XListView;

class MessageHandlerCallback2 implements Handler.Callback {
    final PersonalMessageFragment owner;

    MessageHandlerCallback2(PersonalMessageFragment owner) {
        this.owner = owner;
    }

    public boolean handleMessage(Message msg) {
        boolean result = true;

        switch (msg.what) {
            case 1:
                // Clearing first means an empty or unparsable reply leaves the tab showing no
                // rows.
                owner.messages.clear();
                // parsed received data
                if (AppState.isUseRdx()) {
                    owner.parsedResult = RdxParser.parseMessagePage((String) msg.obj);
                } else {
                    owner.parsedResult = owner.parseMessages((String) msg.obj);
                }
                // With rows present the paging header is read; otherwise the footer is hidden so
                // no further page is offered.
                if (owner.parsedResult != null && (!owner.parsedResult.rows.isEmpty())) {
                    // Header fields map as title to current page, name to page size, note to total
                    // count and footer to unread count. A non-numeric field throws
                    // NumberFormatException.
                    owner.currentPage = Integer.parseInt(owner.parsedResult.tableTitle);
                    owner.pageSize = Integer.parseInt(owner.parsedResult.tableName);
                    owner.totalCount = Integer.parseInt(owner.parsedResult.tableNote);
                    owner.unreadCount = Integer.parseInt(owner.parsedResult.tableFooter);
                    // The parsed vector replaces the shared list, so later load-more replies
                    // extend this same vector. Load-more is enabled only for a full page: 50 rows
                    // with page size 50 enables it, 49 rows do not.
                    owner.messages = owner.parsedResult.rows;
                    // enable loading more when a full page is returned
                    if (owner.parsedResult.rows.size() >= owner.pageSize) {
                        ((XListView) owner.pageViews.get(owner.currentTab)).setPullLoadEnable(owner.loadMoreListener);
                    }
                } else {
                    ((XListView) owner.pageViews.get(owner.currentTab)).hideFooter();
                }
                // notify listview changed
                owner.listAdapters.get(owner.currentTab).setItems(owner.parsedResult != null ? owner.parsedResult.rows : owner.messages);
                break;
            // Nothing is cleared here, so rows accumulate across load-more replies.
            case 2:
                // parsed received data
                if (AppState.isUseRdx()) {
                    owner.parsedResult = RdxParser.parseMessagePage((String) msg.obj);
                } else {
                    owner.parsedResult = owner.parseMessages((String) msg.obj);
                }
                // Load-more stays on while the page number is below the value stored as the total
                // count. For example, page 2 against 3 keeps it, while page 3 against 3 hides the
                // footer.
                if (owner.parsedResult != null && (!owner.parsedResult.rows.isEmpty())) {
                    owner.currentPage = Integer.parseInt(owner.parsedResult.tableTitle);
                    owner.pageSize = Integer.parseInt(owner.parsedResult.tableName);
                    owner.totalCount = Integer.parseInt(owner.parsedResult.tableNote);
                    owner.unreadCount = Integer.parseInt(owner.parsedResult.tableFooter);
                    owner.messages.addAll(owner.parsedResult.rows);
                    // check total pages to determine reused or not
                    if (Integer.parseInt(owner.parsedResult.tableTitle) < Integer.parseInt(owner.parsedResult.tableNote)) {
                        ((XListView) owner.pageViews.get(owner.currentTab)).setPullLoadEnable(owner.loadMoreListener);
                    } else {
                        ((XListView) owner.pageViews.get(owner.currentTab)).hideFooter();
                    }
                } else {
                    ((XListView) owner.pageViews.get(owner.currentTab)).hideFooter();
                }
                // notify listview changed
                if (owner.parsedResult != null) {
                    // Only this page's rows are passed; nothing is appended when parsing returned
                    // null.
                    owner.listAdapters.get(owner.currentTab).appendItems(owner.parsedResult.rows);
                }
                break;
            // Re-enables the right button, hides the edit bar, clears the checks, redraws and
            // restores the edit label.
            case 3:
                owner.rightButton.setEnabled(true);
                owner.editBar.setVisibility(View.GONE);
                owner.listAdapters.get(owner.currentTab).clearChecked();
                owner.listAdapters.get(owner.currentTab).notifyDataSetChanged();
                owner.rightButton.setText(owner.props.getProperty("EDIT", ""));
                break;
            // Returning false lets the Handler fall back to its own handleMessage for unknown
            // codes.
            default:
                result = false;
        }
        return result;
    }
}
