/*
 * Two-item choice handler for an order row: the first item reopens the accounts dialog with its
 * flag set, and the second opens quantity alteration on the parameters returned by
 * stripOrderFields.
 */
package com.drateto.securities.accounts;

import android.content.DialogInterface;

class ItemChoiceClickListener implements DialogInterface.OnClickListener {
   final String[] params;
   final AccountDialogs outer;

   ItemChoiceClickListener(AccountDialogs outer, String[] params) { this.outer = outer; this.params = params; }

    @Override
    public void onClick(DialogInterface dialog, int which) {
           // Other indices are ignored.
           if (which == 0) {
             outer.showAccountsDialog(params, true);
           } else  {
             if (which == 1) {
                                outer.showAlterQuantity(outer.stripOrderFields(params));
                            }
                        }
                    }      }
