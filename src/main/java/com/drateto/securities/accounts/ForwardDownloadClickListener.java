/*
 * Dialog click handler that opens a second alert, but only when ACCInfo reports automatic CA
 * retrieval. That alert has a fixed title and the "CA_DL_FORWARD_W" message, and its OK button
 * runs ForwardConfirmClickListener, which reads this listener's fields.
 */
package com.drateto.securities.accounts;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.drateto.securities.object.ACCInfo;

final class ForwardDownloadClickListener implements DialogInterface.OnClickListener {
    final ACCInfo info;

    final Context context;
    final AccountCallback callback;
    final String firstValue;
    final String secondValue;


    ForwardDownloadClickListener(ACCInfo accInfo, Context context, AccountCallback accountCallback, String first, String second) {
        this.info = accInfo;
        this.context = context;
        this.callback = accountCallback;
        this.firstValue = first;
        this.secondValue = second;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // Otherwise the click does nothing, and the callback never receives the two values.
        if(info.isAutoGetCa()) {
            new AlertDialog.Builder(context)
                .setTitle("下載行動憑證訊息")
                .setMessage(info.getMessage("CA_DL_FORWARD_W"))
                .setPositiveButton(info.getMessage("OK"), new ForwardConfirmClickListener(this)).show();
        }
    }
}
