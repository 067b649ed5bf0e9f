/*
 * Carries out the manager's queued web-message, dialog and icon requests on the handler's thread,
 * reading and changing the manager's fields and its static icon. Cases match the manager's MSG
 * codes 0 to 4 by literal value.
 */
package com.drateto.trade.activemsg;

import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

import com.drateto.securities.object.ActiveMessage;

class MessageHandlerCallback implements Handler.Callback{

    final ActiveMessageManager owner;

    MessageHandlerCallback(ActiveMessageManager owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0: // show web message
                ActiveMessage activeMessage = (ActiveMessage)msg.obj;
                // Hands the raw source and extra to the web view, which dispatchMessage makes sure
                // exists.
                owner.webView.setFilterItem(activeMessage.rawSource, activeMessage.extra, null);
                return true;
            case 1: // show dialog
                if (owner.dialog == null) {
                    owner.createDialog();
                }
                owner.dialog.show();
                // Wrap-content sizing is applied again once the window is showing.
                owner.dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.WRAP_CONTENT);
                return true;
            case 2: // dismiss dialog
                if (owner.dialog != null) {
                    owner.dialog.dismiss();
                }
                return true;
            case 3: // add floating icon
                WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams)msg.obj;
                // The parent check keeps the same view from being added twice, which WindowManager
                // refuses.
                if (ActiveMessageManager.floatingIcon.getParent() == null) {
                    owner.windowManager.addView(ActiveMessageManager.floatingIcon, layoutParams);
                }
                return true;
            case 4: // remove floating icon
                // The icon is reset and detached but stays assigned, so it can be re-added later.
                ActiveMessageManager.floatingIcon.reset();
                if (ActiveMessageManager.floatingIcon.getParent() != null) {
                    owner.windowManager.removeViewImmediate(ActiveMessageManager.floatingIcon);
                }
               return true;
        }
        // Unknown codes return false so the Handler falls back to its own handleMessage.
        return false;
    }
}
