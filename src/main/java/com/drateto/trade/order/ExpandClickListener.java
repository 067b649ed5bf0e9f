/*
 * Opens the account chooser when the fragment has more than one account name; with one or none, a
 * click does nothing.
 */
package com.drateto.trade.order;

import android.view.View;

class ExpandClickListener implements View.OnClickListener {
    final AbstractOrderFragment fragment;

    ExpandClickListener(AbstractOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (this.fragment.accountNames.length > 1) {
            // The picker is preferred when it exists; otherwise the popup menu is shown anchored
            // to the clicked view.
            if (this.fragment.accountPicker != null) {
                this.fragment.accountPicker.show();
            } else {
                this.fragment.accountPopupMenu.show(v);
            }
        }
    }
}
