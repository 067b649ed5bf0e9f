/*
 * View hook for certificate status that shows status or error text and enables items by view and
 * index.
 */
package com.drateto.securities.certificate;

import android.view.View;

public interface CertViewCallback {
    public void showStatus(String s);

    public void showError(String s);

    public void setItemEnabled(View view, int index, boolean enable);
}
