/*
 * Two-item choice handler: the first item builds a delete-confirmation view and submits the order
 * with it, falling back to the simple delete-volume dialog when no view is built; the second opens
 * share alteration.
 */
package com.drateto.securities.accounts;

import android.content.DialogInterface;
import android.view.View;

class ViewOrFallbackClickListener implements DialogInterface.OnClickListener {
   final String[] params;
   final AccountDialogs outer;

   ViewOrFallbackClickListener(AccountDialogs outer, String[] params) { this.outer = outer; this.params = params; }

    @Override
    public void onClick(DialogInterface dialog, int which) {
         {
                    if (which == 0) {
                        // A null view selects the simple dialog path; the false flag is passed to
                        // createDeleteConfirmView unchanged.
                        View view = outer.createDeleteConfirmView(params, false);
                        if (view != null) {
                            outer.submitOrder(params, view);
                        } else {
                            outer.showDeleteVolSimple(params);
                        }
                    } else if (which == 1) {
                        outer.showAlterShares(params);
                    }
                }

    }
}
