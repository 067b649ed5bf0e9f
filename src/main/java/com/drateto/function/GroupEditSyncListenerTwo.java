/*
 * Cloud-sync callback given with the second edit sync of case 101; it holds the handler that
 * created it.
 */
package com.drateto.function;

import com.drateto.variable.object.trade.ICloudSyncListener;

class GroupEditSyncListenerTwo implements ICloudSyncListener {
    final CustomGroupMessageHandler owner;

    GroupEditSyncListenerTwo(CustomGroupMessageHandler handler) {
        this.owner = handler;
    }
}
