/*
 * Caches one list row's child views, so TopicAdapter looks them up once when the row is inflated
 * and then reads them back through the row's tag.
 */
package com.drateto.function;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class TopicViewHolder {

    final HotTopicFragment fragment;

    LinearLayout firstLayout;
    LinearLayout secondLayout;
    LinearLayout thirdLayout;

    LinearLayout thirdColumn;

    ImageView authorImage;
    TextView authorName;

    ImageButton likeButton;
    TextView likeCount;
    ImageButton replyButton;
    TextView replyCount;

    TextView gubaAge;
    TextView updateTime;

    TextView contentText;

    ImageView contentImage;

    View bottomLine;

    /**
     * -1 on a new row, otherwise the position last bound; TopicAdapter clears the header section
     * when this is 0 and the pinned section when it is 1.
     */
    int viewType;

    TopicViewHolder(HotTopicFragment host) {
        this.fragment = host;
    }

}
