/*
 * Plain holder for one list row: its position, the row's image, button, text and layout views, and
 * the GubaContentFragment given at construction. It has no logic of its own.
 */
package com.drateto.function;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class GubaItemViewHolder {
    int position;
    View divider;
    ImageView imageView;
    ImageView avatarView;
    ImageButton replyButton;
    ImageButton moreButton;
    TextView timeText;
    TextView nameText;
    TextView authorText;
    TextView contentText;
    TextView countText;
    TextView pageText;
    LinearLayout titleLayout;
    LinearLayout bottomLayout;
    final GubaContentFragment fragment;

    GubaItemViewHolder(final GubaContentFragment fragment) {
        this.fragment = fragment;
    }
}
