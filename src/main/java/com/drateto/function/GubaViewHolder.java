/*
 * Caches the child views of one article row. They are found once when GubaAdapter2 inflates the
 * row and stored as the row's tag, so a recycled row skips findViewById. The four counters are
 * TextViews that GubaAdapter2 fills with icon spans.
 */
package com.drateto.function;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class GubaViewHolder {

    final GubaSearchFragment fragment;

    LinearLayout clickLayout;
    ImageView titleImage;
    TextView titleName;
    TextView titleDate;
    TextView titleSource;
    TextView titleType;
    LinearLayout secLayout;
    TextView titleUpdate;
    TextView contentText;
    ImageView contentImage;
    TextView contentTitle;
    TextView shareButton;
    TextView goodButton;
    TextView readButton;
    TextView reviewsButton;

    GubaViewHolder(GubaSearchFragment fragment){
        this.fragment = fragment;
    }
}
