/*
 * Stand-in for the group-row view holder of an expandable RecyclerView list library under its
 * shrunk name com.a.a.c.b, which can't be had. The same as
 * com.expandable.list.holder.BaseDiagramViewHolder.
 */
package com.a.a.c;

import android.view.View;

import com.expandable.list.holder.BaseDiagramViewHolder;

public class b extends BaseDiagramViewHolder {

    public b(View itemView) {
        super(itemView);
    }
}
