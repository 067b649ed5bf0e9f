/*
 * Sync listener that GroupAddListener hands to the cloud Edit action; it keeps a reference to that
 * listener.
 */
package com.drateto.function;

import com.drateto.variable.object.trade.ICloudSyncListener;

class GroupEditSyncListener implements ICloudSyncListener {

    final GroupAddListener owner;

    GroupEditSyncListener(GroupAddListener owner) {
        this.owner = owner;
    }
}
