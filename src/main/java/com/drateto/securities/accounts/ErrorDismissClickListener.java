/*
 * OK handler for the notification alert built by the message handler; it only dismisses that
 * dialog.
 */
package com.drateto.securities.accounts;

import android.content.DialogInterface;

class ErrorDismissClickListener implements DialogInterface.OnClickListener {
   final MessageHandler handler;
   ErrorDismissClickListener(MessageHandler handler) { this.handler = handler; }
    @Override public void onClick(DialogInterface dialog, int which) { dialog.dismiss(); }
}
