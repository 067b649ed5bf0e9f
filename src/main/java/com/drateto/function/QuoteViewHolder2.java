/*
 * Caches one quote row's child views plus the code, name and position of the data last bound to
 * it. Click listeners keep this holder, so they read whatever the row currently shows.
 */
package com.drateto.function;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateto.widget.PercentBar;

class QuoteViewHolder2 {
    int height;
    int position;
    TextView nameView;
    LinearLayout barArea;
    TextView typeView;
    PercentBar percentBar;
    TextView barDataView;
    LinearLayout nextLayout;
    ImageView arrowView;
    String code;
    String name;
    final TypeQuoteFragment3 fragment;

    QuoteViewHolder2(TypeQuoteFragment3 fragment) {
        super();
        this.fragment = fragment;
    }
}
