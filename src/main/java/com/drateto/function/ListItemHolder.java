/*
 * Caches the label and arrow views of one MarketListAdapter row, kept as the row's tag.
 */
package com.drateto.function;

import android.widget.ImageView;
import android.widget.TextView;

class ListItemHolder {

    final BaseTypeQuoteFragment owner;
    TextView label;
    ImageView arrow;

    ListItemHolder(BaseTypeQuoteFragment fragment) {
        owner = fragment;
    }
}
