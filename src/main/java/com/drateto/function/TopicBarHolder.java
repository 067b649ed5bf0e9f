/*
 * Holds view references for one bar row (name, head image, fans text, content image and date)
 * along with a GubaHomeHotFragment reference.
 */
package com.drateto.function;

import android.widget.ImageView;
import android.widget.TextView;

class TopicBarHolder {

    final GubaHomeHotFragment host;

    TextView nameText;
    ImageView headImage;
    TextView fansText;
    ImageView contentImage;
    TextView dateText;

    TopicBarHolder(GubaHomeHotFragment host) {
        this.host = host;
    }

}
