/*
 * Caches the subject, icon and three value text views of one profit-loss row, stored as the row's
 * tag by ProfitLossAdapter.
 */
package com.drateto.function.profitloss;

import android.widget.TextView;

class ProfitLossItemHolder
{
    final OperatingCapacityFragment page;
    TextView subjectText;
    TextView q1Text;
    TextView q2Text;
    TextView q3Text;
    TextView subjectIcon;

    ProfitLossItemHolder(OperatingCapacityFragment page)
    {
        this.page = page;
    }
}
