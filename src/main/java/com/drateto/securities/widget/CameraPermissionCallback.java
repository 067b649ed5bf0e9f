/*
 * Decides what happens after the camera permission prompt. If permission is granted, the saved
 * width, orientation and source command go to JsCommandBridge.sendResult. If isOK is set instead,
 * the allowed text is shown as a message. Otherwise a dialog is shown whose click re-posts the
 * saved bundle to cameraHandler, which asks for the permission again.
 */
package com.drateto.securities.widget;

import android.os.Bundle;

import com.drateto.finance.sqlite.DialogCallback;
import com.drateto.finance.sqlite.ResultCallback;

class CameraPermissionCallback implements ResultCallback {
    final JsCommandHandler handler;
    final int maxWidth;
    final String orient;
    final String src;
    /**
     * The original message bundle, kept so the retry dialog can resend the same request.
     */
    final Bundle bundle;
    CameraPermissionCallback(JsCommandHandler jsCommandHandler,int maxWidth, String orient, String src,Bundle bundle){
        this.handler = jsCommandHandler;
        this.maxWidth = maxWidth;
        this.orient = orient;
        this.src = src;
        this.bundle = bundle;
    }

    @Override
    public void onResult(boolean isGranted, boolean isOK, String allowed){
        if (isGranted){
            handler.owner.sendResult(maxWidth,orient,src);
        }else if(isOK){
            ((DialogCallback)handler.owner.context).showMessage(allowed);
        }else{
            ((DialogCallback)handler.owner.context).showDialog(
                    new PermissionDialogClickListener(this)
                    ,allowed);
        }
    }

}
