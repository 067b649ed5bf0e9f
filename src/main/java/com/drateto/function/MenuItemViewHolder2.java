/*
 * Holds the label and arrow views of one inflated menu row, so that MenuItemAdapter3 can reuse
 * them through the view's tag.
 */
package com.drateto.function;

import android.widget.ImageView;
import android.widget.TextView;

class MenuItemViewHolder2 {

    final StockDetailMenuFragment owner;
    TextView label;
    ImageView arrow;

    MenuItemViewHolder2(StockDetailMenuFragment owner) {
        this.owner = owner;
    }

}
