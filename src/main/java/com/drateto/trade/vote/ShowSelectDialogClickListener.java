/*
 * Opens the identity-type menu by building a six-entry item array, creating a menu dialog from it
 * through DialogUtils and storing the dialog in the fragment's alertDialog, where
 * SelectItemListener dismisses it after a pick.
 */
package com.drateto.trade.vote;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drateto.widget.text.DialogUtils;

class ShowSelectDialogClickListener implements View.OnClickListener {

    final VoteMatterFragment2 fragment;
    final TextView view;
    final EditText et2;
    final EditText et3;

    ShowSelectDialogClickListener(VoteMatterFragment2 fragment, TextView view, EditText et2, EditText et3) {
        this.fragment = fragment;
        this.view = view;
        this.et2 = et2;
        this.et3 = et3;
    }

    @Override
    public void onClick(View v) {
        final String[] items = {
                "", "",
                "", "",
                "", ""
        };
        // The same array goes to the dialog and to SelectItemListener, so a tapped position maps
        // back to the label shown; the listener keeps this object to reach the target views.
        fragment.alertDialog = DialogUtils.createMenuDialogFromItems(fragment.activity, items, null, true,
                new SelectItemListener(this, items));
        fragment.alertDialog.show();
    }
}
