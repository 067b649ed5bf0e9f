/*
 * Carries out the page's UI steps for a margin query on the looper it was created on. Message 4
 * calls openHtmlDialog with false, and message 6 dismisses the progress dialog and drops it. Other
 * codes are ignored.
 */
package com.syterio;

import android.os.Handler;
import android.os.Message;

class MarginResultHandler extends Handler {
    final MarginOrderPage owner;

    MarginResultHandler(MarginOrderPage owner) {
        this.owner = owner;
    }

    public void handleMessage(Message message) {
        if (message.what == 4)
        {
            MarginOrderPage.openHtmlDialog(owner, false);
        } else if (message.what == 6) {
            if (owner.progressDialog != null) {
                if (owner.progressDialog.isShowing())
                    owner.progressDialog.dismiss();
                // Setting the field to null makes a repeated message 6 harmless.
                owner.progressDialog = null;
            }
        }
    }
}
