/*
 * Receives results from the platform fingerprint API. On each final outcome it clears
 * FingerprintHelper's identifying flag, then passes the outcome to the registered IdentifyCallback
 * when one is set.
 */
package com.drateto.trade.setup;

import android.hardware.fingerprint.FingerprintManager;

final class FingerprintAuthCallback extends FingerprintManager.AuthenticationCallback {
    @Override
    public void onAuthenticationError(final int errorCode, final CharSequence errString) {
        super.onAuthenticationError(errorCode, errString);
        FingerprintHelper.identifying = false;
        if (FingerprintHelper.callback != null) {
            // Error code 5 is reported as a cancel; every other error code is reported as a
            // failure.
            if (errorCode == 5) {
                FingerprintHelper.callback.onCancel();
            }
            else {
                FingerprintHelper.callback.onFailure();
            }
        }
    }

    @Override
    public void onAuthenticationHelp(final int helpCode, final CharSequence helpString) {
        super.onAuthenticationHelp(helpCode, helpString);
    }

    @Override
    public void onAuthenticationSucceeded(final FingerprintManager.AuthenticationResult result) {
        super.onAuthenticationSucceeded(result);
        FingerprintHelper.identifying = false;
        if (FingerprintHelper.callback != null) {
            FingerprintHelper.callback.onSuccess();
        }
    }

    @Override
    public void onAuthenticationFailed() {
        // A rejected finger is reported as onFailure, the same way as a non-cancel error.
        super.onAuthenticationFailed();
        FingerprintHelper.identifying = false;
        if (FingerprintHelper.callback != null) {
            FingerprintHelper.callback.onFailure();
        }
    }
}
