/*
 * Button listener for the OK dialog ResultMessageHandler shows on message 2 when arg1 is not 3; it
 * only dismisses that dialog.
 */
package com.drateto.function;

import android.content.DialogInterface;

class DialogDismissListener2 implements android.content.DialogInterface.OnClickListener {
    final ResultMessageHandler handler;

    DialogDismissListener2(ResultMessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
