/*
 * Handler for the confirm dialog's second button. It opens a cancel prompt, as a dialog when the
 * product id is TSS and as an alert otherwise.
 */
package com.drateto.securities.certificate;

import android.content.DialogInterface;

import com.drateto.securities.tpparser.TpResponse;

/// 取消確認 Listener
class CaConfirmClickListener implements DialogInterface.OnClickListener {

    final CaMessageHandler handler;
    final TpResponse response;
    CaConfirmClickListener(CaMessageHandler h, TpResponse r) {
        handler = h;
        response = r;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if ( handler.manager.accInfo.getTpProdId().equals("TSS") ) {
            // The flag is true for statuses 1, 7 and 9, the renew group, and false for the others.
            handler.manager.showCancelDialog(response.caStatus.equals("1") || response.caStatus.equals("7") || response.caStatus.equals("9"));
        } else {
            handler.manager.showCancelAlert(response.caStatus.equals("1") || response.caStatus.equals("7") || response.caStatus.equals("9"));
        }
    }

}
