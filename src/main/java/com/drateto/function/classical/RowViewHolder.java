/*
 * Groups the views of one finance list row, tied to its fragment. These are the status layout and
 * icons, code, flash background, description, finance view, name lines, delay bubble, the two bars
 * and the error view.
 */
package com.drateto.function.classical;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.widget.FinanceTextView;
import com.drateto.widget.InOutBar;
import com.drateto.widget.KBar;
import com.drateto.widget.DratetoTextView;

class RowViewHolder {
    
    final ClassicalFinanceListFragment owner;
    RelativeLayout statusLayout;
    ImageView soundIcon;
    ImageView stateIcon1;
    ImageView stateIcon2;
    DratetoTextView codeView;
    TextView flashBackground;
    TextView descriptionView;
    FinanceTextView financeView;
    DratetoTextView nameView;
    TextView nameSubView1;
    TextView nameSubView2;
    TextView delayBubble;
    KBar kBar;
    InOutBar inOutBar;
    TextView errorView;
    RowViewHolder(ClassicalFinanceListFragment owner) {
        this.owner = owner;
    }
}
