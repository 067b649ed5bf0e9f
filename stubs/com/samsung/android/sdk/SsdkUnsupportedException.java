/*
 * Stand-in for the Samsung SDK's SsdkUnsupportedException (com.samsung.android.sdk), which is not
 * served: the exception the fingerprint stand-in (pass.Spass) throws to say that this device has
 * no Samsung fingerprint hardware.
 */
package com.samsung.android.sdk;

public class SsdkUnsupportedException extends Exception {
    public SsdkUnsupportedException(String message) {
        super(message);
    }
}
