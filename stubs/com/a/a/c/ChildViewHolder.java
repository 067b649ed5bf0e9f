/*
 * Stand-in for the child-row view holder of an expandable RecyclerView list library under its
 * shrunk package com.a.a.c, which can't be had. The same as com.expandable.list.holder.BaseViewHolder.
 */
package com.a.a.c;

import android.view.View;

import com.expandable.list.holder.BaseViewHolder;

public class ChildViewHolder extends BaseViewHolder {

    public ChildViewHolder(View itemView) {
        super(itemView);
    }
}
