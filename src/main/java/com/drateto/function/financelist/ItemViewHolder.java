/*
 * Caches a search row's add image, code text and name text for reuse through the row's tag.
 */
package com.drateto.function.financelist;

import android.widget.ImageView;
import android.widget.TextView;

class ItemViewHolder {
  ImageView addImage;
  TextView codeText;
  TextView nameText;
  final InterrelatedView owner;
  ItemViewHolder(InterrelatedView owner){
    this.owner = owner;
  }
}
