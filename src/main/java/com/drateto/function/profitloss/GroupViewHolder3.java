/*
 * Holds the date TextView of a group header row, cached in the row's tag.
 */
package com.drateto.function.profitloss;

import android.widget.TextView;

class GroupViewHolder3 {
    TextView yearText;
    final DirectorQualityFragment fragment;

    GroupViewHolder3(final DirectorQualityFragment owner) {
        this.fragment = owner;
    }
}
