/*
 * Caches the name and arrow views of one menu row, which ListMenuAdapter stores in the row tag for
 * reuse.
 */
package com.drateto.function;

import android.widget.ImageView;
import android.widget.TextView;

class ListItemHolder2 {

    final BaseTypeQuoteFragment2 owner;
    TextView nameView;
    ImageView arrowView;

    ListItemHolder2(BaseTypeQuoteFragment2 owner) {
        this.owner = owner;
    }
}
