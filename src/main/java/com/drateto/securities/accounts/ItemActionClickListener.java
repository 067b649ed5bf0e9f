/*
 * Button handler bound to one account record; a click on any button sends that record through
 * sendRequest.
 */
package com.drateto.securities.accounts;

import android.content.DialogInterface;

class ItemActionClickListener implements DialogInterface.OnClickListener {
   final AccountRecord item;
   final AccountDialogs outer;

   ItemActionClickListener(AccountDialogs outer, AccountRecord item) { this.outer = outer; this.item = item; }

   @Override public void onClick(DialogInterface dialog, int which) { outer.sendRequest(item); }
}
