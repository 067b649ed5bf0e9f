/*
 * Caches the subject view and three value views of one ratio table row, so a recycled row view can
 * be refilled without looking its children up again.
 */
package com.drateto.function.profitloss;

import android.widget.TextView;

class AbilityRowHolder {
    final FinancialRatioFragment page;
    TextView subjectView;
    TextView q1View;
    TextView q2View;
    TextView q3View;

    AbilityRowHolder(FinancialRatioFragment page) {
        this.page = page;
    }
}
