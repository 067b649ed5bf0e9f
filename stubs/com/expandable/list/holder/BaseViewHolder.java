/*
 * Stand-in for the child-row view holder of an expandable RecyclerView list library, which can't
 * be had. Written from the app's callers.
 */
package com.expandable.list.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
