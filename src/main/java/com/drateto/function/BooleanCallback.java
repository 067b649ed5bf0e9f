/*
 * Callback that reports one boolean: whether data is present.
 */
package com.drateto.function;

public interface BooleanCallback {
    void onResult(boolean hasData);
}
