/*
 * Callback for a click on an item, given its view and position.
 */
package com.drateto.widget;

import android.view.View;

public interface OnItemClickListener{
    public void onItemClick(View view , int position);
}
