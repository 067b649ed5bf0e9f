/*
 * Holds a menu row's title and arrow views and the list position the row currently shows.
 */
package com.drateto.function;

import android.widget.ImageView;
import android.widget.TextView;

class MenuItemViewHolder {

    final NewsMenuFragment fragment;
    MenuItemViewHolder(NewsMenuFragment fragment) { this.fragment = fragment; }

    TextView title;
    ImageView arrow;
    int position;
}
