/*
 * Stand-in for the sign-in callback of the Taiwan Mobile single sign-on SDK
 * (com.twm.android.ssoutil), which can't be had. Written from the app's callers only.
 */
package com.twm.android.ssoutil;

public interface LoginListener {

    /**
     * success tells whether the user signed in; data is the sign-in data the SDK hands back.
     */
    void onLoginResult(boolean success, String data);
}
