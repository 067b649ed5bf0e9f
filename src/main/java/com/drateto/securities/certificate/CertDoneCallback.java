/*
 * Single-method listener that is notified when certificate work is done.
 */
package com.drateto.securities.certificate;

public interface CertDoneCallback {
    public void onDone();
}
