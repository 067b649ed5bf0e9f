/*
 * Stand-in for the group-row view holder of an expandable RecyclerView list library under its
 * shrunk package com.a.a.c, which can't be had. The same as
 * com.expandable.list.holder.BaseDiagramViewHolder.
 */
package com.a.a.c;

import android.view.View;

import com.expandable.list.holder.BaseDiagramViewHolder;

public class ParentViewHolder extends BaseDiagramViewHolder {

    public ParentViewHolder(View itemView) {
        super(itemView);
    }
}
