/*
 * Receives the reply to the list update request sent from handleSyncResult; it passes the packet
 * back to handleSyncResult and then clears activity data, or shows the timeout alert if the
 * connection closes.
 */
package com.syterio;

import android.content.Context;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.variable.utility.ConfigLoader;

class SyncUploadCallback implements ResponseHandler {
    final AccountSyncHelper owner;
    SyncUploadCallback(AccountSyncHelper owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onMessage(ResponsePacket packet) {
        owner.handleSyncResult(packet);
        ((MyDrateto)owner.activity).clearData();
    }

    @Override
    public void onClose() {
        owner.showAlert(ConfigLoader.loadMessageProperties((Context)owner.activity).getProperty("ERROR_PUBLISH_TIMEOUT"));
    }
}
