/*
 * Stand-in for the group-row view holder of an expandable RecyclerView list library, as the app's
 * quote grid names it; the library can't be had. The same as
 * com.expandable.list.holder.BaseDiagramViewHolder (through com.a.a.c.ParentViewHolder).
 */
package com.expandable.recycler.holder;

import android.view.View;

public class BaseDiagramViewHolder extends com.a.a.c.ParentViewHolder {

    public BaseDiagramViewHolder(View itemView) {
        super(itemView);
    }
}
