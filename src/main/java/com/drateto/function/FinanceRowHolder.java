/*
 * Keeps references to the views of one finance list row, together with the fragment that owns it.
 * These cover the header with its bar charts, the name, price, change and volume texts, arrow,
 * expand and sort icons, high, low, open and close values, a diagram, a detail layout, and date
 * and time texts.
 */
package com.drateto.function;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.widget.DiagramBigNC;
import com.drateto.widget.InOutBar;
import com.drateto.widget.KBar;
import com.drateto.widget.DratetoTextView;

class FinanceRowHolder {
    RelativeLayout headerLayout;
    KBar kBar;
    InOutBar inOutBar;
    TextView nameText;
    DratetoTextView priceText;
    TextView changeText;
    TextView volumeText;
    ImageView arrowImage;
    ImageView expandImage;
    ImageView sortImage;
    DratetoTextView highText;
    TextView lowText;
    DratetoTextView openText;
    DratetoTextView closeText;
    DiagramBigNC diagram;
    RelativeLayout detailLayout;
    TextView dateText;
    TextView timeText;
    final FinanceListManagerFragment owner;

    FinanceRowHolder(FinanceListManagerFragment owner) {
        this.owner = owner;
    }
}
