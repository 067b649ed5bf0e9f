/*
 * Caches the child views of one price row so a recycled row is rebound without new findViewById
 * lookups; the adapter stores it as the row view's tag.
 */
package com.drateto.function;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.drateto.widget.FinanceTickView;
import com.drateto.widget.DratetoTextView;

class MinutePriceViewHolder {
    LinearLayout mainLayout;
    DratetoTextView dealText;
    DratetoTextView statusText;
    FinanceTickView volumeText;
    ProgressBar volumeProgressBar;
    FinanceTickView combineVolumeText;
    FrameLayout progressLayout;
    LinearLayout singleVolumeLayout;
    final MinutePriceAdapter owner;

    MinutePriceViewHolder(MinutePriceAdapter owner) {
        this.owner = owner;
    }
}
