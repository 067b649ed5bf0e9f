/*
 * Carries the GroupSyncCallback into the cloud sync that it starts; declares no methods of its
 * own.
 */
package com.drateto.function;

import com.drateto.variable.object.trade.ICloudSyncListener;

class GroupSyncListener implements ICloudSyncListener {
    final GroupSyncCallback callback;

    GroupSyncListener(GroupSyncCallback groupSyncCallback) {
        this.callback = groupSyncCallback;
    }
}
