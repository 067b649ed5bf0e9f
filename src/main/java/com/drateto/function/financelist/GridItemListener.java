/*
 * Callbacks a grid cell fires on a click or a long click.
 */
package com.drateto.function.financelist;

import android.widget.ImageView;

public interface GridItemListener {
    void onItemClick(int position);

    void onVoiceClick(int position, ImageView voiceIcon);
}
