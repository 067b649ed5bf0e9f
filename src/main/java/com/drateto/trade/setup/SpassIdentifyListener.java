/*
 * Receives Spass identify events and clears FingerprintHelper's identifying flag when
 * identification finishes. It logs each status and forwards every event to the IdentifyCallback
 * set in the helper, if any.
 */
package com.drateto.trade.setup;

import com.drateto.securities.utility.DratetoLog;
import com.samsung.android.sdk.pass.SpassFingerprint;

final class SpassIdentifyListener implements SpassFingerprint.IdentifyListener {
    @Override
    public void onFinished(final int eventStatus) {
        DratetoLog.debug("SpassFingerprint->onFinished()::" + FingerprintHelper.statusMessage(eventStatus));
        FingerprintHelper.identifying = false;
        if (eventStatus == 0) {
            DratetoLog.debug("-->SpassFingerprint : Identify authentification Success");
        }
        else if (eventStatus == 100) {
            DratetoLog.debug("-->SpassFingerprint : Password authentification Success");
        }
        else if (eventStatus == 8) {
            DratetoLog.debug("-->SpassFingerprint : User cancel this identify.");
        }
        else if (eventStatus == 4) {
            DratetoLog.debug("-->SpassFingerprint : The time for identify is finished.");
            FingerprintHelper.handler.sendMessage(FingerprintHelper.handler.obtainMessage(4, "\u7b49\u5019\u6307\u7d0b\u8fa8\u8b58\u903e\u6642\uff0c\u8acb\u7a0d\u5f8c\u91cd\u65b0\u555f\u52d5\u4e2d!"));
        }
        else if (eventStatus == 12) {
            DratetoLog.debug("-->SpassFingerprint : Authentification Fail for identify.");
        }
        else {
            DratetoLog.debug("-->SpassFingerprint : Authentification Fail for identify");
        }
        // Both success codes, 0 for fingerprint and 100 for password, give onSuccess, and 8 gives
        // onCancel. Every other code, including timeout 4 and code 13, gives onFailure.
        if (FingerprintHelper.callback != null) {
            if (eventStatus == 0) {
                FingerprintHelper.callback.onSuccess();
            }
            else if (eventStatus == 100) {
                FingerprintHelper.callback.onSuccess();
            }
            else if (eventStatus == 8) {
                FingerprintHelper.callback.onCancel();
            }
            else {
                FingerprintHelper.callback.onFailure();
            }
        }
    }

    @Override
    public void onReady() {
        // Ready and touch events pass straight through and do not change the identifying flag.
        DratetoLog.debug("SpassFingerprint::identify state is ready");
        if (FingerprintHelper.callback != null) {
            FingerprintHelper.callback.onReady();
        }
    }

    @Override
    public void onStarted() {
        DratetoLog.debug("SpassFingerprint::User touched fingerprint sensor");
        if (FingerprintHelper.callback != null) {
            FingerprintHelper.callback.onStarted();
        }
    }
}
