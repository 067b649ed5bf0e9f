/*
 * Stand-in for GoogleApiAvailability of Google Play services, which can't be had here. Play
 * services are not rebuilt: they are reported missing (code 1), an error the user can't resolve,
 * so the callers take their "not available" path. Written from the app's callers only.
 */
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public class GoogleApiAvailability {

    /** The code for "Play services are missing on this device". */
    private static final int SERVICE_MISSING = 1;

    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    /** Whether Play services are available: 0 if so, else an error code. */
    public int a(Context context) {
        return SERVICE_MISSING;
    }

    public boolean isUserResolvableError(int errorCode) {
        return false;
    }

    /** A dialog telling the user about errorCode. */
    public Dialog a(Activity activity, int errorCode, int requestCode) {
        return new AlertDialog.Builder(activity)
                .setMessage("Google Play services are not available (" + errorCode + ")")
                .create();
    }
}
