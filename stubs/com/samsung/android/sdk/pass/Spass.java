/*
 * Stand-in for the Samsung fingerprint SDK's Spass (com.samsung.android.sdk.pass), which is not
 * served. It reports a device without Samsung fingerprint hardware: initialize always throws
 * SsdkUnsupportedException and no feature is enabled, so the app takes its platform path.
 */
package com.samsung.android.sdk.pass;

import android.content.Context;

import com.samsung.android.sdk.SsdkUnsupportedException;

public class Spass {
    public void initialize(Context context) throws SsdkUnsupportedException {
        throw new SsdkUnsupportedException("no Samsung fingerprint hardware");
    }

    public boolean isFeatureEnabled(int feature) {
        return false;
    }
}
