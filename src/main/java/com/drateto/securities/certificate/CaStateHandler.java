/*
 * Handles a message carrying a TpResponse and updates a CertificateFlow2 in three steps. First,
 * when the flow has checkStates, it maps responseCode to four enable flags through setCheckStates
 * and applies them to buttons and viewCallback; without checkStates it only notifies
 * statusListener and observer. Next, if keepRecordOnFail, keepRecordOnError or unusedFlag is set,
 * it refreshes the title text and clears all three. Last, it shows a status message chosen from
 * responseCode, or from checkCertStatus when no code is present.
 */
package com.drateto.securities.certificate;

import android.os.Handler;
import android.os.Message;

import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.tpparser.TpResponse;

class CaStateHandler extends
        Handler {

    final CertificateFlow2 owner;

    /**
     * Instantiates a new Ca state handler.
     *
     * @param owner the owner
     */
    CaStateHandler(CertificateFlow2 owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        // msg.obj must be a TpResponse, or the cast throws ClassCastException. The button mapping
        // compares responseCode without a null check, so that step needs a non-null response with
        // a code.
        TpResponse tpResp = ((TpResponse) msg.obj);

        if (owner.checkStates != null) {
            // The "APS" test must come before the "AP" test, because every id containing "APS"
            // also contains "AP" and would otherwise fall into the all-disabled branch.
            if (ACCInfo.getInstance().isMultiAccountManageCap() && owner.userInfo.getUserId().contains("APS")) {

                // Code mapping, with flag positions one to four: -1 turns all off; 0, 6 or 8 turns
                // on the second; 1, 7 or 9 turns on the third, plus the fourth unless isOldCa; 2,
                // 3 or 4 turns on the fourth unless isOldCa; 5 turns on the first; any other code
                // turns all off. hasExistingCert is always passed through as the fifth argument.
                if (tpResp.responseCode.equals("-1")) {
                    owner.setCheckStates(false, false, false, false, owner.hasExistingCert);
                } else if (tpResp.responseCode.equals("0")
                        || (tpResp.responseCode.equals("6"))
                        || (tpResp.responseCode.equals("8"))) {
                    owner.setCheckStates(false, true, false, false, owner.hasExistingCert);
                } else if (tpResp.responseCode.equals("1")
                        || (tpResp.responseCode.equals("7"))
                        || (tpResp.responseCode.equals("9"))) {
                    if (owner.accInfo.isOldCa()) {
                        owner.setCheckStates(false, false, true, false, owner.hasExistingCert);
                    } else {
                        owner.setCheckStates(false, false, true, true, owner.hasExistingCert);
                    }
                } else if (tpResp.responseCode.equals("2")
                        || (tpResp.responseCode.equals("3"))
                        || (tpResp.responseCode.equals("4")))
                {
                    if (owner.accInfo.isOldCa()) {
                        owner.setCheckStates(false, false, false, false, owner.hasExistingCert);
                    } else {
                        owner.setCheckStates(false, false, false, true, owner.hasExistingCert);
                    }
                } else if (tpResp.responseCode.equals("5"))
                {
                    owner.setCheckStates(true, false, false, false, owner.hasExistingCert);
                } else // 未定義，都先關閉
                {
                    owner.setCheckStates(false, false, false, false, owner.hasExistingCert);
                }




                // Buttons and viewCallback items are updated by index, so buttons needs at least
                // checkStates.length entries.
                for (int i = 0; i < owner.checkStates.length; i++) {
                    owner.buttons[i].setEnabled(owner.checkStates[i]);
                    if (owner.viewCallback != null) {
                        owner.viewCallback.setItemEnabled(owner.buttons[i], i, owner.checkStates[i]);
                    }
                }

            } else if (ACCInfo.getInstance().isMultiAccountManageCap() && owner.userInfo.getUserId().contains("AP")) {
                // 多帳號管理下的 AP 帳號：全部關閉
                owner.setCheckStates(false, false, false, false, owner.hasExistingCert);
            } else if (tpResp.responseCode.equals("-1")) {
                owner.setCheckStates(false, false, false, false, owner.hasExistingCert);
            } else if (tpResp.responseCode.equals("0")
                    || (tpResp.responseCode.equals("6"))
                    || (tpResp.responseCode.equals("8"))) {
                owner.setCheckStates(false, true, false, false, owner.hasExistingCert);
            } else if (tpResp.responseCode.equals("1")
                    || (tpResp.responseCode.equals("7"))
                    || (tpResp.responseCode.equals("9"))) {
                // Outside the multi-account APS case, the old-CA restriction applies only when the
                // product id is not "TSS". For example, code 7 with isOldCa true and product TSS
                // gives the flags false, false, true, true.
                if (owner.accInfo.isOldCa() && !owner.accInfo.getTpProdId().equals("TSS")) {
                    owner.setCheckStates(false, false, true, false, owner.hasExistingCert);
                } else {
                    owner.setCheckStates(false, false, true, true, owner.hasExistingCert);
                }
            } else if (tpResp.responseCode.equals("2")
                    || (tpResp.responseCode.equals("3"))
                    || (tpResp.responseCode.equals("4")))
            {
                if (owner.accInfo.isOldCa() && !owner.accInfo.getTpProdId().equals("TSS")) {
                    owner.setCheckStates(false, false, false, false, owner.hasExistingCert);
                } else {
                    owner.setCheckStates(false, false, false, true, owner.hasExistingCert);
                }
            } else if (tpResp.responseCode.equals("5"))
            {
                owner.setCheckStates(true, false, false, false, owner.hasExistingCert);
            } else // 未定義，都先關閉
            {
                owner.setCheckStates(false, false, false, false, owner.hasExistingCert);
            }

            // These loops run after every branch of the chain, including the AP branch, which sets
            // states but has no loop of its own.
            for (int i = 0; i < owner.checkStates.length; i++) {
                owner.buttons[i].setEnabled(owner.checkStates[i]);
            }

            for (int i = 0; i < owner.checkStates.length; i++) {
                if (owner.viewCallback != null) {
                    owner.viewCallback.setItemEnabled(owner.buttons[i], i, owner.checkStates[i]);
                }
            }
        } else {
            // Without checkStates no button mapping takes place, and each listener is called only
            // when it is non-null.
            if (owner.statusListener != null) {
                owner.statusListener.execute();
            }
            if (owner.observer != null) {
                owner.observer.onDone();
            }
        }

        // CaRequestTask raises keepRecordOnError or keepRecordOnFail before sending. Clearing all
        // three flags here means the title is refreshed once, on the next response after a flag is
        // raised.
        if (owner.keepRecordOnFail || owner.keepRecordOnError || owner.unusedFlag) {
            String ocp = owner.getCertInfoText();
            if (owner.titleView != null) {
                owner.titleView.setText(ocp);
            }

            if (owner.viewCallback != null) {
                owner.viewCallback.showStatus(ocp);
            }

            owner.keepRecordOnFail = false;
            owner.keepRecordOnError = false;
            owner.unusedFlag = false;
        }

        // 狀態說明
        String ocp = owner.checkCertStatus(owner.userInfo);
        if (tpResp != null && tpResp.responseCode != null) {
            if (owner.viewCallback != null) {

                // Nothing is shown without a viewCallback. Codes map to message keys as follows:
                // -1 to ALREADY_APPLY; 0, 6 or 8 to NO or EXPIRED; 1, 7 or 9 to EXPIRING; 2, 3 or
                // 4 to OK; 5 to OPEN; unknown codes also to OK.
                if (tpResp.responseCode.equals("-1")) {
                    owner.viewCallback
                            .showStatus(owner.accInfo.getMessage("FS_CA_STATE_MSG_ALREADY_APPLY"));
                } else if (tpResp.responseCode.equals("0")
                        || (tpResp.responseCode.equals("6"))
                        || (tpResp.responseCode.equals("8"))) {
                    if (ocp != null && ocp.equals("D")) {
                        owner.viewCallback
                                .showStatus(owner.accInfo.getMessage("FS_CA_STATE_MSG_EXPIRED"));
                    } else {
                        owner.viewCallback
                                .showStatus(owner.accInfo.getMessage("FS_CA_STATE_MSG_NO"));
                    }
                } else if (tpResp.responseCode.equals("1")
                        || (tpResp.responseCode.equals("7"))
                        || (tpResp.responseCode.equals("9"))) {
                    owner.viewCallback
                            .showStatus(owner.accInfo.getMessage("FS_CA_STATE_MSG_EXPIRING"));
                } else if (tpResp.responseCode.equals("2")
                        || (tpResp.responseCode.equals("3"))
                        || (tpResp.responseCode.equals("4"))) {
                    owner.viewCallback
                            .showStatus(owner.accInfo.getMessage("FS_CA_STATE_MSG_OK"));
                } else if (tpResp.responseCode.equals("5")) {
                    owner.viewCallback
                            .showStatus(owner.accInfo.getMessage("FS_CA_STATE_MSG_OPEN"));
                } else {
                    owner.viewCallback
                            .showStatus(owner.accInfo.getMessage("FS_CA_STATE_MSG_OK"));
                }
            }
        } else if (ocp != null) {
            if (owner.viewCallback != null) {
                if (ocp.equals("E")) {
                    owner.viewCallback
                            .showStatus(owner.accInfo.getMessage("FS_CA_STATE_MSG_EXPIRED"));
                } else if (ocp.equals("D")) {
                    owner.viewCallback
                            .showStatus(owner.accInfo.getMessage("FS_CA_STATE_MSG_EXPIRING"));
                } else if (ocp.equals("Y")) {
                    owner.viewCallback
                            .showStatus(owner.accInfo.getMessage("FS_CA_STATE_MSG_OK"));
                } else if (ocp.equals("N")) {
                    owner.viewCallback
                            .showStatus(owner.accInfo.getMessage("FS_CA_STATE_MSG_NO"));
                }
            }
        }

    }
}
