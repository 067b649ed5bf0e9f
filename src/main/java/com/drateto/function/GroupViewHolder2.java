/*
 * Caches the subtitle and name views of one group header row for reuse.
 */
package com.drateto.function;

import android.widget.TextView;

class GroupViewHolder2 {
    TextView subTitle;
    TextView name;
    final BaseSubscriptionPrefectureAlert owner;

    GroupViewHolder2(BaseSubscriptionPrefectureAlert owner) {
        this.owner = owner;
    }
}
