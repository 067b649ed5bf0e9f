/*
 * Runs the camera permission step on the looper that owns it. A what-0 message carries a bundle
 * with maxWidth, orient and the source command. The handler asks the bridge's context, assumed to
 * be a DialogCallback, to show a choice dialog for the CAMERA permission. It passes a
 * CameraPermissionCallback holding those values plus the bundle, for a retry.
 */
package com.drateto.securities.widget;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.drateto.finance.sqlite.DialogCallback;

class JsCommandHandler extends Handler {
    final JsCommandBridge owner;

    JsCommandHandler(JsCommandBridge commandBridge){
        this.owner = commandBridge;
    }

    @Override
    public void handleMessage(Message msg) {
        // Other message codes are ignored.
        if (msg.what == 0) {
            Bundle bundle = (Bundle) msg.obj;
            final int maxWidth = bundle.getInt("maxWidth", 0);
            final String orient = bundle.getString("orient", "P");
            final String cmd = bundle.getString("src");
            String[] cameras = new String[1];
            cameras[0] ="android.permission.CAMERA";

            ((DialogCallback) owner.context).showChoiceDialog(cameras,1,new CameraPermissionCallback(this,maxWidth,orient,cmd,bundle));
        }
    }
}
