/*
 * Row view cache for ThemeAdapter. It is stored as each row's tag, so recycled rows skip
 * findViewById.
 */
package com.drateto.function;

import android.widget.RelativeLayout;
import android.widget.TextView;

class ThemeViewHolder2 {

    private final LeftMainFragment fragment;

    RelativeLayout layout;
    TextView textView;

    ThemeViewHolder2(LeftMainFragment leftMainFragment) {
        this.fragment = leftMainFragment;
    }
}
