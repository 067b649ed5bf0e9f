/*
 * Three-item form of the order-row choice: alter lots and delete pass true as their notify flag,
 * and the third item asks the listener to refresh accounts with the same row parameters.
 */
package com.drateto.securities.accounts;

import android.content.DialogInterface;

class ActionChoiceWithNotifyClickListener implements DialogInterface.OnClickListener {
   final String[] params;
   final AccountDialogs outer;

   ActionChoiceWithNotifyClickListener(AccountDialogs outer, String[] params) { this.outer = outer; this.params = params; }

        @Override
        public void onClick(DialogInterface dialog, int which) {
                    // Indices outside 0 to 2 are ignored.
                    if (which == 0) {
                        outer.showAlterLots(params, true);
                    } else if (which == 1) {
                        outer.showDeleteOrderDialog(params, true);
                    } else if (which == 2) {
                        outer.listener.refreshAccounts(params);
                    }
                }
}
