package com.drateto.function.classical;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.widget.FinanceTextView;
import com.drateto.widget.InOutBar;
import com.drateto.widget.KBar;
import com.drateto.widget.DratetoTextView;

/**
 * Groups the views of one quote row, from the code and title text to the KBar and InOutBar, with
 * the owning fragment.
 */
class RowViewHolder {
    
    final ClassicalFinanceListFragment owner;
    RelativeLayout container;
    ImageView arrowUpIcon;
    ImageView arrowDownIcon;
    ImageView statusIcon;
    DratetoTextView valueView;
    TextView codeView;
    TextView titleView;
    FinanceTextView financeView;
    DratetoTextView lastPriceView;
    TextView changeRateView;
    TextView volumeView;
    TextView amountView;
    KBar kBar;
    InOutBar inOutBar;
    TextView ratioView;
    RowViewHolder(ClassicalFinanceListFragment owner) {
        this.owner = owner;
    }
}
