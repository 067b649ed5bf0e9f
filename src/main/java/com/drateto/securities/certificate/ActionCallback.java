/*
 * Single no-argument callback, for code that needs one deferred action run.
 */
package com.drateto.securities.certificate;

public interface ActionCallback {
    void execute();
}
