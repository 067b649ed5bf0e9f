/*
 * Implements ICloudSyncListener with no methods of its own and holds only its GroupEditHandler
 * owner.
 */
package com.drateto.function.financelist;

import com.drateto.variable.object.trade.ICloudSyncListener;

class CloudSyncListener implements ICloudSyncListener {
    final GroupEditHandler owner;

    CloudSyncListener(GroupEditHandler owner) {
        this.owner = owner;
    }
}
