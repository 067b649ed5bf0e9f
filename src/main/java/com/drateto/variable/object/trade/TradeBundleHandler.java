/*
 * Bundle contract: validate a bundle, apply saved state, build arguments, and detect a pending
 * action.
 */
package com.drateto.variable.object.trade;

import android.os.Bundle;

/**
 * Handler for trade-specific bundle operations.
 */
public interface TradeBundleHandler {
    boolean isValidBundle(Bundle bundle);
    void applyState(Bundle state);
    Bundle buildArgs(Bundle config);
    boolean hasPendingAction(Bundle state);
}
