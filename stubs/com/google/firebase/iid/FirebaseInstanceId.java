/*
 * Stand-in for FirebaseInstanceId of Firebase, which can't be had here. Push services are not
 * rebuilt: no push token is ever issued, so both getters answer null. Written from the app's
 * callers only.
 */
package com.google.firebase.iid;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /** The current push token: none here. */
    public String getToken() {
        return null;
    }

    /** The current push token, read by the token-refresh service: none here. */
    public String e() {
        return getToken();
    }
}
