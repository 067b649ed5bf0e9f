/*
 * Holds references to text views, image views, a KBar, an InOutBar, a FinanceTextView and a
 * sliding drawer, together with the FinanceListFragment2 that created the holder. It contains no
 * logic of its own.
 */
package com.drateto.function;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.widget.FinanceTextView;
import com.drateto.widget.InOutBar;
import com.drateto.widget.KBar;
import com.drateto.widget.DratetoTextView;
import com.drateto.widget.MultipleOrientationSlidingDrawer;

class NewsDetailViewHolder {
    final FinanceListFragment2 owner;
    TextView centerText;
    DratetoTextView financeText;
    TextView footerText;
    TextView headerText;
    View contentView;
    RelativeLayout contentLayout;
    MultipleOrientationSlidingDrawer slidingDrawer;
    ImageView topImage;
    ImageView upImage;
    ImageView downImage;
    ImageView stageImage;
    ImageView shareImage;
    ImageView zoomImage;
    ImageView closeImage;
    ImageView leftImage;
    ImageView centerImage;
    ImageView rightImage;
    KBar kBar;
    InOutBar inOutBar;
    TextView leftText;
    TextView rightText;
    DratetoTextView titleText;
    TextView summaryText;
    FinanceTextView financeTextView;

    /**
     * Sets only the owner; every view field stays null until the code that uses the holder assigns
     * it.
     */
    NewsDetailViewHolder(FinanceListFragment2 o) {
        owner = o;
    }
}
