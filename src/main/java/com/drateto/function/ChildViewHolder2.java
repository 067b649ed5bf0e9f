/*
 * Caches the views of one alert row. They are found once at inflation and reused by
 * AlertExpandableListAdapter each time the row is recycled.
 */
package com.drateto.function;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ChildViewHolder2 {
    TextView contentText;
    LinearLayout contentLayout;
    TextView deleteText;
    LinearLayout headLayout;
    ImageView alertIcon;
    TextView titleText;
    TextView titleOne;
    final BaseSubscriptionPrefectureAlert owner;

    ChildViewHolder2(BaseSubscriptionPrefectureAlert owner) {
        this.owner = owner;
    }
}
