/*
 * Stand-in for the group-row view holder of an expandable RecyclerView list library, which can't
 * be had. A small working replacement written from the app's callers: a tap on the row opens or
 * closes its group through the toggle listener the adapter sets.
 */
package com.expandable.list.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseDiagramViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private GroupToggleListener toggleListener;
    private boolean expanded;
    private boolean animating;

    public BaseDiagramViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
    }

    public void setToggleListener(GroupToggleListener listener) {
        this.toggleListener = listener;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setAnimating(boolean animating) {
        this.animating = animating;
    }

    /** A holder recycled while its row was still animating must be reset before it is bound. */
    public boolean needsReset() {
        return animating;
    }

    public void reset() {
        animating = false;
        itemView.clearAnimation();
    }

    @Override
    public void onClick(View view) {
        if (toggleListener == null) {
            return;
        }
        int position = getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        if (expanded) {
            expanded = false;
            toggleListener.onGroupCollapse(position);
        } else {
            expanded = true;
            toggleListener.onGroupExpand(position);
        }
    }
}
