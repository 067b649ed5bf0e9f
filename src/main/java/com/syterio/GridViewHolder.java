/*
 * Holds one grid cell's icon and label views so EtfGridAdapter can reuse them through the view
 * tag.
 */
package com.syterio;

import android.widget.ImageView;
import android.widget.TextView;

class GridViewHolder {
    final EtfGridAdapter adapter;
    ImageView icon;
    TextView label;

    GridViewHolder(EtfGridAdapter adapter) {
        this.adapter = adapter;
    }
}
