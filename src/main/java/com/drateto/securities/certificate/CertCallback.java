/*
 * Callback interface through which certificate work reports cancel, dismiss, errors, results,
 * retries and success, plus the tagged, return-code, completion, applied and updated forms.
 */
package com.drateto.securities.certificate;

public interface CertCallback {
    void onCancel();

    void onDismiss();

    void onError(String errorMsg);

    void onResult(String result, String title, String message);

    void onRetry(String first, String second);

    void onSuccess(String displayMessage, String action);

    // The forms ChcaOrderHandler reports through.
    void onTaggedResult(String command, String returnCode, String message);

    void onResultCode(String returnCode, String message);

    void onTaggedError(String command, String message);

    void onComplete(String message);

    void onApplied();

    void onUpdated();
}
