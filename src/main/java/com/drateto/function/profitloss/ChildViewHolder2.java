/*
 * Caches the views of one child row built by DirectorQualityAdapter.getChildView. It also holds an
 * expanded flag that ChildClickListener flips and getChildView reads to show or hide the detail
 * layout.
 */
package com.drateto.function.profitloss;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ChildViewHolder2 {
    final QualityFragment owner;
    ChildViewHolder2(QualityFragment host)
    {
        this.owner = host;
        expanded = false;
    }
    TextView dateView;
    TextView setNumberView;
    TextView reverseNumberView;
    TextView reverserView;
    View arrowView;
    RelativeLayout detailLayout;
    TextView idView;
    TextView manView;
    TextView numberView;
    View dividerView;
    boolean expanded;
}
