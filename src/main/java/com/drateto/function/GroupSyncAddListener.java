/*
 * Cloud sync listener that GroupUpdateHandler passes when it syncs after adding an item.
 */
package com.drateto.function;

import com.drateto.variable.object.trade.ICloudSyncListener;

class GroupSyncAddListener implements ICloudSyncListener {
    final GroupUpdateHandler host;

    GroupSyncAddListener(GroupUpdateHandler host) {
        this.host = host;
    }
}
