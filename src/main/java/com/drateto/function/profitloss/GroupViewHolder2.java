/*
 * Caches the title view of one group row for DirectorQualityAdapter.getGroupView.
 */
package com.drateto.function.profitloss;

import android.widget.TextView;

class GroupViewHolder2 {
    final QualityFragment owner;

    GroupViewHolder2(QualityFragment host)
    {
        this.owner = host;
    }

    TextView titleView;
}
