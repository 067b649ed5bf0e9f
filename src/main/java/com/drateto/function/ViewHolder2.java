/*
 * Plain holder for one article row's header, body and footer layouts, its text and image views,
 * and its list position. It has no behaviour; the constructor sets only owner, and every other
 * field starts null or 0 until assigned elsewhere.
 */
package com.drateto.function;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ViewHolder2 {
    LinearLayout bodyLayout;
    TextView commentView;
    LinearLayout contentLayout;
    TextView countView;
    TextView dateView;
    LinearLayout footerLayout;
    LinearLayout headerLayout;
    TextView likeView;
    int position;
    TextView readView;
    final GubaAuthorFragment owner;
    TextView replyView;
    TextView shareView;
    TextView summaryView;
    TextView timeView;
    TextView titleView;

    ImageView avatarView, thumbView;
    TextView nameView;

    ViewHolder2(GubaAuthorFragment owner) {
        this.owner = owner;
    }
}
