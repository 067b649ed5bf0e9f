/*
 * Dispatches the login processor's UI messages by their what code. Some codes call straight into
 * the owner: set the current user, request certificate info, start an update, or show the
 * certificate or birthday dialog. Others start certificate work objects, and the rest build alert
 * dialogs whose buttons are this package's small listener classes. Each listener keeps this
 * handler and reads the owner's helper, ACCInfo, product id and certificate data through it.
 * Unknown codes return false, so the Handler falls back to its own handleMessage.
 */
package com.drateto.securities.phone.login;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.drateto.securities.certificate.CaCertificateHandler;
import com.drateto.securities.certificate.CaFactory;
import com.drateto.securities.certificate.CertificateFlow2;
import com.drateto.securities.certificate.ChcaOrder;
import com.drateto.securities.certificate.ICACallBack;
import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.object.AccountsObject;
import com.drateto.securities.object.UserGroup;
import com.drateto.securities.object.UserInfo;
import com.drateto.securities.widget.DratetoWebView;

class LoginMessageHandler implements Handler.Callback {

    /**
     * Package-visible so the button listeners can reach the login processor through parent.owner.
     */
    final LoginProcessor owner;

    LoginMessageHandler(LoginProcessor callback) {
        this.owner = callback;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Starts true; only the final else branch clears it.
        boolean isProcessed = true;

        if (msg.what == 0) {
            // For what 0, msg.obj must be an AccountsObject, or the cast throws.
            owner.setCurrentUserOf((AccountsObject) msg.obj);
        } else if (msg.what == 1) {
            owner.requestCertificateInfo();
        } else if (msg.what == 11) {
            UserInfo ui = UserGroup.getInstance().getCurrentUserInfo();
            // The certificate flow runs download-only in the background and replaces any earlier
            // owner.certificateFlow.
            owner.certificateFlow = new CertificateFlow2(owner.helper.getCertificateHelper(),
                    null, ui, owner.certData);
            owner.certificateFlow.setDownloadOnly(true);
            owner.certificateFlow.setInBackground(true);
            owner.certificateFlow.sendRequest();
        } else if (msg.what == 12) {
            UserInfo ui = UserGroup.getInstance().getCurrentUserInfo();
            // For what 12, a one-off order is built for the current user and marked busy before it
            // checks the certificate data; no reference to it is kept.
            ChcaOrder order = new ChcaOrder(owner.helper.getCertificateHelper(),
                    ui, owner.certData);
            order.setBusy(true);
            order.checkCertData();
        } else if (msg.what == 13) {
            UserInfo ui = UserGroup.getInstance().getCurrentUserInfo();
            // For what 13, the handler is only constructed, with both flags true, and no reference
            // is kept, so any effect comes from its constructor.
            new CaCertificateHandler(owner.helper.getCertificateHelper(), ui, owner.certData, true, true);
        } else if (msg.what == 4) {
            // The text comes from owner.certMessage, not from the message.
            owner.showCertDialog(owner.certMessage);
        } else if (msg.what == 2) {
            // For what 2, the code comes from the message's Bundle under CACODE, and the dialog
            // text is owner.certMessage. OK signs with that code for user 0. Cancel shows the
            // cancel message and sets that user's certificate status.
            String caCode = msg.getData().getString("CACODE");
            UserInfo userInfo = UserGroup.getInstance().getUserInfo(0);
            AlertDialog.Builder adb = new AlertDialog.Builder(owner.activity);
            adb.setTitle(owner.accInfo.getMessage("MSG_NOTIFICATION"))
                    .setMessage(owner.certMessage)
                    .setPositiveButton(owner.accInfo.getMessage("TWCA_ORDER_OK"),
                            new TwcaSignListener(this, userInfo, caCode))
                    .setNegativeButton(owner.accInfo.getMessage("TWCA_ORDER_CANCEL"),
                            new CancelOrderListener(this, userInfo))
                    .show();
        } else if (msg.what == 3) {
            owner.startCertificateUpdate();
        } else if (msg.what == 5) {
            // What 5 branches on the product id. One id gets a single OK that continues the
            // certificate flow, and another gets OK/Cancel where OK proceeds with an empty code.
            // Three ids continue directly with the flag set and no dialog, and all others get an
            // order/cancel choice.
            if (owner.prodId.equals("FBS")) {
                AlertDialog.Builder adb = new AlertDialog.Builder(owner.activity);
                adb.setTitle(owner.accInfo.getMessage("MSG_NOTIFICATION"))
                        .setMessage(owner.accInfo.getMessage("CA_TW_NOT_EXIT"))
                        .setPositiveButton(owner.accInfo.getMessage("TWCA_ORDER_OK"),
                                new TwcaNotExitListener(this)).show();
            } else if (owner.prodId.equals("YTS")) {
                // This is the only what-5 branch that also handles a cancelled dialog, by
                // dismissing it.
                AlertDialog.Builder adb = new AlertDialog.Builder(owner.activity);
                adb.setTitle(owner.accInfo.getMessage("MSG_NOTIFICATION"))
                        .setMessage(owner.accInfo.getMessage("YTSCA_TW_NOT_EXIT"))
                        .setPositiveButton(owner.accInfo.getMessage("OK"),
                                new YtsCancelListener(this))
                        .setNegativeButton(owner.accInfo.getMessage("CANCEL"),
                                new DismissOkListener(this))
                        .setOnCancelListener(new CancelDismissListener(this)).show();
            } else if (owner.prodId.equals("MLS")
                    || owner.prodId.equals("TAC")
                    || owner.prodId.equals("SUS")) {
                // Uses the current user, while two of the dialog paths in this case use user 0.
                UserInfo ui = UserGroup.getInstance().getCurrentUserInfo();
                CaFactory.createCa(ICACallBack.CAType.TWCA)
                        .init(owner.helper.getCertificateHelper(), ui, owner.certData).setFlag(true)
                        .canProceed();
            } else {
                // Default case: OK retries the certificate order, and Cancel may store a per-user
                // marker and show a cancel message, depending on the account.
                AlertDialog.Builder adb = new AlertDialog.Builder(owner.activity);
                adb.setTitle(owner.accInfo.getMessage("MSG_NOTIFICATION"))
                        .setMessage(owner.accInfo.getMessage("CA_TW_NOT_EXIT"))
                        .setPositiveButton(owner.accInfo.getMessage("TWCA_ORDER_OK"),
                                new TwcaOrderRetryListener(this))
                        .setNegativeButton(owner.accInfo.getMessage("TWCA_ORDER_CANCEL"),
                                new CancelMsgListener(this)).show();
            }

        } else if (msg.what == 6) {
            // For what 6, OK opens a second download warning only when automatic certificate fetch
            // is on.
            AlertDialog.Builder adb = new AlertDialog.Builder(owner.activity);
            adb.setTitle(owner.accInfo.getMessage("MSG_NOTIFICATION"))
                    .setMessage(owner.accInfo.getMessage("CA_NOT_EXIT"))
                    .setPositiveButton(owner.accInfo.getMessage("OK"),
                            new DownloadWarnListener(this))
                    .show();
        } else if (msg.what == 7) {
            // For what 7, msg.obj must be the message String. The prompt appears only while
            // owner.active is set, and its OK clears the flag, so repeats stay silent until the
            // owner sets it again.
            if (owner.active) {
                AlertDialog.Builder adb = new AlertDialog.Builder(owner.activity);
                adb.setTitle(owner.accInfo.getMessage("MSG_NOTIFICATION"))
                        .setMessage((String) msg.obj)
                        .setPositiveButton(owner.accInfo.getMessage("CHTCA_ORDER_OK"),
                                new ContinueListener(this))
                        .setNegativeButton(owner.accInfo.getMessage("CHTCA_ORDER_CANCEL"),
                                new CloseDialogListener(this))
                        .show();
            }
        } else if (msg.what == 8) {
            // The labels come from the ACCInfo singleton rather than owner.accInfo.
            ACCInfo o = ACCInfo.getInstance();
            // For what 8, msg.obj is the text. OK starts a certificate request for user 0, and
            // Cancel only dismisses.
            AlertDialog.Builder adb = new AlertDialog.Builder(owner.activity);
            adb.setTitle(o.getMessage("MSG_NOTIFICATION"))
                    .setMessage((String) msg.obj)
                    .setPositiveButton(o.getMessage("GET_CA"),
                            new GetCaListener(this))
                    .setNegativeButton(o.getMessage("CANCEL"),
                            new DismissDialogListener(this))
                    .show();
        } else if (msg.what == 9) {
            // For what 9, a cancelable notice shows msg.obj with an OK that only dismisses.
            AlertDialog.Builder adb = new AlertDialog.Builder(owner.activity);
            adb.setTitle(owner.accInfo.getMessage("MSG_NOTIFICATION"))
                    .setMessage((String) msg.obj)
                    .setCancelable(true)
                    .setPositiveButton(owner.accInfo.getMessage("OK"),
                            new DismissAlertListener(this))
                    .show();
        } else if (msg.what == 14) {
            // Only "<html>" and "</body></html>" are added, so no opening body tag is supplied.
            // Example: an obj of "<body>Hi" becomes "<html><body>Hi</body></html>".
            DratetoWebView mtkWebView = new DratetoWebView(owner.activity);
            String html = new StringBuffer().append("<html>")
                    .append((String) msg.obj).append("</body></html>").toString();
            // Loaded with an about:blank base URL, UTF-8 encoding and no history URL.
            mtkWebView.loadDataWithBaseURL("about:blank", html, "text/html", "utf-8", null);
            AlertDialog.Builder adb = new AlertDialog.Builder(owner.activity);
            adb.setTitle("重新連線成功").setView(mtkWebView)
                    .setPositiveButton("關　閉", new CloseWebDialogListener(this))
                    .show();
        } else if (msg.what == 15) {
            // What 15 builds the same page, but its button exits the app through the helper
            // instead of dismissing.
            DratetoWebView mtkWebView = new DratetoWebView(owner.activity);
            String html = new StringBuffer().append("<html>")
                    .append((String) msg.obj).append("</body></html>").toString();
            mtkWebView.loadDataWithBaseURL("about:blank", html, "text/html", "utf-8", null);
            AlertDialog.Builder adb = new AlertDialog.Builder(owner.activity);
            adb.setTitle("重新連線成功").setView(mtkWebView)
                    .setPositiveButton("關閉程式", new QuitWebDialogListener(this))
                    .show();
        } else if (msg.what == 10) {
            // For what 10, OK and CANCEL are message keys looked up in ACCInfo, while MESSAGE is
            // shown as it is. The null negative listener still lets that button close the dialog.
            Bundle data = msg.getData();
            String ok = data.getString("OK");
            String cancel = data.getString("CANCEL");
            String message = data.getString("MESSAGE");
            AlertDialog.Builder adb = new AlertDialog.Builder(owner.activity);
            adb.setTitle(owner.accInfo.getMessage("MSG_NOTIFICATION")).setMessage(message)
                    .setPositiveButton(owner.accInfo.getMessage(ok),
                            new TwcaOrderListener(this))
                    .setNegativeButton(owner.accInfo.getMessage(cancel), null)
                    .show();
        } else if (msg.what == 16) {
            // For what 16, OK dismisses and then opens the edit-account choice dialog.
            AlertDialog.Builder adb = new AlertDialog.Builder(owner.activity);
            adb.setTitle(owner.accInfo.getMessage("MSG_NOTIFICATION"))
                    .setMessage((String) msg.obj).setCancelable(true)
                    .setPositiveButton(owner.accInfo.getMessage("OK"),
                            new EditAccountListener(this))
                    .show();
        } else if (msg.what == 17) {
            owner.showBirthdayDialog();
        } else {
            // Codes not listed above fall through to the Handler's own processing.
            isProcessed = false;
        }

        return isProcessed;
    }
}
