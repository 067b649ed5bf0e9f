/*
 * Caches a child row's add image and name text for reuse through the row's tag.
 */
package com.drateto.function.financelist;

import android.widget.ImageView;
import android.widget.TextView;

class ChildViewHolder {
  ImageView addImage;
  TextView nameText;
  final InterrelatedView owner;
  ChildViewHolder(InterrelatedView owner){
    this.owner = owner;
  }
}
