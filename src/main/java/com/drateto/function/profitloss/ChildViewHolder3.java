/*
 * Holds the views of one transfer row in the expandable list, plus an expanded flag that the
 * adapter reads and the toggle listener flips.
 */
package com.drateto.function.profitloss;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

class ChildViewHolder3 {
    TextView dateText, setNumberText, reverseNumberText, reverserText;
    View arrowImage;
    TextView setManIdText, validPeriodText, recipientText;
    LinearLayout detailLayout;
    View dividerLine;
    boolean expanded;
    final DirectorQualityFragment fragment;

    ChildViewHolder3(final DirectorQualityFragment owner) {
        this.fragment = owner;
        this.expanded = false;
    }
}
