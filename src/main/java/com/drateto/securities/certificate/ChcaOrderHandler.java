/*
 * Main-thread handler for the server replies of the certificate order flow, dispatching on the
 * command name of the TpResponse in msg.obj. CHCACHK replies store the common name, IDs and
 * certificate name on the shared ChcaOrder. The handler then acts on the return code itself or,
 * when a host view is attached and not expired, forwards it. CHCAAPPLY and CHCARENEW store the
 * returned certificate as a PFX, and CHCAREGCA finishes registration. Failed replies go to the
 * view or the dialog host.
 */
package com.drateto.securities.certificate;

import android.os.Handler;
import android.os.Message;

import com.drateto.securities.tpparser.TpResponse;
import com.drateto.securities.utility.CertManager;
import com.drateto.securities.utility.CertificateHelper;
import com.drateto.securities.utility.DratetoLog;

class ChcaOrderHandler implements Handler.Callback {
    final ChcaOrder controller;

    ChcaOrderHandler(ChcaOrder chcaOrder) {
        this.controller = chcaOrder;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // msg.obj must be a TpResponse. Any other type fails the cast, and null throws at the
        // result-code check.
        final TpResponse result = (TpResponse) msg.obj;

        // Progress is dismissed first on every reply, whatever its outcome.
        controller.dialogHost.dismissProgress();

        // Both resultCode and errorCode must be zero. Otherwise the final branch reports
        // errorMessage, tagged with the reply's command.
        if (result.resultCode == 0 && result.errorCode == 0) {
            if (result.command.equals("CHCACHK")) {
                DratetoLog.debug("CHCACHK return code: " + result.returnCode);
                // For CHCACHK the message field carries the common name. pid and uid record the
                // store and user that deleteCertRecord later uses.
                controller.certInfo.cn = result.message;
                controller.certInfo.pid = controller.config.storeName;
                controller.certInfo.uid = controller.userInfo.getID();
                // certName decides later whether apply and renew go straight to the server or
                // through showCheckDialog.
                controller.subCheckIdFlag = result.subCheckId;
                controller.certName = result.certName;

                // Without a host view, or once a -10 reply has set expired, the handler drives the
                // dialogs itself; otherwise it only forwards the code to the view.
                if (controller.hostView == null || controller.expired) {
                    // Return code 100 means no certificate yet. If busy, busy is cleared and the
                    // user is prompted. If not busy, the application starts at once and status
                    // becomes ORDER_CA.
                    if (result.returnCode.equals("100")) {
                        if (controller.busy) {
                            controller.setBusy(false);
                            CertificateData certificateData = controller.buildCertInfo(controller.userInfo);
                            // The two-button retry prompt appears when the product id is non-empty
                            // or the built certificate has a type. Otherwise a single-button
                            // new-certificate notice is shown.
                            if ((!controller.accInfo.getTpProdId().equals("") && !controller.accInfo.getTpProdId().equals("")) || !certificateData.type.equals("")) {
                                // A non-empty server dialogMessage is used; null or empty falls
                                // back to the CA_TW_NOT_EXIT text.
                                String message = (result.dialogMessage == null || result.dialogMessage.equals("")) ? controller.accInfo.getMessage("CA_TW_NOT_EXIT") : result.dialogMessage;
                                controller.dialogHost.createDialogBuilder().setTitle(controller.accInfo.getMessage("MSG_NOTIFICATION")).setMessage(message).setPositiveButton(controller.accInfo.getMessage("CHTCA_ORDER_OK"), new ApplyCaRetryListener(this)).setNegativeButton(controller.accInfo.getMessage("CHTCA_ORDER_CANCEL"), new CancelOrderListener(this)).show();
                            } else {
                                controller.dialogHost.createDialogBuilder().setTitle(controller.accInfo.getMessage("MSG_NOTIFICATION")).setMessage(controller.accInfo.getMessage("NEW_CA_DETECT_MSG")).setPositiveButton(controller.accInfo.getMessage("NEW_CA_DETECT_OK"), new ApplyCaListener(this)).show();
                            }
                        } else {
                            if (controller.certName == null || controller.certName.equals("")) {
                                controller.applyCert(controller.userInfo.getID(), "");
                            } else {
                                controller.showCheckDialog(controller.certName, "CAApply");
                            }
                            controller.certInfo.status = "ORDER_CA";
                        }
                    } else if (result.returnCode.equals("101")) {
                        // no action
                    } else if (result.returnCode.equals("102")) {// 詢問是否更新
                        // Return code 102 means the certificate is due for update. Status becomes
                        // UPDATE_CA, and a locally stored common name, when present, replaces the
                        // server's.
                        controller.certInfo.status = "UPDATE_CA";
                        String cn = CertificateHelper.getCommonName(controller.context, controller.config.storeName, controller.userInfo.getID());
                        if (cn != null && !cn.equals(""))
                            controller.certInfo.cn = cn;
                        String message = "";
                        // The server's updateMessage is preferred, then the local expiry warning.
                        // With neither, no dialog is shown and only the status changes.
                        if (result.updateMessage != null && !result.updateMessage.equals(""))
                            message = result.updateMessage;
                        else
                            message = CertificateHelper.getExpiryWarningMessage(controller.context, controller.config.storeName, controller.userInfo.getID());
                        if (!message.equals("")) {
                            // Renew starts the password or extend path, the negative button
                            // records the refusal, and a back-press just dismisses the dialog.
                            controller.dialogHost.createDialogBuilder().setTitle(controller.accInfo.getMessage("CHTCA_UPDATE_TITLE")).setMessage(message)
                                    .setPositiveButton(controller.accInfo.getMessage("CHTCA_RENEW_OK"), new RenewListener(this))
                                    .setNegativeButton(controller.accInfo.getMessage("CHTCA_RENEW_CANCEL"), new UpdateCancelListener(this))
                                    .setOnCancelListener(new UpdateCancelDismissListener(this))
                                    .show();
                        }
                    } else if (result.returnCode.equals("103")) {
                        // store cert data as PFX
                        controller.certInfo.cert = result.certData;
                        controller.certInfo.password = "1234"; // the password ApplyCertTask wrote the key file with
                        // Return code 103 carries the certificate. The old record is deleted only
                        // after the PFX is built, and the state is saved and the CA code read only
                        // if that deletion succeeds.
                        if (controller.generatePfx(controller.certInfo.cert, controller.certInfo.password)) {
                            if (CertificateHelper.deleteCertRecord(controller.context, controller.certInfo.pid, controller.certInfo.uid)) {
                                // reset renew status
                                controller.certInfo.csr = "";
                                controller.certInfo.status = "REG DONE";
                                controller.saveCertInfo(controller.certInfo);
                                // The CA code is the owner read back from the stored certificate
                                // under certAlias.
                                String caCode = CertManager.getCertOwner(controller.context, controller.config.storeName, controller.config.certAlias);
                                controller.userInfo.setCACode(caCode);
                            }
                        }
                    } else if (result.returnCode.equals("104")) {
                        // Return code 104 only records OPEN_CA; no dialog is shown.
                        controller.certInfo.status = "OPEN_CA";
                    } else if (result.returnCode.equals("200")) {
                        // The "" + prefix makes a null message print as the text null instead of
                        // throwing.
                        controller.dialogHost.onError("" + result.message);
                    } else if (result.returnCode.equals("-1")) {
                        // do nothing
                    } else if (result.returnCode.equals("-10")) {
                        // Setting expired makes later CHCACHK replies take this branch even with a
                        // host view. OK on the notice reruns checkCertData.
                        controller.expired = true;
                        controller.dialogHost.createDialogBuilder().setTitle(controller.accInfo.getMessage("MSG_NOTIFICATION")).setMessage(controller.accInfo.getMessage("(" + result.returnCode + ")" + result.message)).setPositiveButton(controller.accInfo.getMessage(""), new ErrorOkListener(this)).show();
                    } else {
                        // Any other code, for example 300, is shown as "(300)" followed by the
                        // message.
                        controller.dialogHost.onError("(" + result.returnCode + ")" + result.message);
                    }
                } else {
                    // With a host view, codes outside 100 to 104 go to onTaggedResult tagged
                    // CHCACHK, and the known codes go to onResultCode; both receive checkMessage.
                    if (!result.returnCode.equals("100") && !result.returnCode.equals("101") && !result.returnCode.equals("102")
                            && !result.returnCode.equals("103") && !result.returnCode.equals("104")) {
                        controller.hostView.onTaggedResult("CHCACHK", result.returnCode, result.checkMessage);
                    } else {
                        controller.hostView.onResultCode(result.returnCode, result.checkMessage);
                    }
                }
            } else if (result.command.equals("CHCAREGCA")) {
                // Only the length decides the outcome here: any message of one character or less
                // counts as success.
                if (result.message.length() > 1) {
                    /*
                    success : 0
                    fail : error message
                    */
                    if (controller.hostView != null)
                        controller.hostView.onTaggedError("CHCAREGCA", result.message);
                    else
                        controller.dialogHost.onError(result.message);
                } else {
                    // Status is set before the deletion, so the in-memory state reads REG DONE
                    // even when deletion fails and nothing is saved.
                    controller.certInfo.status = "REG DONE";
                    if (CertificateHelper.deleteCertRecord(controller.context, controller.certInfo.pid, controller.certInfo.uid)) {
                        // reset renew status and store the CA code
                        controller.certInfo.csr = "";
                        controller.certInfo.status = "REG DONE";
                        controller.saveCertInfo(controller.certInfo);
                        String caCode = CertManager.getCertOwner(controller.context, controller.config.storeName, controller.config.certAlias);
                        controller.userInfo.setCACode(caCode);
                    }
                    controller.dialogHost.onError(controller.password);
                    if (controller.hostView != null)
                        controller.hostView.onComplete(controller.password);
                    if (controller.listener != null)
                        controller.listener.onDone();
                }
            } else if (result.command.equals("CHCAAPPLY")) {
                DratetoLog.debug("CHCAAPPLY return code: " + result.returnCode);
                // On code 0, message holds the certificate, which is combined with
                // certInfo.password into a PFX. Only if that succeeds is an update requested and
                // the CA type set to CHCA; the view and listener are notified either way.
                if (result.returnCode.equals("0")) {
                    // store cert data as PFX
                    controller.certInfo.cert = result.message;
                    if (controller.generatePfx(controller.certInfo.cert, controller.certInfo.password)) {
                        controller.requestCertUpdate();
                        controller.userInfo.setCAType("CHCA");
                    }
                    if (controller.hostView != null)
                        controller.hostView.onApplied();
                    if (controller.listener != null)
                        controller.listener.onDone();
                } else if (result.returnCode.equals("-10")) {
                    // On -10 the error is shown first, then the application restarts at once,
                    // through the check dialog when a certificate name exists.
                    if (controller.hostView != null) {
                        controller.hostView.onTaggedError("CHCAAPPLY", result.message);
                    } else {
                        controller.dialogHost.onError(result.message);
                    }

                    if (controller.certName == null || controller.certName.equals("")) {
                        controller.applyCert(controller.userInfo.getID(), "");
                    } else {
                        controller.showCheckDialog(controller.certName, "CAApply");
                    }
                } else {
                    if (controller.hostView != null)
                        controller.hostView.onTaggedError("CHCAAPPLY", result.message);
                    else
                        controller.dialogHost.onError(result.message);
                }
            } else if (result.command.equals("CHCARENEW")) {
                DratetoLog.debug("CHCARENEW return code: " + result.returnCode);
                String message = "";
                if (result.returnCode.equals("0")) {
                    // Any exception while storing the PFX or notifying is caught here and reported
                    // with the still-empty message text rather than propagating.
                    try {
                        // store cert data as PFX
                        controller.certInfo.cert = result.message;
                        if (controller.generatePfx(controller.certInfo.cert, controller.certInfo.password)) {
                            controller.requestCertUpdate();
                            controller.userInfo.setCAType("CHCA");
                        }
                        if (controller.hostView != null)
                            controller.hostView.onUpdated();
                        if (controller.listener != null)
                            controller.listener.onDone();
                    } catch (Exception e1) {
                        if (controller.hostView != null)
                            controller.hostView.onTaggedError("CHCARENEW", message);
                        else
                            controller.dialogHost.onError(message);
                    }
                } else if (result.returnCode.equals("-10")) {
                    // On -10 for renew, the error is reported first, then the extension restarts
                    // with extendCert or the CAUpdate check dialog.
                    if (controller.hostView != null)
                        controller.hostView.onTaggedError("CHCARENEW", result.message);
                    else
                        controller.dialogHost.onError(result.message);

                    if (controller.certName == null || controller.certName.equals("")) {
                        controller.extendCert(controller.userInfo.getID(), "");
                    } else {
                        controller.showCheckDialog(controller.certName, "CAUpdate");
                    }
                } else {
                    if (controller.hostView != null)
                        controller.hostView.onTaggedError("CHCARENEW", result.message);
                    else
                        controller.dialogHost.onError(result.message);
                }
            }
        } else {
            // For transport or server failure, the error is tagged with the reply's own command
            // when a view is attached.
            if (controller.hostView != null)
                controller.hostView.onTaggedError(result.command, result.errorMessage);
            else
                controller.dialogHost.onError(result.errorMessage);
        }
        // Returning true marks the message consumed, so the Handler's own handleMessage is not
        // called.
        return true;
    }
}
