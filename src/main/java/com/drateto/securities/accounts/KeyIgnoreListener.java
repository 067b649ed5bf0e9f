/*
 * Key listener that consumes no key: returning false lets every key, Back included, reach the
 * dialog's default handling.
 */
package com.drateto.securities.accounts;

import android.content.DialogInterface;
import android.view.KeyEvent;

class KeyIgnoreListener implements DialogInterface.OnKeyListener {
   final AccountDialogs outer;
   KeyIgnoreListener(AccountDialogs outer) { this.outer = outer; }
   @Override public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) { return false; }
}
