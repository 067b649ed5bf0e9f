/*
 * Stand-in for the Samsung fingerprint SDK's SpassFingerprint (com.samsung.android.sdk.pass),
 * which is not served. Like the Spass stand-in it stands for a device without the hardware: no
 * finger is registered, and an identification finishes at once with a failed status.
 */
package com.samsung.android.sdk.pass;

import android.content.Context;

public class SpassFingerprint {
    /** The status an identification ends with when no fingerprint could be read. */
    public static final int STATUS_AUTHENTIFICATION_FAILED = 16;

    public interface IdentifyListener {
        void onFinished(int eventStatus);

        void onReady();

        void onStarted();
    }

    public SpassFingerprint(Context context) {
    }

    public boolean hasRegisteredFinger() {
        return false;
    }

    public void startIdentify(IdentifyListener listener) {
        listener.onFinished(STATUS_AUTHENTIFICATION_FAILED);
    }

    public void startIdentifyWithDialog(Context context, IdentifyListener listener, boolean usePassword) {
        listener.onFinished(STATUS_AUTHENTIFICATION_FAILED);
    }

    public void cancelIdentify() {
    }

    public void setDialogTitle(String title, int color) {
    }
}
