/*
 * Stand-in for GCMRegistrar of the Google Cloud Messaging client library, which can't be had
 * here. Push services are not rebuilt: the checks pass, no registration id is ever issued, and a
 * registration request goes nowhere. Written from the app's callers only.
 */
package com.google.android.gcm;

import android.content.Context;

public final class GCMRegistrar {

    private GCMRegistrar() {
    }

    /** Checks that the device supports the push service. */
    public static void checkDevice(Context context) {
    }

    /** Checks that the manifest declares the push service. */
    public static void checkManifest(Context context) {
    }

    /** The registration id held for this app: none here. */
    public static String getRegistrationId(Context context) {
        return "";
    }

    /** Asks the push service to register the app for senderIds: no service answers here. */
    public static void register(Context context, String... senderIds) {
    }
}
