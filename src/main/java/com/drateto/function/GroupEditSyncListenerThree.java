/*
 * Cloud-sync callback given with the group edit sent after a case 102 message; it holds the
 * handler that created it.
 */
package com.drateto.function;

import com.drateto.variable.object.trade.ICloudSyncListener;

class GroupEditSyncListenerThree implements ICloudSyncListener {
    final CustomGroupMessageHandler owner;

    GroupEditSyncListenerThree(CustomGroupMessageHandler handler) {
        this.owner = handler;
    }
}
