/*
 * Runs when the user confirms the download: it builds a W9903 request with the current user's ID,
 * type D, the stored account and branch, and the cached group name, and sends it to the TP server
 * with SyncDownloadCallback.
 */
package com.syterio;

import android.content.DialogInterface;

import com.drateto.securities.object.TradeRequestBuilder2;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.DeviceInfo;
import com.drateto.widget.ActionMenuPopup;

class SyncDownloadConfirmListener implements DialogInterface.OnClickListener {
    final SyncMenuItemListener parent;
    final String message;
    final ActionMenuPopup dialog;

    SyncDownloadConfirmListener(SyncMenuItemListener parent, String message, ActionMenuPopup dialog) {
        super();
        this.parent = parent;
        this.message = message;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dlg, int which) {
        String param = TradeRequestBuilder2.buildW9903RequestDefault(parent.parent.owner.userInfo.getID(), "D", 
                parent.parent.owner.accInfo.getKeyInAc(), parent.parent.owner.accInfo.getKeyInBid(), 
                parent.parent.owner.userInfo.getMP(), message, 
                parent.parent.owner.userInfo.getKey(), parent.parent.owner.userInfo.getIP(), 
                AppState.getGKey(), DeviceInfo.deviceId, AppState.margin);
        // Set before sending so handleSyncResult treats the reply as a download result.
        parent.parent.owner.action = "SYNC_DOWNLOAD";
        PublishTelegram.getInstance().queryWithType("p", "TP_SERVER", parent.parent.owner.accInfo.getTpProdId(), param, 
                new SyncDownloadCallback(this));
        // The menu popup closes at once, and the activity content refreshes without waiting for
        // the reply.
        dialog.dismiss();
        ((MyDrateto)parent.parent.owner.activity).refreshContent();
    }
}
