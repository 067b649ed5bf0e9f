/*
 * Callback that receives an outcome as a cancel flag, an error flag and result text.
 */
package com.drateto.finance.sqlite;

public interface ResultCallback {
    public void onResult(boolean onCancel, boolean onError, String value);
}
