/*
 * Applies a status reply to the certificate screen. openStatus picks an enable pattern through
 * setButtonStates, which is then copied onto the owner's buttons and, when present, onto the
 * status view. If pendingUpdate, checking or ready is set, the handler rebuilds the info text,
 * shows it, and clears all three flags.
 */
package com.drateto.securities.certificate;

import android.os.Handler;
import android.os.Message;

import com.drateto.securities.tpparser.TpResponse;

class CertStateHandler extends Handler {
    final CaCertificateHandler owner;

    CertStateHandler(CaCertificateHandler a) {
        owner = a;
    }

    @Override
    public void handleMessage(Message msg) {
        TpResponse data = (TpResponse) msg.obj;

        // When buttonStates is null, all button updates are skipped, but the text refresh below
        // still runs.
        if (owner.buttonStates != null) {
            if (data.openStatus.equals("-1")) {
                owner.setButtonStates(false, false, false, false);
            } else if (data.openStatus.equals("0")) {
                owner.setButtonStates(false, true, false, false);
            } else if (data.openStatus.equals("1")) {
                owner.setButtonStates(false, false, true, true);
            } else if (data.openStatus.equals("2") || data.openStatus.equals("3") ||
                    data.openStatus.equals("4")) {
                // Statuses 2, 3 and 4 share one pattern in which only the last argument is true;
                // -1 and unknown statuses disable everything.
                owner.setButtonStates(false, false, false, true);
            } else if (data.openStatus.equals("5")) {
                owner.setButtonStates(true, false, false, false);
            } else {
                owner.setButtonStates(false, false, false, false);
            }

            // 每個控制項作狀態控制
            for (int i = 0; i < owner.buttonStates.length; i++) {
                // The loop is bounded by buttonStates.length, so buttons needs at least as many
                // entries.
                owner.buttons[i].setEnabled(owner.buttonStates[i]);
            }

            if (owner.caStatus != null) {
                for (int i = 0; i < owner.buttonStates.length; i++) {
                    owner.caStatus.setItemEnabled(
                            owner.buttons[i],
                            i,
                            owner.buttonStates[i]);
                }
            }
        }

        if (owner.pendingUpdate || owner.checking || owner.ready) {
            // 要更新訊息的狀況
            String txt = owner.buildCertInfoText();

            if (owner.messageView != null) {
                owner.messageView.setText(txt);
            }

            if (owner.caStatus != null) {
                owner.caStatus.showStatus(txt);
            }

            // Clearing all three flags makes each request refresh the text only once.
            owner.pendingUpdate = false;
            owner.checking = false;
            owner.ready = false;
        }
    }
}
