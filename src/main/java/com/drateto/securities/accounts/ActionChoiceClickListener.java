/*
 * Routes a two-item choice dialog for an order row: the first item opens lot alteration and the
 * second opens the delete-order dialog, both with the notify flag false.
 */
package com.drateto.securities.accounts;

import android.content.DialogInterface;

class ActionChoiceClickListener implements DialogInterface.OnClickListener {
   final String[] params;
   final AccountDialogs outer;

   ActionChoiceClickListener(AccountDialogs outer, String[] params) { this.outer = outer; this.params = params; }

        @Override
        public void onClick(DialogInterface dialog, int which) {
             {
                        // Any other index, such as a negative button constant, does nothing.
                        if (which == 0) {
                            outer.showAlterLots(params, false);
                        } else if (which == 1) {
                            outer.showDeleteOrderDialog(params, false);
                        }
                    }

        }
    }
