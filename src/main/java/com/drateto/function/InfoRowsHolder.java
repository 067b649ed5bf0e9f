/*
 * Holds five rows for a LegalPersonFragment, each a row layout with a label and a value text view.
 * All fields start null until filled by whoever uses it.
 */
package com.drateto.function;

import android.widget.LinearLayout;
import android.widget.TextView;

class InfoRowsHolder {
    final LegalPersonFragment owner;
    LinearLayout row1, row2, row3, row4, row5;
    TextView row1Label, row1Value;
    TextView row2Label, row2Value;
    TextView row3Label, row3Value;
    TextView row4Label, row4Value;
    TextView row5Label, row5Value;

    InfoRowsHolder(LegalPersonFragment owner) {
        this.owner = owner;
    }
}
