/*
 * Positive-button handler for the alert opened by ForwardDownloadClickListener. It passes that
 * listener's two stored values to its AccountCallback, and does nothing when no callback was
 * given.
 */
package com.drateto.securities.accounts;

import android.content.DialogInterface;

class ForwardConfirmClickListener implements DialogInterface.OnClickListener {
    final ForwardDownloadClickListener source;

    ForwardConfirmClickListener(ForwardDownloadClickListener forwardDownloadClickListener) {
        this.source = forwardDownloadClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if(source.callback != null) {
            source.callback.onResult(source.firstValue, source.secondValue);
        }
    }
}
