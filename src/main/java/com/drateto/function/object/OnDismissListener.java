/*
 * Single no-argument callback, so callers can pass it as a lambda.
 */
package com.drateto.function.object;

public interface OnDismissListener {
    void onDismiss();
}
