package com.drateto.variable.object.trade;

import android.os.Bundle;

/**
 * Implemented by a host activity that takes part in the quote login: LoginController hands it
 * the login request and reply bundles when the activity is one.
 */
public interface LoginInterceptor {
    Bundle buildArgs(Bundle request);
    boolean isValidBundle(Bundle reply);
    boolean handleCustomList(Bundle reply);
    void applyState(Bundle reply);
}
