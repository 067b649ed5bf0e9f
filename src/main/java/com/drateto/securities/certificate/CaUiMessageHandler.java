/*
 * Routes UI messages from the certificate flow by their what code. The branches dispatch the group
 * list, hide progress, show the done dialog, reset views with an optional error, dispatch
 * navigation markers, run completion callbacks or show a notification dialog.
 */
package com.drateto.securities.certificate;

import android.os.Handler;
import android.os.Message;

import com.drateto.securities.object.ACCInfo;

/// UI 操作的 Message Handler
class CaUiMessageHandler implements Handler.Callback {

    final CertificateFlow2 manager;
    CaUiMessageHandler(CertificateFlow2 m) {
        manager = m;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Checks run in order, so a fixed code from 0 to 3 takes precedence over the flow's
        // msgDownloadCode or msgApplyCode. Those two in turn take precedence over 4 and 5.
        if ( msg.what == 0 ) {
            String[] groupList = (String[]) msg.obj;
            manager.host.dispatchMarker("ACCOUNT_GLIST", manager.loginCallback, manager.userInfo, groupList);
        } else if ( msg.what == 1 ) {
            manager.host.dismissProgress();
        } else if ( msg.what == 2 ) {
            // The message key is built from the current action, for example FS_DONE_renew_pkcsca,
            // and pressing confirm sends the flow's request.
            manager.host.createDialogBuilder().setTitle("確認訊息")
                  .setMessage(manager.accInfo.getMessage("FS_DONE_" + manager.action))
                  .setPositiveButton("確認", new DoneDialogClickListener(this))
                  .show();
        } else if ( msg.what == 3 ) {
            // Views are restored first, and a null or empty description shows no error.
            manager.setViews(manager.action, manager.buttons, manager.checkStates);
            String desc = (String) msg.obj;
            if ( desc != null && desc.length() > 0 ) {
                manager.host.onError(desc);
            }
        } else if ( msg.what == manager.msgDownloadCode ) {
            manager.host.dispatchMarker("ACCOUNT_MANAGER", manager.loginCallback, null, null);
        } else if ( msg.what == manager.msgApplyCode ) {
            manager.host.dispatchMarker("USER_DETAIL",manager.loginCallback,manager.userInfo,null);
        } else if (msg.what == 4){
            if (manager.statusListener != null)
                manager.statusListener.execute();
            if (manager.observer != null)
                manager.observer.onDone();
        } else if (msg.what == 5){
            new android.app.AlertDialog.Builder(manager.context)
                    .setTitle(ACCInfo.getInstance().getMessage("MSG_NOTIFICATION"))
                    .setMessage((String)msg.obj)
                    .setCancelable(true)
                    .setPositiveButton(ACCInfo.getInstance().getMessage("OK"), new OperationDismissListener(this))
                    .show();
        }
        return true;
    }

}
