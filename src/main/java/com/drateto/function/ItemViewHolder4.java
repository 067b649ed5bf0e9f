/*
 * Holds the label and arrow views of one menu list row; MenuItemAdapter2 stores it as the row's
 * tag and reuses it when the row is recycled.
 */
package com.drateto.function;

import android.widget.ImageView;
import android.widget.TextView;

class ItemViewHolder4 {
    TextView label;
    ImageView arrow;
    final SmartChooseStockFragment2 fragment;
    ItemViewHolder4(SmartChooseStockFragment2 fragment) {
        this.fragment = fragment;
    }
}
