/*
 * Sync listener passed to syncAction for group edits, holding the GroupActionHandler and declaring
 * no methods.
 */
package com.drateto.function;

import com.drateto.variable.object.trade.ICloudSyncListener;

class CloudSyncAdapter implements ICloudSyncListener {
    final GroupActionHandler handler;

    CloudSyncAdapter(GroupActionHandler groupActionHandler) {
        this.handler = groupActionHandler;
    }
}
