/*
 * Receives the reply to the list download request. The parent chain leads through
 * SyncMenuItemListener and SyncMenuHandler to the AccountSyncHelper, whose handleSyncResult gets
 * the packet; a closed connection shows the timeout alert instead.
 */
package com.syterio;

import android.content.Context;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.variable.utility.ConfigLoader;

class SyncDownloadCallback implements ResponseHandler {
    final SyncDownloadConfirmListener parent;
    SyncDownloadCallback(SyncDownloadConfirmListener parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void onMessage(ResponsePacket packet) {
        parent.parent.parent.owner.handleSyncResult(packet);
    }

    @Override
    public void onClose() {
        parent.parent.parent.owner.showAlert(ConfigLoader.loadMessageProperties(
                (Context)parent.parent.parent.owner.activity).getProperty("ERROR_PUBLISH_TIMEOUT"));
    }
}
