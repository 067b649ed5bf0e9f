/*
 * Callback with a single, argument-free success notification.
 */
package com.drateto.securities.certificate;

public interface ApplyCallback {
    void onSuccess();
}
