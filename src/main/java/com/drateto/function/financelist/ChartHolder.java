/*
 * Holds one list row's views so the adapter can find them once at inflation and reuse them each
 * time the row is rebound. It has no logic of its own, only view references and the fragment that
 * owns the row.
 */
package com.drateto.function.financelist;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.widget.FinanceTextView;
import com.drateto.widget.InOutBar;
import com.drateto.widget.KBar;
import com.drateto.widget.DratetoTextView;

class ChartHolder {
    ImageView iconView;
    ImageView arrowView;
    ImageView badgeView;
    DratetoTextView nameText;
    TextView percentText;
    TextView changeText;
    DratetoTextView priceText;
    TextView valueText;

    View divider;
    TextView volumeText;
    TextView amountText;

    KBar kBar;
    InOutBar inOutBar;
    TextView titleView;

    RelativeLayout container;

    FinanceTextView chartView;

    // The row views FinanceListAdapter binds and FinanceListFragment refreshes.
    DratetoTextView name;
    DratetoTextView code;
    TextView description;
    RelativeLayout beforeMatchView;
    TextView background;
    TextView nameSub1;
    TextView nameSub2;
    ImageView horn;
    ImageView productState1;
    /**
     * GroupRowLongClickListener reads this icon from the holder stored as the row's tag.
     */
    ImageView productState2;
    FinanceTextView rightData;
    TextView delayBubble;
    TextView errorText;
    View leftNameBar;
    /**
     * Set once by the constructor and never reassigned.
     */
    final FinanceListFragment fragment;

    ChartHolder(FinanceListFragment fragment) {
        this.fragment = fragment;
    }
}
