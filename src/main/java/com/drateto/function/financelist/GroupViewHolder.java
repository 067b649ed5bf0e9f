/*
 * Caches a group header's name text for reuse through the row's tag.
 */
package com.drateto.function.financelist;

import android.widget.TextView;

class GroupViewHolder {
  TextView nameText;
  final InterrelatedView owner;
  GroupViewHolder(InterrelatedView owner){
    this.owner = owner;
  }
}
