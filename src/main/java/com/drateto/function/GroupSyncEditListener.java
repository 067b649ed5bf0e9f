/*
 * Cloud sync listener that GroupUpdateHandler passes when it syncs after editing a group.
 */
package com.drateto.function;

import com.drateto.variable.object.trade.ICloudSyncListener;

class GroupSyncEditListener implements ICloudSyncListener {
    final GroupUpdateHandler host;

    GroupSyncEditListener(GroupUpdateHandler host) {
        this.host = host;
    }
}
