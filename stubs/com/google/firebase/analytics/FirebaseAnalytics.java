/*
 * Stand-in for FirebaseAnalytics of Firebase, which can't be had here. Analytics are not
 * rebuilt: the object records nothing. Written from the app's callers only.
 */
package com.google.firebase.analytics;

import android.content.Context;

public class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }
}
