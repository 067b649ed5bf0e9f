/*
 * Positive button of the status confirm dialog, which maps the reply's openStatus to an applyType
 * and calls inflateView. Status 0 gives apply_pkcsca and 1 gives renew_pkcsca; any other status
 * gives start_pkcsca, and PkcsConfirmCallback only lets status 5 through in that case.
 */
package com.drateto.securities.certificate;

import android.content.DialogInterface;

import com.drateto.securities.tpparser.TpResponse;

class PkcsActionClickListener implements DialogInterface.OnClickListener {
    final PkcsConfirmCallback handler;
    final TpResponse data;

    PkcsActionClickListener(PkcsConfirmCallback h, TpResponse d) {
        handler = h;
        data = d;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (data.openStatus.equals("0")) {
            handler.owner.applyType = "apply_pkcsca";
        } else if (data.openStatus.equals("1")) {
            handler.owner.applyType = "renew_pkcsca";
        } else {
            handler.owner.applyType = "start_pkcsca";
        }

        handler.owner.inflateView();
    }
}
