/*
 * Same branch as ApplyCaListener, used as the OK button of the prompt ChcaOrderHandler shows when
 * a CHCACHK reply returns 100 while busy. A null or empty certificate name applies directly; any
 * other name opens the CAApply check dialog.
 */
package com.drateto.securities.certificate;

import android.content.DialogInterface;

class ApplyCaRetryListener implements DialogInterface.OnClickListener {
    final ChcaOrderHandler handler;

    ApplyCaRetryListener(ChcaOrderHandler chcaOrderHandler) {
        this.handler = chcaOrderHandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        //憑證申請
        if (handler.controller.certName == null || handler.controller.certName.equals("")) {
            handler.controller.applyCert(handler.controller.userInfo.getID(), "");
        } else {
            handler.controller.showCheckDialog(handler.controller.certName, "CAApply");
        }
    }
}
