/*
 * Handles a tap in the identity-type menu: shows the tapped label in the listener's view, passes
 * the position and the two edit fields to the fragment's setIdentityType, then dismisses the
 * fragment's current alertDialog.
 */
package com.drateto.trade.vote;

import android.view.View;
import android.widget.AdapterView;

class SelectItemListener implements AdapterView.OnItemClickListener {

    final ShowSelectDialogClickListener listener;
    final String[] items;

    SelectItemListener(ShowSelectDialogClickListener listener, String[] items) {
        this.listener = listener;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the same items array the dialog was built from, so the label matches
        // the tapped row.
        listener.view.setText(items[position]);
        listener.fragment.setIdentityType(position, "", listener.view, listener.et2, listener.et3);
        listener.fragment.alertDialog.dismiss();
    }
}
