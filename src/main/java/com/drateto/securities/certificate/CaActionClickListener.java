/*
 * Dialog button handler that turns the certificate status in a server response into the flow's
 * next action name, then passes that status back to the flow through onCallFailed.
 */
package com.drateto.securities.certificate;

import android.content.DialogInterface;

import com.drateto.securities.tpparser.TpResponse;

/// 憑證確認 Listener
/**
 *  設置 action
 */
class CaActionClickListener implements DialogInterface.OnClickListener {

    final CaMessageHandler parent;
    final TpResponse response;
    CaActionClickListener(CaMessageHandler p, TpResponse r) {
        parent = p;
        response = r;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Statuses 0, 6 and 8 select apply, and 1, 7 and 9 select renew; any other status, such as
        // 5, selects start.
        if ( response.caStatus.equals("0") || response.caStatus.equals("6") || response.caStatus.equals("8") ) {
            parent.manager.action = "apply_pkcsca";
        } else if ( response.caStatus.equals("1") || response.caStatus.equals("7") || response.caStatus.equals("9") ) {
            parent.manager.action = "renew_pkcsca";
        } else {
            parent.manager.action = "start_pkcsca";
        }
        parent.manager.onCallFailed(response.caStatus);
    }

}
