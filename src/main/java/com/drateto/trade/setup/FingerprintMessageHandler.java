/*
 * Runs fingerprint requests posted by FingerprintHelper on the main looper. It reads the helper's
 * static state to choose between the Spass SDK and the platform cancel signal. Codes are 0 start
 * identify, 3 start identify with the SDK dialog, 1 cancel, 2 show a caller's dialog and 4 show a
 * toast; unknown codes are ignored.
 */
package com.drateto.trade.setup;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.drateto.securities.object.Properties;
import com.drateto.securities.utility.DratetoLog;

class FingerprintMessageHandler extends Handler {
    public FingerprintMessageHandler(final Looper mainLooper) {
        super(mainLooper);
    }

    @Override
    public void handleMessage(final Message msg) {
        switch (msg.what) {
            case 3: {
                if (!FingerprintHelper.spassInitialized) {
                    break;
                }
                // An optional String in obj replaces the dialog title. startIdentify sends none,
                // so the title is left unchanged.
                String dialogMsg = null;
                if (msg.obj != null) {
                    dialogMsg = (String)msg.obj;
                }
                if (FingerprintHelper.spassStatus == 1) {
                    if (!TextUtils.isEmpty(dialogMsg)) {
                        FingerprintHelper.spassFingerprint.setDialogTitle(dialogMsg, 0);
                    }
                    FingerprintHelper.spassFingerprint.startIdentifyWithDialog(FingerprintHelper.context, FingerprintHelper.identifyListener, true);
                    break;
                }
                break;
            }
            case 0: {
                if (!FingerprintHelper.spassInitialized) {
                    return;
                }
                if (FingerprintHelper.spassStatus != 1) {
                    break;
                }
                try {
                    DratetoLog.debug("SpassFingerprint->startIdentify()");
                    // If the plain identify throws, the same listener is started again in dialog
                    // form, so the request is retried rather than dropped.
                    FingerprintHelper.spassFingerprint.startIdentify(FingerprintHelper.identifyListener);
                }
                catch (Exception e) {
                    DratetoLog.debug("SpassFingerprint->identify() exception.[" + e.getMessage() + "]");
                    FingerprintHelper.spassFingerprint.startIdentifyWithDialog(FingerprintHelper.context, FingerprintHelper.identifyListener, true);
                }
                break;
            }
            case 1: {
                // Spass cancel errors are swallowed. On the platform path, the signal from
                // initCallbacks is cancelled, which ends the pending authenticate.
                if (FingerprintHelper.spassInitialized) {
                    if (FingerprintHelper.spassStatus != 1) {
                        return;
                    }
                    try {
                        FingerprintHelper.spassFingerprint.cancelIdentify();
                    }
                    catch (Exception ex) {}
                }
                else {
                    FingerprintHelper.cancelSignal.cancel();
                }
                break;
            }
            case 4: {
                String toastMsg = null;
                if (msg.obj != null) {
                    toastMsg = (String)msg.obj;
                }
                if (!TextUtils.isEmpty(toastMsg)) {
                    Toast.makeText(FingerprintHelper.context, toastMsg, Toast.LENGTH_SHORT).show();
                    break;
                }
                break;
            }
            case 2: {
                // Skipped when Spass is initialized and focusable is set, because startIdentify
                // then opens the SDK dialog through code 3.
                if (FingerprintHelper.spassInitialized && Properties.getInstance().focusable) {
                    break;
                }
                Dialog dialog = null;
                if (msg.obj != null) {
                    dialog = (Dialog)msg.obj;
                }
                // Only a dialog that is not yet visible is shown, so repeated code-2 messages do
                // no harm.
                if (dialog != null && dialog instanceof Dialog && !dialog.isShowing()) {
                    dialog.show();
                    break;
                }
                break;
            }
        }
    }
}
