/*
 * Shows a menu dialog of type items for the vote matter form. Picking an item is handled by
 * ListItemClickListener. It receives the same items array, so a clicked position maps back to its
 * label. The dialog is stored in the fragment's alertDialog so the item listener can dismiss it.
 * The label view and the three fields are kept here for that listener.
 */
package com.drateto.trade.vote;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drateto.widget.text.DialogUtils;

class ListDialogClickListener implements View.OnClickListener {
    ListDialogClickListener(VoteMatterFragment voteMatterFragment, TextView textView, EditText editText1, EditText editText2, EditText editText3) {
        this.fragment = voteMatterFragment;
        this.typeView = textView;
        this.firstField = editText1;
        this.secondField = editText2;
        this.thirdField = editText3;
    }

    @Override
    public void onClick(View view) {
        // The positions in this array are the indices that ListItemClickListener passes to
        // setIdentityType.
        String[] items = { "", "", "", "", "", "" };

        this.fragment.alertDialog = DialogUtils.createMenuDialogFromItems(this.fragment.activity, items, null, true, new ListItemClickListener(this, items));

        this.fragment.alertDialog.show();
    }

    final VoteMatterFragment fragment;
    final TextView typeView;
    final EditText firstField;
    final EditText secondField;
    final EditText thirdField;
}
