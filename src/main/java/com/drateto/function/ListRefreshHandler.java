/*
 * Timer callback that reschedules itself on timerHandler 60000 ms later on every pass. When
 * needsUpdate and hasSmallNc are both set and pendingBundle holds entries, it collects the codes
 * of items flagged true in pendingBundle and requests their quotes without a full refresh.
 */
package com.drateto.function;

import android.os.Handler;
import android.os.Message;

import com.drateto.variable.object.STKItem;

class ListRefreshHandler implements Handler.Callback {
    final FinanceListFragment2 host;

    ListRefreshHandler(FinanceListFragment2 host) {
        this.host = host;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (!host.needsUpdate) {
            host.timerHandler.sendEmptyMessageDelayed(0, 60000L);
        } else if (!host.hasSmallNc) {
            host.timerHandler.sendEmptyMessageDelayed(0, 60000L);
        } else if (host.pendingBundle != null && host.pendingBundle.size() != 0) {
            // needsUpdate is cleared, so later passes only reschedule until something sets it
            // again.
            host.needsUpdate = false;
            // columnKeys is sized to the number of pending entries, and slots with no match stay
            // null; for example, three entries with two true flags give [a, b, null].
            host.columnKeys = new String[host.pendingBundle.size()];
            int idx = 0;

            // Custom mode walks itemCodes in order through customItemBundle, and normal mode walks
            // itemList. In both modes the keys keep list order.
            if (host.config.getBoolean("Custom", false)) {
                // Custom mode — iterate the group's item codes
                int matchIdx = 0;
                while (true) {
                    if (matchIdx >= host.itemCodes.length) {
                        if (host.columnKeys != null) {
                            host.requestItemQuotes(host.columnKeys, false);
                        }
                        host.timerHandler.sendEmptyMessageDelayed(0, 60000L);
                        break;
                    }
                    STKItem data = host.customItemBundle.getParcelable(host.itemCodes[matchIdx]);
                    // Bundle.getBoolean returns false for a missing key, so codes absent from
                    // pendingBundle are skipped.
                    if (host.pendingBundle.getBoolean(data.code)) {
                        host.columnKeys[idx++] = data.code;
                    }
                    matchIdx++;
                }
            } else {
                // Normal mode — iterate itemList
                for (int i = 0; i < host.itemList.size(); i++) {
                    STKItem data = host.itemList.get(i);
                    if (host.pendingBundle.getBoolean(data.code)) {
                        host.columnKeys[idx++] = data.code;
                    }
                }
                if (host.columnKeys != null) {
                    host.requestItemQuotes(host.columnKeys, false);
                }
                host.timerHandler.sendEmptyMessageDelayed(0, 60000L);
            }
        } else {
            host.timerHandler.sendEmptyMessageDelayed(0, 60000L);
        }
        return true;
    }
}
