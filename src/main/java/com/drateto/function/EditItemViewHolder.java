/*
 * Caches a recycled edit row's checkbox, drag handle and name text; EditListAdapter stores it as
 * the row's tag so rebinding skips the tag lookups.
 */
package com.drateto.function;

import android.widget.ImageView;
import android.widget.TextView;

import com.drateto.widget.DratetoCheckBox;

class EditItemViewHolder {
    final InternationalListEditFragment fragment;
    DratetoCheckBox deleteCheckBox;
    ImageView moveView;
    TextView nameView;

    EditItemViewHolder(InternationalListEditFragment fragment) {
        this.fragment = fragment;
    }
}
