/*
 * Single-method callback that receives a dialog interface and a boolean flag.
 */
package com.drateto.securities.accounts;

import android.content.DialogInterface;

public interface ConfirmCallback {
    void onConfirm(DialogInterface dialog, boolean flag);
}
