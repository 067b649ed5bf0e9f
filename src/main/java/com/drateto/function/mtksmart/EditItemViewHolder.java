/*
 * Holds the views of one edit-list row, so EditItemAdapter looks them up once on inflate and
 * reuses them when the row is recycled.
 */
package com.drateto.function.mtksmart;

import android.widget.ImageView;
import android.widget.TextView;

import com.drateto.widget.DratetoCheckBox;

class EditItemViewHolder {

    final SmartEditGroup group;

    TextView nameView;
    ImageView moveView;
    DratetoCheckBox checkBox;

    EditItemViewHolder(SmartEditGroup group) {

        this.group = group;
    }
}
