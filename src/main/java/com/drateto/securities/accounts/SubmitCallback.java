/*
 * Callback QueryClickListener calls with the dialog, query kind, trade code and brace flag.
 */
package com.drateto.securities.accounts;

import android.content.DialogInterface;

public interface SubmitCallback {
    void onSubmit(DialogInterface dialog, String queryKind, String tradeCode, boolean usesBraces);
}
