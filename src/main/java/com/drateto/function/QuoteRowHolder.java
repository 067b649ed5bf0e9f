package com.drateto.function;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.drateto.widget.DiagramNC;
import com.drateto.widget.DratetoTextView;
import com.drateto.widget.InOutBar;
import com.drateto.widget.KBar;

/**
 * Views of one quote row of the finance list, kept in the row's tag, that push and volume updates
 * redraw in place.
 */
class QuoteRowHolder {
    DiagramNC diagram;
    InOutBar inOutBar;
    KBar kBarView;
    RelativeLayout kBarLabel;
    View firstStatusIcon;
    View secondStatusIcon;
    ImageView thirdStatusIcon;
    ImageView fourthStatusIcon;
    DratetoTextView firstStkItemView;
    DratetoTextView secondStkItemView;
    DratetoTextView thirdStkItemView;
    View flashView;
    View rowFlashView;
}
