/*
 * Row holder for NewsListAdapter4, stored as each row view's tag so that a recycled row reuses its
 * looked-up views. The position field is rewritten on every bind.
 */
package com.drateto.function;

import android.widget.LinearLayout;
import android.widget.TextView;

public class NewsItemHolder {
    LinearLayout container;
    TextView contentText;
    TextView dateText;
    int position;
    final FrameMenuFragment owner;

    public NewsItemHolder(FrameMenuFragment fragmentMenu) {
        owner = fragmentMenu;
    }
}
