/*
 * Holds one type row's name text and arrow image, with a reference to the owning TypeItemAdapter.
 */
package com.drateto.function.financelist;

import android.widget.ImageView;
import android.widget.TextView;

class TypeItemViewHolder {
    final TypeItemAdapter adapter;
    ImageView arrowImage;
    TextView nameText;

    TypeItemViewHolder(TypeItemAdapter adapter) {
        this.adapter = adapter;
    }
}
