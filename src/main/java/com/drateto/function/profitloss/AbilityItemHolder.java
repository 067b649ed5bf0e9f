/*
 * Caches the four text views of one ability row so that AbilityListAdapter can reuse an inflated
 * row through its view tag.
 */
package com.drateto.function.profitloss;

import android.widget.TextView;

class AbilityItemHolder {
    TextView subjectView;
    TextView q1View;
    TextView q2View;
    TextView q3View;
    final ProfitAbilityFragment owner;

    AbilityItemHolder(ProfitAbilityFragment owner) {
        this.owner = owner;
    }
}
