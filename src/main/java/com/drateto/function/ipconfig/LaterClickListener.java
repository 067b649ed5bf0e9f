/*
 * Cancel choice of the update dialog: it only calls the page's closeUpdate and opens nothing.
 */
package com.drateto.function.ipconfig;

import android.content.DialogInterface;

class LaterClickListener implements DialogInterface.OnClickListener {
    final AppFlowHandler handler;

    LaterClickListener(AppFlowHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.manager.closeUpdate();
    }
}
