/*
 * Holds the four views of one edit row so a recycled row reuses them instead of searching by tag
 * again.
 */
package com.drateto.function.mtkeasy;

import android.widget.ImageView;
import android.widget.TextView;

import com.drateto.widget.DratetoCheckBox;

class EditViewHolder {
    DratetoCheckBox checkBox;
    TextView nameView;
    ImageView moveView;
    TextView topView;

    final InfoManageFragment fragment;
    EditViewHolder(InfoManageFragment fragment) {this.fragment = fragment;}
}
