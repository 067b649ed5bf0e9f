/*
 * Stand-in for TWMAuth of the Taiwan Mobile single sign-on SDK (com.twm.android.ssoutil), which
 * can't be had. Sign-in services are not rebuilt: every sign-in here answers "not signed in",
 * so the app's login flow goes on to its failure path. Written from the app's callers only.
 */
package com.twm.android.ssoutil;

import android.app.Activity;

public class TWMAuth {

    public boolean DEBUG_MODE;

    private final int environment;

    private final String appId;

    public TWMAuth(int environment, String appId) {
        this.environment = environment;
        this.appId = appId;
    }

    /**
     * Reports the sign-in result to listener; the stand-in always reports a failure.
     */
    public void getLoginData(Activity activity, LoginListener listener) {
        listener.onLoginResult(false, null);
    }
}
