/*
 * Retry path for a refused camera permission. Any button re-posts the saved bundle as a what-0
 * message to the bridge's cameraHandler, which shows the permission prompt again.
 */
package com.drateto.securities.widget;

import android.content.DialogInterface;
import android.os.Message;

class PermissionDialogClickListener implements DialogInterface.OnClickListener{
    final CameraPermissionCallback owner;
    PermissionDialogClickListener(CameraPermissionCallback callback){
        this.owner = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Message message = new Message();
        message.obj = owner.bundle;
        message.what = 0;
        owner.handler.owner.cameraHandler.sendMessage(message);
    }
}
